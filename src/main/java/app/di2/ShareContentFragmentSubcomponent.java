/*
 * Declares the dagger.android injector for ShareContentFragment, whose nested Builder is the
 * matching AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.share.ShareContentFragment;

import dagger.android.AndroidInjector;

public interface ShareContentFragmentSubcomponent extends AndroidInjector<ShareContentFragment> {

    interface Builder extends AndroidInjector.Factory<ShareContentFragment> {
    }
}
