/*
 * Lets dagger.android inject HleFirebaseMessagingService, a service rather than a fragment;
 * Builder creates its injector.
 */
package app.di2;

import com.hl.ecosystem.fcm.HleFirebaseMessagingService;
import dagger.android.AndroidInjector;

public interface MessagingServiceSubcomponent extends AndroidInjector<HleFirebaseMessagingService> {
    interface Builder extends AndroidInjector.Factory<HleFirebaseMessagingService> {
    }
}
