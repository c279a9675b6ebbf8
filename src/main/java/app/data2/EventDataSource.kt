/*
 * Declares storage of event rows with LiveData reads. Implementers supply only the primitive
 * calls, because replaceEvents and setEventsForHome are default methods built from them, and each
 * relies on its first call finishing before setEvents writes.
 */
package app.data2

import androidx.lifecycle.LiveData
import app.persistence.EventOwnerEntity

interface EventDataSource {
    fun setEvents(eventsList: List<EventEntity>)
    /**
     * Clears first, so the stored rows end up being exactly eventsList rather than a merge with
     * older rows.
     */
    fun replaceEvents(eventsList: List<EventEntity>) {
        clearEvents()
        setEvents(eventsList)
    }
    fun clearEvents()
    fun clearEvents(isHome: Boolean)
    fun setHome(isHome: Boolean)
    fun setEventsForHome(eventsList: List<EventEntity>, isHome: Boolean) {
        setHome(isHome)
        setEvents(eventsList)
    }
    fun getEventsByType(eventType: Int, isHomeItem: Boolean): LiveData<List<EventEntity>>
    fun observeEvent(eventId: Int): LiveData<EventEntity>
    fun postOwner(eventOwnerEntity: EventOwnerEntity)
    fun observeEventDetails(eventId: Int): LiveData<EventEntity>
}
