package app.di2

import app.domain.profile.UserProfileManager
import app.ui.ProfileImageLoader
import com.hl.ecosystem.utils.ConnectionStateManager

/**
 * Module that provides a ProfileImageLoader, built from the
 * user profile manager and the connection state manager.
 */
class ConnectionStateUseCaseModule {

    /**
     * Returns a ProfileImageLoader that takes the profile manager first and the connection state
     * manager second.
     */
    fun provideConnectionStateUseCase(
        usecase: UserProfileManager,
        connectionStateManager: ConnectionStateManager,
    ): ProfileImageLoader {
        return ProfileImageLoader(usecase, connectionStateManager)
    }
}
