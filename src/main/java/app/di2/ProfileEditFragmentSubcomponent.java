/*
 * Declares the dagger.android injector for ProfileEditFragment, whose nested Builder is the
 * matching AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.profile.edit.ProfileEditFragment;

import dagger.android.AndroidInjector;

public interface ProfileEditFragmentSubcomponent extends AndroidInjector<ProfileEditFragment> {

    interface Builder extends AndroidInjector.Factory<ProfileEditFragment> {
    }
}
