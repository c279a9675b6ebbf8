/*
 * Declares the dagger.android injector for AgreementActivity, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.agreement.AgreementActivity;

import dagger.android.AndroidInjector;

public interface AgreementActivitySubcomponent extends AndroidInjector<AgreementActivity> {

    interface Builder extends AndroidInjector.Factory<AgreementActivity> {
    }
}
