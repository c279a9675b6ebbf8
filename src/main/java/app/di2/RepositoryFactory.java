/*
 * Turns an OkHttpClient into the HleApiService that CompositeRepositoryFactory takes as its second
 * input; DetailsRepositoryFactory and DownloadApiServiceFactory build the other services from the
 * same input type. get() resolves the client, then delegates to the static method.
 */
package app.di2;

import app.network.HleApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies HleApiService by passing the OkHttpClient from apiProvider to NetworkAndRepositoryModule.provideHleApiService.
 */
public final class RepositoryFactory implements Factory<HleApiService> {
    private final NetworkAndRepositoryModule module;
    private final Provider<OkHttpClient> apiProvider;

    public RepositoryFactory(NetworkAndRepositoryModule module, Provider<OkHttpClient> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static RepositoryFactory create(NetworkAndRepositoryModule module, Provider<OkHttpClient> apiProvider) {
        return new RepositoryFactory(module, apiProvider);
    }

    public static HleApiService provideHleApiService(NetworkAndRepositoryModule module, OkHttpClient dependency) {
        // A null service from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideHleApiService(dependency));
    }

    @Override
    public HleApiService get() {
        // Each call resolves a client and asks the module again.
        return provideHleApiService(module, apiProvider.get());
    }
}
