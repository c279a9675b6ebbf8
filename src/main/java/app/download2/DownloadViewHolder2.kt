/*
 * Fills one download row from a DownloadItem and sends its taps to the caller as ItemClickAction
 * codes: 0 for a tap on the row or on any menu entry other than delete, and 1 for the delete
 * entry. The image loads from the item's link with a drawable placeholder. The duration line
 * appears only for a positive sizeBytes. The play button is hidden but still wired to its own
 * listener.
 */
package app.download2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.ui.ContentIconMapper
import app.ui.ProfileImageLoader
import com.hl.ecosystem.ui.views.ContentImageView
import com.intuition.hle.R
import ui.click.ItemClickAction

class DownloadViewHolder2(itemView: View) : DownloadViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.item_download_title)

    val durationView: TextView = itemView.findViewById(R.id.item_download_duration)

    val imageView: ContentImageView = itemView.findViewById(R.id.item_download_image)

    private val contentTypeIcon: ImageView = itemView.findViewById(R.id.content_type_icon)

    private val playButton: ImageView = itemView.findViewById(R.id.play_button)

    private val actionsButton: ImageView = itemView.findViewById(R.id.item_download_actions)

    override fun bind(
        model: DownloadItem,
        imageLoader: ProfileImageLoader,
        clickListener: (ItemClickAction<DownloadItem>) -> Unit,
        playButtonClickListener: (DownloadItem) -> Unit
    ) {
        titleView.text = model.author
        val imgSrc = model.link
        val shimmer =
            ContextCompat.getDrawable(itemView.context, R.drawable.default_course_background)

        imageLoader.loadTileImageWhenDrawn(imageView.getImageView(), imgSrc, shimmer!!)

        // Text is set only for a positive value. For zero or a negative value the view is hidden
        // just below, so stale text from a recycled row is never visible.
        if(model.sizeBytes > 0) {
            durationView.text = "${model.sizeBytes} ${itemView.context.getString(R.string.item_duration_mins)}"
        }
        durationView.visibility = if(model.sizeBytes > 0) View.VISIBLE else View.GONE

        // Bind content type icon
        contentTypeIcon.setImageResource(ContentIconMapper.iconFor(model.type))

        imageView.setStatus(model.source)

        // adapterPosition is read when the tap happens, not at bind time, so a row that has moved
        // since binding reports its current position.
        itemView.setOnClickListener {
            clickListener(ItemClickAction(0, adapterPosition, model))
        }

        actionsButton.setOnClickListener {
            // Wrapping the context applies the Hng_PopupMenu style to the popup.
            val menuContext: Context = ContextThemeWrapper(
                actionsButton.context,
                R.style.Hng_PopupMenu
            )
            val popupMenu = PopupMenu(menuContext, actionsButton)

            popupMenu.menuInflater.inflate(R.menu.playlists_actions, popupMenu.menu)

            // Returning true marks every menu click as handled.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.action_delete) {
                    clickListener(ItemClickAction(1, adapterPosition, model))
                } else {
                    clickListener(ItemClickAction(0, adapterPosition, model))
                }
                true
            }

            popupMenu.show()
        }

        playButton.visibility = View.GONE
        playButton.setOnClickListener {

            playButtonClickListener(model)
        }
    }
}
