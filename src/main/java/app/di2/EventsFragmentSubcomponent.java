/*
 * Lets dagger.android inject an EventsFragment; Builder creates its injector.
 */
package app.di2;

import com.hl.ecosystem.ui.events.EventsFragment;
import dagger.android.AndroidInjector;

public interface EventsFragmentSubcomponent extends AndroidInjector<EventsFragment> {
    interface Builder extends AndroidInjector.Factory<EventsFragment> {
    }
}
