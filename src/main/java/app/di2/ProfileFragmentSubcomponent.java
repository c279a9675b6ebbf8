/*
 * Declares the dagger.android injector for ProfileFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {

    interface Builder extends AndroidInjector.Factory<ProfileFragment> {
    }
}
