/*
 * Produces the ContentDao at the base of the network chain here: ClientFactory and
 * SecureClientFactory take a ContentDao to build an OkHttpClient, and both repository factories
 * take it directly. get() resolves the four providers in constructor order, executors,
 * Application, AppPreferences, TinCanManager, and the static provideContentDao forwards them in
 * that same order to the module's provideDataSource.
 */
package app.di2;

import android.app.Application;
import app.persistence.ContentDao;
import app.prefs.AppPreferences;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ContentDao from NetworkAndRepositoryModule.provideDataSource, built from the executors, the Application,
 * AppPreferences and TinCanManager.
 */
public final class NetworkClientFactory implements Factory<ContentDao> {
    private final NetworkAndRepositoryModule module;
    private final Provider<ExecutorProvider> executorProviderProvider;
    private final Provider<Application> applicationProvider;
    /**
     * Yields AppPreferences, which the static method calls preferenceManager and passes as the
     * third module argument.
     */
    private final Provider<AppPreferences> networkStatusProvider;
    private final Provider<TinCanManager> tinCanManagerProvider;

    public NetworkClientFactory(NetworkAndRepositoryModule module, Provider<ExecutorProvider> executorProviderProvider, Provider<Application> applicationProvider, Provider<AppPreferences> networkStatusProvider, Provider<TinCanManager> tinCanManagerProvider) {
        this.module = module;
        this.executorProviderProvider = executorProviderProvider;
        this.applicationProvider = applicationProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.tinCanManagerProvider = tinCanManagerProvider;
    }

    public static NetworkClientFactory create(NetworkAndRepositoryModule module, Provider<ExecutorProvider> executorProviderProvider, Provider<Application> applicationProvider, Provider<AppPreferences> networkStatusProvider, Provider<TinCanManager> tinCanManagerProvider) {
        return new NetworkClientFactory(module, executorProviderProvider, applicationProvider, networkStatusProvider, tinCanManagerProvider);
    }

    public static ContentDao provideContentDao(NetworkAndRepositoryModule instance, ExecutorProvider executorProvider, Application application, AppPreferences preferenceManager, TinCanManager tinCanManager) {
        // A null ContentDao from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideDataSource(executorProvider, application, preferenceManager, tinCanManager));
    }

    @Override
    public ContentDao get() {
        // All four providers are resolved anew on each call; if one throws, the later ones and the
        // module are skipped.
        return provideContentDao(module, executorProviderProvider.get(), applicationProvider.get(), networkStatusProvider.get(), tinCanManagerProvider.get());
    }
}
