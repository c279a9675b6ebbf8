/*
 * Turns an OkHttpClient into the ApiService that CompositeRepositoryFactory takes as its first
 * input. The static provideApiService serves callers that already hold a client; get() resolves
 * the client provider first, so a failure there surfaces before the module runs.
 */
package app.di2;

import app.network.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies ApiService from NetworkAndRepositoryModule.provideNxApiService, given the OkHttpClient from apiProvider.
 */
public final class DetailsRepositoryFactory implements Factory<ApiService> {
    private final NetworkAndRepositoryModule module;
    private final Provider<OkHttpClient> apiProvider;

    public DetailsRepositoryFactory(NetworkAndRepositoryModule module, Provider<OkHttpClient> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static DetailsRepositoryFactory create(NetworkAndRepositoryModule module, Provider<OkHttpClient> apiProvider) {
        return new DetailsRepositoryFactory(module, apiProvider);
    }

    public static ApiService provideApiService(NetworkAndRepositoryModule instance, OkHttpClient client) {
        // A null service from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideNxApiService(client));
    }

    @Override
    public ApiService get() {
        // Each call resolves a client and asks the module again; nothing is cached.
        return provideApiService(module, apiProvider.get());
    }
}
