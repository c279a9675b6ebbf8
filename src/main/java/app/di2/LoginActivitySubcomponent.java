/*
 * Declares the dagger.android injector for LoginActivity, plus a nested AndroidInjector.Factory
 * named Builder.
 */
package app.di2;

import com.hl.ecosystem.ui.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    interface Builder extends AndroidInjector.Factory<LoginActivity> {
    }
}
