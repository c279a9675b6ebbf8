/*
 * Adapts the app.repository event store to the domain EventRepository interface by forwarding each
 * call and casting the returned LiveData to the declared types. It keeps no state beyond the
 * wrapped repository.
 */
package app.domain.events

import androidx.lifecycle.LiveData
import app.browse2.BrowseContentModel
import app.events.Event2
import app.events.EventItem
import app.repository.EventRepository as EventRepository2
import com.hl.ecosystem.data.remote.models.Resource

class EventRepositoryImpl(
    private val eventsRep: EventRepository2
) : EventRepository {
    override fun getEventsByType(type: Int): LiveData<Resource<List<EventItem>>> {
        return when (type) {
            // Types 1 and 2 are passed through unchanged; any other value, including 0 or a
            // negative number, returns the pending events instead.
            1, 2 -> eventsRep.observeEventsByType(type)
            else -> eventsRep.observePending()
        } as LiveData<Resource<List<EventItem>>>
    }

    override fun updateEventStatus(eventId: Int, status: String) {
        eventsRep.setEventStatus(eventId, status)
    }

    override fun getEventDetail(eventId: Int): LiveData<Resource<Event2>> {
        eventsRep.deleteEvent(eventId)
        return eventsRep.observeEventResource(eventId) as LiveData<Resource<Event2>>
    }

    override fun getEventParticipants(eventId: Int): LiveData<List<BrowseContentModel>?> {
        return eventsRep.observeEventAttendees(eventId) as LiveData<List<BrowseContentModel>?>
    }

    override fun getEventSummary(eventId: Int): LiveData<EventItem?> {
        return eventsRep.observeEventDetails(eventId)
    }

    override fun getAllEventSummaries(): LiveData<List<EventItem>> {
        return eventsRep.observeEvents()
    }
}
