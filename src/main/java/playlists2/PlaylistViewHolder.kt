/*
 * Base holder for playlist rows; its bind does nothing, so a holder of this exact type only shows
 * its inflated layout.
 */
package playlists2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistModel
import ui.click.ItemClickAction

open class PlaylistViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    open fun bind(
        model: PlaylistModel,
        clickListener: (ItemClickAction<PlaylistModel>) -> Unit,
        isTrainersPlaylists: Boolean,
    ) {
        // nothing by default
    }
}
