package app.di2;

import android.app.Application;
import app.domain.profile.UserProfileManager;
import app.notification.NotificationHandler;
import df.d_2;
import df.h_2;
import notification.repository.NotificationRepository;

/**
 * Only the static method is defined here, so callers pass the module and all three dependencies
 * themselves.
 */
public final class ApplicationServiceFactory implements d_2<NotificationHandler> {
    /**
     * The arguments go to provideUserProfileViewModel in this same order.
     */
    public static NotificationHandler provideNotificationHandler(UserProfileLiveModule instance, Application app, UserProfileManager userProfileManager, NotificationRepository notificationRepository) {
        return h_2.e(instance.provideUserProfileViewModel(app, userProfileManager, notificationRepository));
    }
}
