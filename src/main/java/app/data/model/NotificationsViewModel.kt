/*
 * Exposes the repository's notification stream as UI state and forwards read-status changes back
 * to the repository. refresh starts observing the stream forever and marks notified items as
 * viewed. Each emission becomes a non-loading NotificationsState, and onCleared detaches the
 * observer.
 */
package app.data.model

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.content.ContentType
import app.repository.EventRepository
import app.events.EventItem
import state.UiState
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import notification.repository.NotificationRepository

open class NotificationsViewModel(
    private val notificationsUsecase: NotificationRepository,
    private val getEventsUsecase: EventRepository
) : BaseViewModel<List<NotificationItem>>() {

    /**
     * Wraps each emitted list in a state with loading turned off.
     */
    private val observer = Observer<List<NotificationItem>> { liveData.value = NotificationsState(it, false) }

    /**
     * Created once on first use, so refresh and onCleared add and remove the observer on the same
     * LiveData instance.
     */
    private val notificationsLiveData by lazy {
        notificationsUsecase.observeNotifications()
    }

    private fun getNotificationsLive() = notificationsLiveData

    /**
     * observeForever is not tied to a lifecycle, so without this removal the observer would keep
     * this ViewModel reachable after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getNotificationsLive().removeObserver(observer)
    }

    override fun createState(): UiState<List<NotificationItem>> = NotificationsState()

    override fun refresh() {
        getNotificationsLive().observeForever(observer)
        notificationsUsecase.markNotifiedAsViewed()
    }

    open fun getEvent(eventId: Int): LiveData<EventItem?> {
        return getEventsUsecase.observeEventDetails(eventId)
    }

    /**
     * Starts PlayerActivity with the event's url as the launch url, passing the model under the
     * "content_type_key" extra.
     */
    open fun openEventPlayer(context: Context, eventItem: EventItem) {
        val intent = Intent(context, PlayerActivity::class.java)
        val model = ContentPlayModel()
        model.contentType = ContentType.EVENT_URL.name
        model.titleId = "dummy_title_id"
        model.resourceId = "dummy_res_id"
        model.contentId = "dummy_content_id"
        model.launchUrl = eventItem.url
        intent.putExtra("content_type_key", model)
        context.startActivity(intent)
    }

    open fun markAllRead() {
        notificationsUsecase.markViewedAsAcknowledged()
    }

    open fun updateStatus(id: Int, status: String) {
        notificationsUsecase.updateStatus(id, status)
    }

}
