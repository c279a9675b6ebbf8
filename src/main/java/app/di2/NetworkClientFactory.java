package app.di2;

import android.app.Application;
import app.persistence.ContentDao;
import app.prefs.NetworkStatus;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies ContentDao from AppModule.provideDataSource, built from the executors, the Application,
 * NetworkStatus and TinCanManager.
 */
public final class NetworkClientFactory implements d_2<ContentDao> {
    private final AppModule module;
    private final a_2<ExecutorProvider> executorProviderProvider;
    private final a_2<Application> applicationProvider;
    private final a_2<NetworkStatus> networkStatusProvider;
    private final a_2<TinCanManager> tinCanManagerProvider;

    public NetworkClientFactory(AppModule module, a_2<ExecutorProvider> executorProviderProvider, a_2<Application> applicationProvider, a_2<NetworkStatus> networkStatusProvider, a_2<TinCanManager> tinCanManagerProvider) {
        this.module = module;
        this.executorProviderProvider = executorProviderProvider;
        this.applicationProvider = applicationProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.tinCanManagerProvider = tinCanManagerProvider;
    }

    public static NetworkClientFactory create(AppModule module, a_2<ExecutorProvider> executorProviderProvider, a_2<Application> applicationProvider, a_2<NetworkStatus> networkStatusProvider, a_2<TinCanManager> tinCanManagerProvider) {
        return new NetworkClientFactory(module, executorProviderProvider, applicationProvider, networkStatusProvider, tinCanManagerProvider);
    }

    /**
     * The arguments follow provideDataSource's order: executors, application and network status,
     * then TinCanManager last. All four types differ, so a reordering fails to compile.
     */
    public static ContentDao provideContentDao(AppModule instance, ExecutorProvider executorProvider, Application application, NetworkStatus preferenceManager, TinCanManager gson) {
        return h_2.e(instance.provideDataSource(executorProvider, application, preferenceManager, gson));
    }

    @Override
    public ContentDao get() {
        // All four providers are read on every call, and no ContentDao is cached here.
        return provideContentDao(module, executorProviderProvider.get(), applicationProvider.get(), networkStatusProvider.get(), tinCanManagerProvider.get());
    }
}
