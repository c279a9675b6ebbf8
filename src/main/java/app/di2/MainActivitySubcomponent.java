/*
 * Declares the dagger.android injector for MainActivity, plus a nested AndroidInjector.Factory
 * named Builder.
 */
package app.di2;

import com.hl.ecosystem.ui.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
