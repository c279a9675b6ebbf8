package app.di2

import app.domain.events.EventRepositoryImpl
import app.domain.events.EventRepository as EventUseCase
import app.repository.EventRepository

/**
 * Module that provides the event use case,
 * backed by the event repository.
 */
class RepositoryUseCaseModule {

    /**
     * Wraps the EventRepository in EventRepositoryImpl, which is exposed as EventUseCase.
     */
    fun provideRepositoryUseCase(repository: EventRepository): EventUseCase {
        return EventRepositoryImpl(repository)
    }
}
