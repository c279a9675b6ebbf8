/*
 * Declares the Dagger AndroidInjector for PlaylistsFragment, with AndroidInjector.Factory as its
 * Builder.
 */
package app.di2;

import dagger.android.AndroidInjector;

import playlists2.PlaylistsFragment;

public interface ScreenSubcomponent extends AndroidInjector<PlaylistsFragment> {
  interface Builder extends AndroidInjector.Factory<PlaylistsFragment> { }
}
