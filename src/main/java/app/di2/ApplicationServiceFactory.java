/*
 * Produces a NotificationHandler by passing the Application, UserProfileManager and
 * NotificationRepository straight to UserProfileLiveModule.provideUserProfileViewModel.
 */
package app.di2;

import android.app.Application;
import app.domain.profile.UserProfileManager;
import app.notification.NotificationHandler;
import dagger.internal.Preconditions;
import notification.repository.NotificationRepository;

public final class ApplicationServiceFactory {
    /**
     * This class holds no providers and implements no Factory, so callers must already hold all
     * three inputs; a null module result raises NullPointerException.
     */
    public static NotificationHandler provideNotificationHandler(UserProfileLiveModule instance, Application app, UserProfileManager userProfileManager, NotificationRepository notificationRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserProfileViewModel(app, userProfileManager, notificationRepository));
    }
}
