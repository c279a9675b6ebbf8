package app.di2

import android.app.Application
import app.domain.profile.UserProfileManager
import app.notification.FcmNotificationHandler
import app.notification.NotificationHandler
import notification.repository.NotificationRepository

/**
 * Module that provides the notification handler, built from the application,
 * the user profile manager and the notification repository.
 */
class UserProfileLiveModule {

    fun provideUserProfileViewModel(
        context: Application,
        userProfileUsecase: UserProfileManager,
        notificationUsecase: NotificationRepository,
    ): NotificationHandler {
        // Expects notification.repository.NotificationRepository, not the awards.usecase type,
        // along with the Application and the profile manager.
        return FcmNotificationHandler(context, userProfileUsecase, notificationUsecase)
    }
}
