/*
 * Its OkHttpClient output is the input type of the ApiService, HleApiService and
 * DownloadApiService factories in this package, and SecureClientFactory yields the same type with
 * an added trust manager.
 */
package app.di2;

import app.persistence.ContentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies a OkHttpClient from NetworkAndRepositoryModule.provideOkHttpClient, built with a ContentDao.
 */
public final class ClientFactory implements Factory<OkHttpClient> {
    private final NetworkAndRepositoryModule module;
    /**
     * Yields the ContentDao handed to the module; it is resolved again on each get().
     */
    private final Provider<ContentDao> networkProvider;

    public ClientFactory(NetworkAndRepositoryModule module, Provider<ContentDao> networkProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
    }

    public static ClientFactory create(NetworkAndRepositoryModule module, Provider<ContentDao> networkProvider) {
        return new ClientFactory(module, networkProvider);
    }

    /**
     * Usable without a factory instance when the ContentDao is already at hand; a null client from
     * the module raises NullPointerException.
     */
    public static OkHttpClient provideClient(NetworkAndRepositoryModule module, ContentDao networkDataSource) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(networkDataSource));
    }

    @Override
    public OkHttpClient get() {
        return provideClient(module, networkProvider.get());
    }
}
