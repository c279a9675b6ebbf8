/*
 * Lets dagger.android inject a HelpFragment; Builder creates its injector.
 */
package app.di2;

import com.hl.ecosystem.ui.help.HelpFragment;
import dagger.android.AndroidInjector;

public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
    interface Builder extends AndroidInjector.Factory<HelpFragment> {
    }
}
