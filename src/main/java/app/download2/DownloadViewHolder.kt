/*
 * Base RecyclerView holder for download rows, whose bind is a no-op hook that subclasses override
 * to fill the row.
 */
package app.download2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ProfileImageLoader
import ui.click.ItemClickAction

open class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Receives the item plus the adapter's shared image loader and click callbacks on every bind.
     */
    open fun bind(model: DownloadItem, imageLoader: ProfileImageLoader, clickListener: (ItemClickAction<DownloadItem>) -> Unit, playButtonClickListener: (DownloadItem) -> Unit) = Unit
}
