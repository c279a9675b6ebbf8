/*
 * Connects the Firebase messaging service to the app's notification handler. Injection runs in
 * onCreate, and each later message and token is passed on unchanged. The service also builds the
 * intents that a notification tap fires.
 */
package com.hl.ecosystem.fcm

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.notification.NotificationHandler
import app.notification.PendingIntentFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.hl.ecosystem.ui.MainActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives push messages and new device tokens and hands them to the injected NotificationHandler.
 * A tap on a posted notification opens MainActivity with the message's values as extras, which
 * MainViewModel.handleIntent routes.
 */
class HleFirebaseMessagingService : FirebaseMessagingService(), PendingIntentFactory {

    @Inject
    lateinit var notificationHandler: NotificationHandler

    override fun onCreate() {
        // Injection comes before super.onCreate, so the lateinit handler is set before any message
        // or token callback can reach it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        notificationHandler.handleMessage(remoteMessage, this)
    }

    override fun onNewToken(token: String) {
        notificationHandler.onNewToken(token)
    }

    override fun createPendingIntent(values: Map<String, String>, id: Int): PendingIntent? {
        val intent = Intent(this, MainActivity::class.java)
        // With these flags, a MainActivity already on top of its task gets the tap through
        // onNewIntent instead of a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        values.forEach { (key, value) -> intent.putExtra(key, value) }
        // FLAG_IMMUTABLE is only passed from API 23 on, where the flag exists.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        // The id is the request code. Notifications with different ids keep separate pending
        // intents, while a repeated id reuses one and FLAG_UPDATE_CURRENT swaps in the new extras.
        return PendingIntent.getActivity(this, id, intent, flags)
    }
}
