package app.di2

import app.repository.UserSessionRepository
import settings.SettingsRepository
import settings.SettingsRepositoryImpl

/**
 * Module that provides the SettingsRepository,
 * backed by the user session repository.
 */
class UserRepoModule {
    /**
     * Returns SettingsRepositoryImpl, which depends only on the user session repository.
     */
    fun provideUserRepoUseCase(
        userRepo: UserSessionRepository,
    ): SettingsRepository {
        return SettingsRepositoryImpl(userRepo)
    }
}
