/*
 * Event participants are read back as TitleParents LiveData and written as event-title links;
 * setParticipantsForEvent removes that event's links before inserting.
 */
package app.data2

import androidx.lifecycle.LiveData
import entities.TitleParents

interface ParticipantsRepository {
    fun observeParticipants(eventId: Int): LiveData<List<TitleParents>>
    fun setParticipants(participantsList: List<EventTitlesEntity>)
    fun setParticipantsForEvent(items: List<EventTitlesEntity>, eventId: Int) {
        clearParticipants(eventId)
        setParticipants(items)
    }
    fun clearParticipants(eventId: Int)
}
