package app.di2

import app.selviza.BadgeRepositoryImpl
import app.selviza.FiltersUseCase
import app.domain.profile.UserProfileManager
import app.domain.profile.UserProfileManagerImpl
import app.repository.UserSessionRepository

/**
 * Module that provides the badges/filters source
 * and the user profile manager, wired from the user session repository.
 */
class UserProfileModule {
    /**
     * Returns a BadgeRepositoryImpl typed as FiltersUseCase. Both providers here wrap the same
     * user session repository.
     */
    fun provideUserProfileSource(repo: UserSessionRepository): FiltersUseCase {
        return BadgeRepositoryImpl(repo)
    }

    fun provideUserProfileUseCase(repo: UserSessionRepository): UserProfileManager {
        return UserProfileManagerImpl(repo)
    }
}
