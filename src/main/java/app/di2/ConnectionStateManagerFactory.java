package app.di2;

import android.content.Context;
import com.hl.ecosystem.utils.ConnectionStateManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies ConnectionStateManager from ConnectionModule, built with the Context taken from
 * contextProvider.
 */
public final class ConnectionStateManagerFactory implements d_2<ConnectionStateManager> {
    private final ConnectionModule module;
    private final a_2<Context> contextProvider;

    public ConnectionStateManagerFactory(ConnectionModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectionStateManagerFactory create(ConnectionModule module, a_2<Context> contextProvider) {
        return new ConnectionStateManagerFactory(module, contextProvider);
    }

    public static ConnectionStateManager provideConnectionStateManager(ConnectionModule module, Context context) {
        return h_2.e(module.provideConnectionStateManager(context));
    }

    @Override
    public ConnectionStateManager get() {
        // The Context is fetched on each call and passed straight to the module; this class stores
        // no manager.
        return provideConnectionStateManager(module, contextProvider.get());
    }
}
