/*
 * Declares the dagger.android injector for PlaylistFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.playlist.PlaylistFragment;

import dagger.android.AndroidInjector;

public interface PlaylistFragmentSubcomponent extends AndroidInjector<PlaylistFragment> {

    interface Builder extends AndroidInjector.Factory<PlaylistFragment> {
    }

}
