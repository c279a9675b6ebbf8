package app.di2

import app.domain.homescreen.DashboardDataSource
import app.domain.homescreen.DashboardDataSourceImpl
import app.repository.EventRepository
import app.repository.LearningRepository
import app.repository.UserSessionRepository

/**
 * Module that provides the DashboardDataSource, built from
 * the learning, event and user session repositories.
 */
class EventsModule {

    fun provideEventsUseCase(
        repository: LearningRepository,
        eventsRepo: EventRepository,
        userRepo: UserSessionRepository,
    ): DashboardDataSource {
        // Argument order is learning repository, then event repository, then user session
        // repository.
        return DashboardDataSourceImpl(repository, eventsRepo, userRepo)
    }
}
