package app.di2

import app.repository.UserSessionRepository
import login.OrganizationRepository
import login.OrganizationRepositoryImpl

/**
 * Module that provides the OrganizationRepository,
 * backed by the user session repository.
 */
class UserSessionModule {
    fun provideUserSessionUseCase(
        userRepo: UserSessionRepository,
    ): OrganizationRepository {
        // Returns OrganizationRepositoryImpl, which depends only on the user session repository.
        return OrganizationRepositoryImpl(userRepo)
    }
}
