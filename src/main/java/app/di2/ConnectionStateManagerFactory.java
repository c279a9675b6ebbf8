/*
 * Builds ConnectionStateManager from an Android Context through
 * ConnectionModule.provideConnectionStateManager. The result is one of the inputs both repository
 * factories in this package require. get() resolves the Context and delegates to the static
 * method, which component code can also call directly when it already holds a Context.
 */
package app.di2;

import android.content.Context;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionStateManagerFactory implements Factory<ConnectionStateManager> {
    private final ConnectionModule module;
    private final Provider<Context> contextProvider;

    public ConnectionStateManagerFactory(ConnectionModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectionStateManagerFactory create(ConnectionModule module, Provider<Context> contextProvider) {
        return new ConnectionStateManagerFactory(module, contextProvider);
    }

    public static ConnectionStateManager provideConnectionStateManager(ConnectionModule module, Context context) {
        // A null module result raises NullPointerException rather than being returned.
        return Preconditions.checkNotNullFromProvides(module.provideConnectionStateManager(context));
    }

    @Override
    public ConnectionStateManager get() {
        // The Context is resolved on each call; this class caches no manager.
        return provideConnectionStateManager(module, contextProvider.get());
    }
}
