/*
 * Declares the dagger.android injector for SearchFragment, plus a nested AndroidInjector.Factory
 * named Builder.
 */
package app.di2;

import com.hl.ecosystem.ui.search.SearchFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {

    interface Builder extends AndroidInjector.Factory<SearchFragment> {
    }
}
