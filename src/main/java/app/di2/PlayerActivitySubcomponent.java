/*
 * Declares the dagger.android injector for PlayerActivity, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.content.player.PlayerActivity;

import dagger.android.AndroidInjector;

public interface PlayerActivitySubcomponent extends AndroidInjector<PlayerActivity> {

    interface Builder extends AndroidInjector.Factory<PlayerActivity> {
    }
}
