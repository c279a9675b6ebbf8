/*
 * Contract for reading notifications and unread counts and for changing their status singly or in
 * bulk.
 */
package notification.repository

import androidx.lifecycle.LiveData
import app.data.model.NotificationItem

interface NotificationRepository {

    suspend fun countUnread(): Int
    fun observeNotifications(): LiveData<List<NotificationItem>>

    fun updateStatus(id:Int, status:String)

    fun observeUnreadCount(): LiveData<Int>


    fun markNotifiedAsViewed()

    fun markViewedAsAcknowledged()
}
