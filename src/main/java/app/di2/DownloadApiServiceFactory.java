/*
 * Produces the DownloadApiService type, of which CompositeRepositoryFactory needs two; whether one
 * factory or two distinct ones fill those slots is fixed by whoever constructs
 * CompositeRepositoryFactory. get() resolves the client and then delegates to the static method.
 */
package app.di2;

import app.network.DownloadApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies DownloadApiService by asking NetworkAndRepositoryModule.provideDownloadExternalApiService, given a OkHttpClient
 * taken from the provider.
 */
public final class DownloadApiServiceFactory implements Factory<DownloadApiService> {
    private final NetworkAndRepositoryModule module;
    private final Provider<OkHttpClient> dependencyProvider;

    public DownloadApiServiceFactory(NetworkAndRepositoryModule module, Provider<OkHttpClient> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static DownloadApiServiceFactory create(NetworkAndRepositoryModule module, Provider<OkHttpClient> dependencyProvider) {
        return new DownloadApiServiceFactory(module, dependencyProvider);
    }

    public static DownloadApiService provideDownloadApiService(NetworkAndRepositoryModule module, OkHttpClient dependency) {
        // The module method used is provideDownloadExternalApiService; a null return raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideDownloadExternalApiService(dependency));
    }

    @Override
    public DownloadApiService get() {
        // The client provider is resolved anew on each call, so every call reaches the module.
        return provideDownloadApiService(module, dependencyProvider.get());
    }
}
