/*
 * Lets dagger.android inject a HomeFragment; Builder creates its injector.
 */
package app.di2;

import com.hl.ecosystem.ui.home.HomeFragment;
import dagger.android.AndroidInjector;

public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
