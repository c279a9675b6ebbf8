/*
 * Owns the list of playlists and creates their row holders. Every position reports view type 1,
 * which onCreateViewHolder maps to a PlaylistItemViewHolder over item_playlists. Each such holder
 * is bound to the model at the same index. Replacing or removing items redraws the whole list.
 */
package playlists2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistModel
import com.intuition.hle.R
import ui.click.ItemClickAction

internal class PlaylistsAdapter(
    private val clickListener: (ItemClickAction<PlaylistModel>) -> Unit,
    private val isTrainersPlaylists: Boolean,
) : RecyclerView.Adapter<PlaylistViewHolder>() {
    private val items = ArrayList<PlaylistModel>()

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        return if (viewType == 0) {
            PlaylistViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_playlists_header, parent, false)
            )
        } else {
            PlaylistItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_playlists, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            // Since every row has type 1, the adapter position is also the index into items.
            val itemPosition = position
            holder.bind(getItem(itemPosition), clickListener, isTrainersPlaylists)
        }
    }

    fun getItem(position: Int): PlaylistModel {
        return items[position]
    }

    fun removeItem(position: Int) {
        // removeAt throws for a position outside the list. The full refresh rebinds every row, so
        // positions read by holders match the shortened list.
        items.removeAt(position)
        notifyDataSetChanged()
    }

    fun setItems(newItems: Collection<PlaylistModel>) {
        // Copies the elements into the adapter's own list, so later changes to the caller's
        // collection are not seen until setItems runs again.
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }
}
