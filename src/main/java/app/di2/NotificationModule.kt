package app.di2

import app.repository.EventRepository
import notification.repository.NotificationRepository
import notification.repository.NotificationRepositoryImpl

/**
 * Module that provides the NotificationRepository,
 * backed by the event repository.
 */
class NotificationModule {

    fun provideNotificationUseCase(
        repository: EventRepository,
    ): NotificationRepository {
        // This is notification.repository.NotificationRepository, built from events, not the
        // awards.usecase type.
        return NotificationRepositoryImpl(repository)
    }
}
