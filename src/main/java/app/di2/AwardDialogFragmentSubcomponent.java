/*
 * Declares the dagger.android injector for AwardDialogFragment, with a nested Builder acting as
 * its AndroidInjector.Factory.
 */
package app.di2;

import awards.ui.AwardDialogFragment;

import dagger.android.AndroidInjector;

public interface AwardDialogFragmentSubcomponent extends AndroidInjector<AwardDialogFragment> {

    interface Builder extends AndroidInjector.Factory<AwardDialogFragment> {
    }
}
