/*
 * Serves an event's participants by passing the id to the repository and casting the LiveData it
 * returns to the declared nullable list type.
 */
package events.source

import androidx.lifecycle.LiveData

import app.repository.EventRepository

import event.Participant2

class EventsSourceImpl(
    private val repository: EventRepository
) : EventsSource {

    override fun observeEvents(eventId: Int): LiveData<List<Participant2>?> {
        return repository.observeEventList(eventId) as LiveData<List<Participant2>?>
    }

}
