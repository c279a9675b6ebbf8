/*
 * Lets dagger.android inject a FAQFragment; Builder creates its injector.
 */
package app.di2;

import com.hl.ecosystem.ui.help.faq.FAQFragment;
import dagger.android.AndroidInjector;

public interface FAQFragmentSubcomponent extends AndroidInjector<FAQFragment> {
    interface Builder extends AndroidInjector.Factory<FAQFragment> {
    }
}
