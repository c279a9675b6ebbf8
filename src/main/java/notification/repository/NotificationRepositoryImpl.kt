/*
 * Implements the notification contract by delegating to an event repository: unread counts and
 * lists come from its upcoming and event queries, and status changes pass straight through.
 */
package notification.repository

import android.util.Log
import androidx.lifecycle.LiveData
import app.data.model.NotificationItem
import app.repository.EventRepository

class NotificationRepositoryImpl ( private val repository: EventRepository) :
    NotificationRepository {

    override suspend fun countUnread(): Int {
        return repository.countUpcoming()
    }


    override fun observeNotifications(): LiveData<List<NotificationItem>> {
        return repository.observeAllEvents()
    }



    override fun updateStatus(id: Int, status: String) {
        // Ids of zero or below are only logged, never written.
        if(id>0) {
            repository.updateStatus(id, status)
        }else{
            Log.d("FCM", "notification id: $id, the status will not updates")
        }
    }
    override fun observeUnreadCount(): LiveData<Int> = repository.observeEventCount()

    override fun markNotifiedAsViewed() {
        // Passes the old and new status to changeStatus, here notified to viewed.
        repository.changeStatus("notified","viewed")

    }


    override fun markViewedAsAcknowledged() {
        repository.changeStatus("viewed","acknowledged")

    }





}
