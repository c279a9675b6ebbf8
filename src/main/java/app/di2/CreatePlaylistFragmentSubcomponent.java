/*
 * Lets dagger.android inject a CreatePlaylistFragment; Builder makes that injector from the
 * fragment instance.
 */
package app.di2;

import com.hl.ecosystem.ui.playlist.CreatePlaylistFragment;
import dagger.android.AndroidInjector;

public interface CreatePlaylistFragmentSubcomponent extends AndroidInjector<CreatePlaylistFragment> {
    interface Builder extends AndroidInjector.Factory<CreatePlaylistFragment> {
    }
}
