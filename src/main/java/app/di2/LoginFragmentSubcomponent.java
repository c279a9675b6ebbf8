/*
 * Declares the Dagger AndroidInjector for LoginFragment, with a Builder that is its
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.login.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
  interface Builder extends AndroidInjector.Factory<LoginFragment> { }
}
