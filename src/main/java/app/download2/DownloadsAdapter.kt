/*
 * Feeds a RecyclerView from an in-memory list of DownloadItem that the adapter owns. setItems
 * replaces the list wholesale and removeItem drops one row. onBindViewHolder hands each row the
 * same image loader and click callbacks given at construction.
 */
package app.download2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ProfileImageLoader
import com.intuition.hle.R
import ui.click.ItemClickAction

class DownloadsAdapter(private val imageLoader: ProfileImageLoader, private val clickListener: (ItemClickAction<DownloadItem>) -> Unit, private val playButtonClickListener: (DownloadItem) -> Unit) : RecyclerView.Adapter<DownloadViewHolder>() {
    init {
        // Ids are not stable, so RecyclerView tracks rows by position only.
        setHasStableIds(false)
    }

    private val items = ArrayList<DownloadItem>()

    fun getItem(position: Int): DownloadItem {
        return items[position]
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        holder.bind(getItem(position), imageLoader, clickListener, playButtonClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false)
        return DownloadViewHolder2(view)
    }

    override fun getItemCount() = items.size

    /**
     * position must lie in 0 until itemCount, or removeAt throws; notifying only that position
     * animates just the one row.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Copies into the adapter's own list, so later changes to newItems do not show;
     * notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(newItems: Collection<DownloadItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
