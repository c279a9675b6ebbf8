/*
 * Static setters that each assign one dependency into a field of a ContentLibSupportApp instance.
 * None checks its argument, so a null is stored as given. Setter names do not always match the
 * field written, so the pairs noted below matter when wiring.
 */
package app.locales;

import com.hl.ecosystem.ContentLibSupportApp;
import com.hl.ecosystem.utils.ConnectionStateManager;

import dagger.android.DispatchingAndroidInjector;

import app.ui.ProfileImageLoader;

import androidx.work.WorkerFactory;

import app.contentplay.ContentPlayer;

import app.domain.profile.UserProfileManager;

import tincan.AgentUtils;

public final class ContentLibInjector {
    public static void setConnectionStateManager(ContentLibSupportApp instance, ConnectionStateManager connectionStateManager) {
        instance.connectionStateManager = connectionStateManager;
    }

    /**
     * Stores the ContentPlayer in the contentManager field.
     */
    public static void setDataSource(ContentLibSupportApp instance, ContentPlayer contentManager) {
        instance.contentManager = contentManager;
    }

    public static void setAndroidInjector(ContentLibSupportApp instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.dispatchingAndroidInjector = androidInjector;
    }

    public static void setEventBus(ContentLibSupportApp instance, ProfileImageLoader eventBus) {
        instance.imageLoader = eventBus;
    }

    /**
     * Stores the AgentUtils value in tinCanManagerModel.
     */
    public static void setAppConfig(ContentLibSupportApp instance, AgentUtils appConfig) {
        instance.tinCanManagerModel = appConfig;
    }

    /**
     * Stores the UserProfileManager in userProfileUsecase.
     */
    public static void setSessionManager(ContentLibSupportApp instance, UserProfileManager sessionManager) {
        instance.userProfileUsecase = sessionManager;
    }

    /**
     * Stores the WorkerFactory in workerFactory.
     */
    public static void setLocaleHelper(ContentLibSupportApp instance, WorkerFactory localeHelper) {
        instance.workerFactory = localeHelper;
    }
}
