/*
 * Declares the Dagger AndroidInjector that performs member injection into NotificationFragment,
 * with AndroidInjector.Factory as its Builder.
 */
package app.di2;

import com.hl.ecosystem.ui.notification.NotificationFragment;

import dagger.android.AndroidInjector;

public interface NotificationFragmentSubcomponent extends AndroidInjector<NotificationFragment> {
  interface Builder extends AndroidInjector.Factory<NotificationFragment> { }
}
