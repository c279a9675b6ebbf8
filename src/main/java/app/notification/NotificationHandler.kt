/*
 * Declares the notification handler contract: show a received message, react to a new token, and
 * cancel.
 */
package app.notification

import com.google.firebase.messaging.RemoteMessage

/**
 * Define handler of notifications.
 */
interface NotificationHandler {

    fun handleMessage(remoteMessage: RemoteMessage, listener: PendingIntentFactory)

    fun onNewToken(token: String)

    fun cancel()

}
