/*
 * Fills one playlist row from a PlaylistItemModel and wires its interactions. bind sets the title,
 * tile image, lock state, content-type icon and an optional duration line. Row taps and
 * actions-menu choices both report through itemClicked as an ItemClickAction. Code 1 means the
 * remove action and 0 means anything else. The play button goes to its own callback.
 */
package app.playlist.ui

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.content.ContentOrigin
import app.ui.ContentIconMapper
import app.ui.ProfileImageLoader
import com.hl.ecosystem.ui.views.ContentImageView
import com.intuition.hle.R
import ui.click.ItemClickAction

class PlaylistItemViewHolder(
    itemView: View,
) : PlaylistViewHolder(itemView) {

    private val resources: Resources = itemView.context.resources

    val titleView: TextView = itemView.findViewById(R.id.item_play_list_title)
    val durationView: TextView = itemView.findViewById(R.id.item_play_list_duration)
    val imageView: ContentImageView = itemView.findViewById(R.id.item_play_list_image)

    private val playButton: ImageView = itemView.findViewById(R.id.play_button)

    private val contentTypeIcon: ImageView = itemView.findViewById(R.id.content_type_icon)
    private val actionsButton: ImageView = itemView.findViewById(R.id.item_play_list_actions)

    override fun bind(
        imageLoader: ProfileImageLoader,
        itemModel: PlaylistItemModel,
        playButtonClicked: (PlaylistItemModel) -> Unit,
        itemClicked: (ItemClickAction<PlaylistItemModel>) -> Unit
    ) {
        itemView.let { root ->
            titleView.text = itemModel.author
            // The fallback drawable depends on origin: CORP content gets default_course_background
            // and all other origins get the UGC background. The !! throws if the drawable cannot
            // be resolved.
            imageLoader.loadTileImageWhenDrawn(
                    imageView.getImageView(),
                    itemModel.link,
                    ContextCompat.getDrawable(
                        itemView.context,
                        if (itemModel.getHleContentType() != ContentOrigin.CORP.value)
                            R.drawable.default_ugc_course_background
                        else
                            R.drawable.default_course_background
                    )!!
            )
            imageView.setStatus(itemModel.source)
            // Shown as locked when the item is locked or not accessible, so either condition alone
            // is enough.
            imageView.setLocked(itemModel.isLocked() || !itemModel.isAccessible())
            contentTypeIcon.setImageResource(ContentIconMapper.iconFor(itemModel.type))

            actionsButton.setOnClickListener {
                // A new themed popup is built on every tap of the actions button.
                val popup = PopupMenu(ContextThemeWrapper(actionsButton.context, R.style.Hng_PopupMenu), actionsButton)
                popup.menuInflater.inflate(R.menu.playlist_details_actions, popup.menu)
                // The remove item sends code 1 and every other menu item sends 0, the same code as
                // a row tap. Returning true marks the click as handled.
                popup.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.action_remove) {
                        itemClicked(ItemClickAction(1, bindingAdapterPosition, itemModel))
                    } else {
                        itemClicked(ItemClickAction(0, bindingAdapterPosition, itemModel))
                    }
                    true
                }
                popup.show()
            }
            // For example, sizeBytes 12 gives "12 " followed by the duration string. At 0 or below
            // the text is left unchanged and the view is hidden instead.
            if (itemModel.sizeBytes > 0) {
                durationView.text =
                    itemModel.sizeBytes.toString() + " " + itemView.context.getString(R.string.item_duration_mins)
            }
            durationView.visibility =
                if (itemModel.sizeBytes > 0) View.VISIBLE else View.GONE

            // A tap on the whole row sends code 0 with the position at tap time.
            root.setOnClickListener {
                itemClicked(
                        ItemClickAction(0, bindingAdapterPosition, itemModel))
            }
            playButton.setOnClickListener { playButtonClicked(itemModel) }
        }
    }
}
