/*
 * Builds an EventsSource as a new EventsSourceImpl over the given EventRepository on each call.
 */
package app.di2

import app.repository.EventRepository
import events.source.EventsSource
import events.source.EventsSourceImpl

class ContentModule{
    fun provideContentUseCase(repo: EventRepository) : EventsSource {
        return EventsSourceImpl(repo)
    }
}
