/*
 * A Glide target that loads a bitmap, requested at 500×500, into one image view inside a
 * notification's RemoteViews. After each change it re-posts the same notification under the same
 * id, so the image shown in the notification is updated. The launcher icon is displayed when
 * loading starts, when it fails and when the request is cleared.
 */
package app.ui

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Preconditions
import com.intuition.hle.R

class NotificationImageTarget(
    private val context: Context,
    private val viewId: Int,
    private val remoteViews: RemoteViews,
    private val notification: Notification,
    private val notificationId: Int
) : CustomTarget<Bitmap>(500, 500) {

    private fun showBitmap(resource: Bitmap?) {
        // A null bitmap leaves the view unchanged and does not re-post the notification.
        resource?.let {
            remoteViews.setImageViewBitmap(viewId, it)
            notifyUpdate()
        }
    }

    private fun showPlaceholder() {
        remoteViews.setImageViewResource(viewId, R.mipmap.ic_launcher)
        notifyUpdate()
    }

    private fun notifyUpdate() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with a null tag and the same id replaces the notification already shown
        // instead of adding another one.
        Preconditions.checkNotNull(notificationManager).notify(null, notificationId, notification)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        showBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        showPlaceholder()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        showPlaceholder()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        showPlaceholder()
    }
}
