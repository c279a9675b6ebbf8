/*
 * Base row holder for the playlist list. The bind method receives the loader, the item and both
 * callbacks, does nothing here, and is left for subclasses to override.
 */
package app.playlist.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.click.ItemClickAction
import app.ui.ProfileImageLoader

open class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

open fun bind(
    imageLoader: ProfileImageLoader,
    itemModel: PlaylistItemModel,
    playButtonClicked:(item: PlaylistItemModel) -> Unit,
    itemClicked: (ItemClickAction<PlaylistItemModel>) -> Unit,
    ) {
    }
}
