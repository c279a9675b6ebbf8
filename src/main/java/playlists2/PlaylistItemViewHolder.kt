/*
 * Binds one playlist row: it fills the title and description, tints the image background with a
 * color picked from a resource array by playlist id, and reports taps to the click listener as
 * ItemClickAction values. A tap on the whole row sends action 0. The overflow button is hidden for
 * trainers' playlists; otherwise it opens a themed popup menu where the delete entry sends action
 * 1 and any other entry sends action 0.
 */
package playlists2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import app.playlist.ui.PlaylistModel
import com.hl.ecosystem.ui.views.ContentImageView
import com.intuition.hle.R
import ui.click.ItemClickAction

internal class PlaylistItemViewHolder(
    itemView: View,
) : PlaylistViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.item_playlist_title)
    val descriptionView: TextView = itemView.findViewById(R.id.item_playlist_description)
    val imageView: ContentImageView = itemView.findViewById(R.id.item_playlist_image)
    private val actionsView: ImageView = itemView.findViewById(R.id.item_play_list_actions)

    /**
     * Read from resources on the first bind only, then reused for later binds of this holder.
     */
    private var titleColors: IntArray? = null

    override fun bind(
        model: PlaylistModel,
        clickListener: (ItemClickAction<PlaylistModel>) -> Unit,
        isTrainersPlaylists: Boolean,
    ) {
        titleView.text = model.playlistName
        descriptionView.text = model.playlistDescription
        imageView.setBackgroundColor(getTitleColor(itemView.context, model.playlistId))
        itemView.setOnClickListener {
            // The position is read inside the listener, so it is the row's position at click time,
            // after any removals since binding.
            clickListener(ItemClickAction(0, bindingAdapterPosition, model))
        }

        actionsView.visibility = if (isTrainersPlaylists) View.GONE else View.VISIBLE
        actionsView.setOnClickListener {
            val popupAction = PopupMenu(
                ContextThemeWrapper(
                    actionsView.context,
                    R.style.Hng_PopupMenu
                ), actionsView
            )
            popupAction.menuInflater.inflate(R.menu.playlists_actions, popupAction.menu)
            popupAction.setOnMenuItemClickListener { menuItem ->

                if (menuItem.itemId == R.id.action_delete) {
                    clickListener(ItemClickAction(1, bindingAdapterPosition, model))
                } else {
                    clickListener(ItemClickAction(0, bindingAdapterPosition, model))
                }
                // Returning true marks the menu click as handled.
                true

            }
            popupAction.show()
        }
    }

    private fun getTitleColor(context: Context, playlistId: Int): Int {
        if (titleColors == null) {
            titleColors = context.resources.getIntArray(R.array.title_colors)
        }
        return try {
            // The remainder cycles through the colors: with 5 colors, playlist id 12 gives 12 % 5
            // = 2, the third color.
            titleColors!![playlistId % titleColors!!.size]
        } catch (e: NumberFormatException) {
            titleColors!![0]
        }
    }
}
