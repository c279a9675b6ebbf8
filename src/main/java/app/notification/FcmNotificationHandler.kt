/*
 * Turns incoming Firebase messages into custom-layout notifications for logged-in users.
 * handleMessage takes title and body from the notification payload and lets a non-empty data
 * payload replace them, along with the image, id and request fields. showNotification then builds
 * two RemoteViews, asks the PendingIntentFactory for an intent, and posts the notification from a
 * main-thread coroutine once the unread count has been read. After posting, loadNotificationImage
 * fetches the image with Glide into that same notification, adding a bearer token only for URLs on
 * the API host. A file-level atomic counter supplies notification ids, and cancel stops the shared
 * scope and clears the app's notifications.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.domain.profile.UserProfileManager
import app.ui.NotificationImageTarget
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.intuition.hle.R
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import notification.repository.NotificationRepository
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import app.network.ServerSettings

/**
 * Seeded from the low 31 bits of the current time, so the sequence starts at a non-negative,
 * time-dependent value on each process start.
 */
private val nextNotificationId =
    AtomicInteger((System.currentTimeMillis() and Int.MAX_VALUE.toLong()).toInt())

/**
 * FCM handler displays the notification when notification is received.
 */
class FcmNotificationHandler(
    val context: Context,
    val useCase: UserProfileManager,
    val notificationsUsecase: NotificationRepository,
) : NotificationHandler {
    // SupervisorJob keeps one failed child from cancelling its siblings, and Main makes
    // notification building and Glide calls run on the main thread.
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    // Read once at construction, so later changes to ServerSettings.baseUrl are not seen by
    // buildImageUrl or isApiUrl.
    private val apiBaseUrl = ServerSettings.baseUrl

    init {
        Log.d("FCM", "init")
    }

    // Fills the headline and short-message views, so every layout passed in must contain both ids.
    private fun createRemoteViews(title: String, body: String, layout: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, layout)

        remoteViews.setTextViewText(
            R.id.remoteview_notification_headline,
            title
        )
        remoteViews.setTextViewText(
            R.id.remoteview_notification_short_message,
            body
        )

        return remoteViews
    }

    // Valid URLs pass through unchanged; anything else is treated as a folder/name pair, e.g.
    // "avatars/a/pic.png" gives filepath "avatars" and filename "a/pic.png", while "pic.png" gives
    // an empty filepath and filename "pic.png".
    private fun buildImageUrl(imageUrl: String): String {
        if (URLUtil.isValidUrl(imageUrl)) {
            return imageUrl
        }

        val filePath = if (imageUrl.contains("/")) imageUrl.substringBefore("/") else ""
        val fileName = imageUrl.substringAfter("/")
        val envUrl = apiBaseUrl
        // Uri.Builder percent-encodes the query values, and its string form is appended directly
        // to the base URL.
        return envUrl +
                Uri.Builder().appendPath("nxfiles").appendPath("File")
                    .appendQueryParameter("filepath", filePath)
                    .appendQueryParameter("filename", fileName)
    }

    private fun isApiUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val base = Uri.parse(apiBaseUrl)
        return uri.scheme.equals(base.scheme, ignoreCase = true) &&
                uri.host.equals(base.host, ignoreCase = true) &&
                uri.port == base.port
    }

    private fun loadNotificationImage(
        notification: Notification,
        remoteViews: RemoteViews,
        image: String,
        notificationId: Int
    ) {
        // With an empty image nothing is loaded, which matches showNotification hiding the icon
        // view in that case.
        if (image.isNotEmpty()) {
            // The target receives the posted notification, its id and the view to fill, so the
            // loaded bitmap can be applied to that notification.
            val notificationTarget = NotificationImageTarget(
                context,
                R.id.remoteview_notification_icon,
                remoteViews,
                notification,
                notificationId
            )

            val imageUrl = buildImageUrl(image)
            // The bearer token is attached only when the built URL matches the API base, so
            // requests to other hosts carry no Authorization header.
            val headers = if (isApiUrl(imageUrl)) {
                val userProfile = useCase.userProfile
                val authToken = userProfile?.authToken ?: ""
                LazyHeaders.Builder().addHeader(
                    "Authorization",
                    "Bearer " + authToken
                ).build()
            } else {
                LazyHeaders.Builder().build()
            }
            val urlWithHeaders = GlideUrl(imageUrl, headers)

            // Loads the image as a center-cropped bitmap with no animation directly into the
            // notification target.
            Glide.with(context)
                .asBitmap()
                .load(urlWithHeaders)
                .apply(RequestOptions.centerCropTransform())
                .dontAnimate()
                .into(notificationTarget)
        }
    }

    private fun showNotification(
        title: String,
        body: String,
        image: String,
        listener: PendingIntentFactory,
        id: Int,
        requestType: String,
        requestParameter: String
    ) {
        // Both views carry the same text; the big one is the expanded view and the small one the
        // collapsed view, as set on the builder below.
        val remoteViews: RemoteViews =
            createRemoteViews(title, body, R.layout.hng_notification_layout)
        val smallRemoteViews: RemoteViews =
            createRemoteViews(title, body, R.layout.hng_notification_layout_small)


        // The id is passed as a string and requestType is lowercased before it reaches the
        // factory.
        val data = mapOf(
            "id" to id.toString(),
            "requestParameter" to requestParameter,
            "requestType" to requestType.lowercase()
        )
        // One increasing value serves as both the pending-intent request code and the
        // notification id.
        val notificationId = nextNotificationId.getAndIncrement() and Int.MAX_VALUE
        // Masking keeps ids non-negative even after wraparound: Int.MAX_VALUE plus one becomes
        // Int.MIN_VALUE, and that masked gives 0. If the factory returns null, nothing is posted.
        val pendingIntent = listener.createPendingIntent(
            data, notificationId
        ) ?: return

        // The channel is only looked up by id here; it is not created in this code.
        val channelId = context.resources.getString(R.string.default_notification_channel_id)
        // Only the expanded view's icon visibility is set here, based on whether an image was
        // supplied.
        remoteViews.setViewVisibility(
            R.id.remoteview_notification_icon,
            if (image.isEmpty()) View.GONE else View.VISIBLE
        )

        scope.launch {
            // Posting happens only after countUnread returns.
            val count = notificationsUsecase.countUnread()

            // DecoratedCustomViewStyle wraps the custom views in the system header, and
            // setAutoCancel dismisses the notification when it is tapped.
            val notification = NotificationCompat.Builder(context, channelId)
                .setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(remoteViews)
                .setStyle(
                    NotificationCompat.DecoratedCustomViewStyle()
                )
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.hle_notification_small_icon)
                .setColor(ContextCompat.getColor(context, R.color.notification_color))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()

            val notificationManager = NotificationManagerCompat.from(context)
            // Uses the same id that was given to the pending intent, and that
            // NotificationImageTarget later receives.
            notificationManager.notify(notificationId, notification)

            // The image is loaded only after notify, so the target works on a notification that is
            // already shown.
            loadNotificationImage(
                notification,
                remoteViews,
                image,
                notificationId
            )
        }
    }

    /**
     * Parse the message information and show notification to the user.
     */
    override fun handleMessage(remoteMessage: RemoteMessage, listener: PendingIntentFactory) {

        // A missing profile counts as logged out, so no notification is shown.
        val userProfile = useCase.userProfile
        if (userProfile == null || !userProfile.isLoggedIn) {
            Log.d("FCM", "Message Notification received by the user is not logged int")
            // We only display notification to the logged in users.
            return
        }

        var title = ""
        var body = ""
        // Check if message contains a notification payload.
        remoteMessage.notification?.let { notification ->
            Log.d(
                "FCM",
                "Message Notification object title: ${notification.title}, body: ${notification.body}"
            )

            // Null title or body from the notification payload becomes an empty string.
            title = notification.title ?: ""
            body = notification.body ?: ""
        }

        var image = ""
        var id = 0
        var requestType = ""
        var requestParameter = ""
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("FCM", "Message data payload: " + remoteMessage.data)
            // A non-empty data payload replaces both values even when its own key is absent. For
            // example, a notification titled "Hi" with data {"id":"5"} ends up with an empty title
            // and body and is not shown.
            title = remoteMessage.data["title"].orEmpty()
            body = remoteMessage.data["body"].orEmpty()

            image = remoteMessage.data["image"].orEmpty()
            // A missing or non-numeric id falls back to 0: "42" gives 42, and "abc" gives 0.
            id = remoteMessage.data["id"]?.toIntOrNull() ?: 0
            requestType = remoteMessage.data["requesttype"].orEmpty()
            requestParameter = remoteMessage.data["requestparameter"].orEmpty()
        }

        // Messages with neither a title nor a body, such as an image on its own, are dropped.
        if (title.isNotEmpty() || body.isNotEmpty()) {
            showNotification(title, body, image, listener, id, requestType, requestParameter)
        }
    }

    /**
     * Update the device token.
     */
    override fun onNewToken(token: String) {
        Log.d("FCM", "new token generated: $token")
        // Registration runs in the handler's scope, so this returns at once and the work stops if
        // cancel is called first.
        scope.launch {
            useCase.registerDeviceToken(token)
        }
    }

    // Once the scope is cancelled, pending coroutines stop before posting and later launches from
    // handleMessage or onNewToken do not run their bodies.
    override fun cancel() {
        scope.cancel()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted, including those from before this handler
        // existed.
        notificationManager.cancelAll()
    }

}
