/*
 * Lets dagger.android inject an EventDetailsFragment; Builder makes its injector from the
 * fragment.
 */
package app.di2;

import com.hl.ecosystem.ui.eventdetails.EventDetailsFragment;
import dagger.android.AndroidInjector;

public interface EventDetailsFragmentSubcomponent extends AndroidInjector<EventDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<EventDetailsFragment> {
    }
}
