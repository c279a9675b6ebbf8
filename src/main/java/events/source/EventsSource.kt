/*
 * Declares a read-only LiveData stream of an event's participants, looked up by event id.
 */
package events.source

import androidx.lifecycle.LiveData

import event.Participant2

interface EventsSource {
    fun observeEvents(eventId: Int): LiveData<List<Participant2>?>
}
