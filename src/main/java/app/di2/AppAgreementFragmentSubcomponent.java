/*
 * Declares the dagger.android injector for AppAgreementFragment, whose nested Builder is the
 * matching AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.agreement.AppAgreementFragment;

import dagger.android.AndroidInjector;

public interface AppAgreementFragmentSubcomponent extends AndroidInjector<AppAgreementFragment> {

    interface Builder extends AndroidInjector.Factory<AppAgreementFragment> {
    }
}
