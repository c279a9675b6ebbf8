/*
 * Declares the dagger.android injector for AddToPlaylistDialogFragment, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package app.di2;

import app.playlist.AddToPlaylistDialogFragment;

import dagger.android.AndroidInjector;

public interface AddToPlaylistDialogFragmentSubcomponent extends AndroidInjector<AddToPlaylistDialogFragment> {

    interface Builder extends AndroidInjector.Factory<AddToPlaylistDialogFragment> {
    }
}
