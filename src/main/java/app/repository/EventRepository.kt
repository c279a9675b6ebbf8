/*
 * Declares the event repository contract: LiveData streams of events, notification items, counts,
 * schedules, participants and details, some wrapped in Resource to carry loading and error state,
 * plus commands that change status, delete, clear and sync events. countUpcoming is the only
 * suspend member and returns its count directly.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.data.content.TrainerContentModel
import app.data.model.ItemModel
import app.data.model.NotificationItem
import app.browse2.BrowseContentModel
import event.EventListItem as EventEntry
import app.events.Event2
import app.events.EventItem
import com.hl.ecosystem.data.remote.models.Resource
import event.Participant2

interface EventRepository {
    fun observePending(): LiveData<Resource<List<EventEntry>>>

    fun observeEvents(): LiveData<List<EventItem>>

    fun observeAllEvents(): LiveData<List<NotificationItem>>

    fun observeEventCount(): LiveData<Int>

    fun observeEventsByType(eventType: Int): LiveData<Resource<List<EventEntry>>>

    fun observeSchedule(): LiveData<List<TrainerContentModel>?>

    fun observeEventList(eventId: Int): LiveData<List<Participant2>?>

    fun observeEventDetails(eventId: Int): LiveData<EventItem?>

    fun observeEventResource(eventId: Int): LiveData<Resource<Event2?>>

    fun observeEventAttendees(eventId: Int): LiveData<List<BrowseContentModel>?>

    fun observeEventById(id: String): LiveData<ItemModel?>

    fun observeRegistration(id: String, status: String, requestparameter: String): LiveData<Boolean?>

    suspend fun countUpcoming(): Int

    fun updateStatus(id: Int, status: String)

    /**
     * changeStatus takes no event id, only two status strings, unlike updateStatus and
     * setEventStatus.
     */
    fun changeStatus(status: String, newStatus: String)

    fun deleteEvent(eventId: Int)

    fun setEventStatus(eventId: Int, status: String)

    fun clearEvents()

    fun syncEvents()
}
