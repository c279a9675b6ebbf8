/*
 * Declares the event operations that screens use. Every call except updateEventStatus returns
 * LiveData to observe; event lists and details come wrapped in Resource, and participants arrive
 * as browse content models.
 */
package app.domain.events

import androidx.lifecycle.LiveData
import app.browse2.BrowseContentModel
import app.events.Event2
import app.events.EventItem
import com.hl.ecosystem.data.remote.models.Resource

interface EventRepository {
    fun getEventsByType(type: Int): LiveData<Resource<List<EventItem>>>
    fun updateEventStatus(eventId: Int, status: String)
    fun getEventDetail(eventId: Int): LiveData<Resource<Event2>>
    fun getEventParticipants(eventId: Int): LiveData<List<BrowseContentModel>?>
    fun getEventSummary(eventId: Int): LiveData<EventItem?>
    fun getAllEventSummaries(): LiveData<List<EventItem>>
}
