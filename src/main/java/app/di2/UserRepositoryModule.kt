package app.di2

import app.repository.UserSessionRepository
import awards.usecase.NotificationRepository
import awards.usecase.NotificationRepositoryImpl

/**
 * Module that provides the NotificationRepository,
 * backed by the user session repository.
 */
class UserRepositoryModule {
    /**
     * This is awards.usecase.NotificationRepository, distinct from the notification.repository
     * type of the same name.
     */
    fun provideUserRepositoryUseCase(
        repository: UserSessionRepository,
    ): NotificationRepository {
        return NotificationRepositoryImpl(repository)
    }
}
