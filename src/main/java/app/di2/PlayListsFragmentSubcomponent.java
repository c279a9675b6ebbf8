/*
 * Declares the dagger.android injector for PlayListsFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.playlists.PlayListsFragment;

import dagger.android.AndroidInjector;

public interface PlayListsFragmentSubcomponent extends AndroidInjector<PlayListsFragment> {

    interface Builder extends AndroidInjector.Factory<PlayListsFragment> {
    }
}
