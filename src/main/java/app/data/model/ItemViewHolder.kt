/*
 * Binds one notification to a list row: its relative creation time, message, a small badge image,
 * an optional banner image and an action label whose tap hands the item back to the caller. Both
 * images load through ProfileImageLoader with a solid placeholder background and the signature the
 * adapter supplies. Child views are looked up once in the constructor and reused on every bind, so
 * bind must reset anything an earlier item may have set.
 */
package app.data.model

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationActions
import app.epub.reader.setVisible
import app.ui.DateFormatUtils
import app.ui.ProfileImageLoader
import com.intuition.hle.R

class ItemViewHolder(view: View, val imageLoader: ProfileImageLoader) : RecyclerView.ViewHolder(view) {
    private val image: ImageView = view.findViewById(R.id.notification_image)
    private val bigImage: ImageView = view.findViewById(R.id.notification_big_image)
    private val timeText: TextView = view.findViewById(R.id.notification_time_created)
    private val messageText: TextView = view.findViewById(R.id.notification_message)
    private val actionText: TextView = view.findViewById(R.id.notification_view_invitation)

    /**
     * Builds a new solid-colour placeholder on each call: oval for the round badge, or a rectangle
     * (oval = false) for the banner.
     */
    private fun createBackground(context: Context, oval: Boolean = true): Drawable = GradientDrawable().apply {
        shape = if (oval) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        setColor(ContextCompat.getColor(context, R.color.notification_default_image_background))
    }

    /**
     * Maps the request type to the action label by exact, case-sensitive match. "get_event" and
     * "get_corporate_event" share one label, and any unknown type falls back to the mark-read
     * label.
     */
    private fun titleFor(requestType: String, resources: Resources) = when (requestType) {
        "awards" -> resources.getString(R.string.fragment_notification_awards)
        "events" -> resources.getString(R.string.fragment_notification_events)
        "get_corporate_event" -> resources.getString(R.string.fragment_notification_view_event)
        "get_playlist" -> resources.getString(R.string.fragment_notification_view_playlist)
        "open_badge_details" -> resources.getString(R.string.fragment_notification_view_badge_details)
        "get_user_notification_request" -> resources.getString(R.string.fragment_notification_view_invitation)
        "deeplink" -> resources.getString(R.string.fragment_notification_deep_link)
        "open_award_certificate_details" -> resources.getString(R.string.fragment_notification_view_award_details)
        "rateapp" -> resources.getString(R.string.fragment_notification_rate_app)
        "get_event" -> resources.getString(R.string.fragment_notification_view_event)
        "weblink" -> resources.getString(R.string.fragment_notification_web_link)
        "homescreen" -> resources.getString(R.string.fragment_notification_home_screen)
        else -> resources.getString(R.string.fragment_notification_mark_read)
    }

    /**
     * Only these three request types reach the image loader as viewable.
     */
    private fun isViewableRequest(requestType: String) =
        requestType == "get_playlist" ||
                requestType == "get_user_notification_request" ||
                requestType == "get_event"

    fun bind(item: NotificationItem, clickListener: (NotificationItem) -> Unit, signature: String) {
        with(itemView) {
            // A null createdDate sets the time to blank text instead of leaving the previous row's
            // value.
            timeText.text = item.createdDate?.let { DateFormatUtils.formatTimeAgo(it, resources) } ?: ""
            messageText.text = item.message
            imageLoader.loadBadgeImage(
                image,
                item.imageName,
                createBackground(context),
                item.fileImagePath,
                isViewableRequest(item.requestType),
                signature
            )

            messageText.text = item.message
            // The request type is lowercased before the legacyActions lookup, so this check
            // ignores case.
            val shouldAddImage = NotificationActions.legacyActions.contains(item.requestType.lowercase())
            // The banner is hidden first on every bind so a recycled row never keeps an earlier
            // item's banner. It is shown again only if the check below passes.
            setVisible(bigImage, visible = false)
            // For example, an eligible type with an empty bannerImageName keeps the banner hidden
            // and skips the load.
            if (shouldAddImage && item.bannerImageName.isNotEmpty()) {
                setVisible(bigImage, duration = 0L, visible = true)
                imageLoader.loadBadgeImage(
                    bigImage,
                    item.bannerImageName,
                    createBackground(context, false),
                    item.bannerImagePath,
                    isViewableRequest(item.requestType),
                    signature,
                    true
                )
            }

            actionText.text = titleFor(item.requestType, resources)
            // Only the action label is clickable, and it reports the bound item itself rather than
            // its position.
            actionText.setOnClickListener { clickListener(item) }
        }
    }
}
