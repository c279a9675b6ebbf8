/*
 * Keeps a replaceable list of playlist rows for a RecyclerView and binds each row holder with the
 * one callback given at construction.
 */
package app.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

class AddToPlaylistAdapter(
    private val clickListener: (PlaylistItem) -> Unit
) : RecyclerView.Adapter<AddPlaylistViewHolder>() {

    init {
        setHasStableIds(false)
    }

    private val items: ArrayList<PlaylistItem> = ArrayList()

    fun getItem(position: Int): PlaylistItem {
        return items[position]
    }

    /**
     * Returns the backing list itself, so selection flags that the holders write are visible to
     * whoever reads it.
     */
    fun getItems(): ArrayList<PlaylistItem> {
        return items
    }

    override fun onBindViewHolder(holder: AddPlaylistViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPlaylistViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_add_to_playlist, parent, false)
        return AddPlaylistViewHolder(view)
    }

    fun submitItems(newItems: Collection<PlaylistItem>) {
        items.clear()
        items.addAll(newItems)
        // Every row is rebound after a replacement, because stable ids are off and no diff is
        // computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
