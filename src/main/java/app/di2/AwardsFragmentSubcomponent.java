/*
 * Lets dagger.android inject an AwardsFragment; Builder creates the injector from the fragment
 * instance.
 */
package app.di2;

import com.hl.ecosystem.ui.awards.AwardsFragment;
import dagger.android.AndroidInjector;

public interface AwardsFragmentSubcomponent extends AndroidInjector<AwardsFragment> {
    interface Builder extends AndroidInjector.Factory<AwardsFragment> {
    }
}
