/*
 * Reuses the shared playlist adapter with its image loader and callbacks, changing only the row
 * layout that is inflated for each holder.
 */
package app.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.click.ItemClickAction
import com.intuition.hle.R
import app.playlist.ui.PlaylistAdapter
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistItemViewHolder
import app.playlist.ui.PlaylistViewHolder
import app.ui.ProfileImageLoader

class CreatePlaylistAdapter(
    imageLoader: ProfileImageLoader,
    playButtonClicked: (PlaylistItemModel) -> Unit,
    itemClicked: (ItemClickAction<PlaylistItemModel>) -> Unit
) : PlaylistAdapter(imageLoader, playButtonClicked, itemClicked) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.create_paylist_item_list, parent, false)

        // Every viewType gets this same holder class and layout, so all rows look alike.
        return PlaylistItemViewHolder(view)
    }
}
