/*
 * Static setters that each write one dependency directly into a MainActivity field: its connection
 * state manager, dispatching Android injector or view-model factory. Each call only assigns, with
 * no check, so a null argument is stored as given.
 */
package app.content;

import androidx.lifecycle.ViewModelProvider;

import com.hl.ecosystem.ui.MainActivity;
import com.hl.ecosystem.utils.ConnectionStateManager;

import dagger.android.DispatchingAndroidInjector;

public final class MainActivityInjector {
    public static void setConnectionStateManager(MainActivity instance, ConnectionStateManager connectionStateManager) {
        instance.connectionStateManager = connectionStateManager;
    }

    public static void setAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.dispatchingAndroidInjector = androidInjector;
    }

    public static void setViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
