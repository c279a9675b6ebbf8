package app.notification

import android.app.PendingIntent

/**
 * Define creation of pending intent for the given data.
 */
interface PendingIntentFactory {

    /**
     * Returning null makes the FCM handler skip posting the notification.
     */
    fun createPendingIntent(values: Map<String, String>, id: Int): PendingIntent?

}
