/*
 * Declares the dagger.android injector for RequestViewFragment, whose nested Builder is the
 * matching AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.requestview.RequestViewFragment;

import dagger.android.AndroidInjector;

public interface RequestViewFragmentSubcomponent extends AndroidInjector<RequestViewFragment> {

    interface Builder extends AndroidInjector.Factory<RequestViewFragment> {
    }
}
