/*
 * Lets dagger.android inject a DownloadFragment; Builder makes its injector from the fragment.
 */
package app.di2;

import com.hl.ecosystem.ui.download.DownloadFragment;
import dagger.android.AndroidInjector;

public interface DownloadFragmentSubcomponent extends AndroidInjector<DownloadFragment> {
    interface Builder extends AndroidInjector.Factory<DownloadFragment> {
    }
}
