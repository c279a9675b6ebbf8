/*
 * Lets dagger.android inject a BrowseFragment; Builder creates the injector from the fragment
 * instance.
 */
package app.di2;

import com.hl.ecosystem.ui.browse.BrowseFragment;
import dagger.android.AndroidInjector;

public interface BrowseFragmentSubcomponent extends AndroidInjector<BrowseFragment> {
    interface Builder extends AndroidInjector.Factory<BrowseFragment> {
    }
}
