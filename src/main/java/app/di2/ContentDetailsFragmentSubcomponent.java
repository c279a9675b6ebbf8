/*
 * Lets dagger.android inject a ContentDetailsFragment; Builder makes that injector from the
 * fragment instance.
 */
package app.di2;

import com.hl.ecosystem.ui.contentdetails.ContentDetailsFragment;
import dagger.android.AndroidInjector;

public interface ContentDetailsFragmentSubcomponent extends AndroidInjector<ContentDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<ContentDetailsFragment> {
    }
}
