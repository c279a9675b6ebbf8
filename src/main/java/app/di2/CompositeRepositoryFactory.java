/*
 * Feeds the RemoteDataSource that ViewModelFactory and ViewModelDependenciesFactory take as one of
 * their six inputs. get() resolves all four service providers in constructor order and forwards
 * them unchanged to the static provide method, which passes them to the module and null-checks the
 * result. The inputs themselves come from DetailsRepositoryFactory, RepositoryFactory and
 * DownloadApiServiceFactory types.
 */
package app.di2;

import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RemoteDataSource by combining an ApiService, an HleApiService and two
 * DownloadApiService values through NetworkAndRepositoryModule.provideRemoteDataSource.
 */
public final class CompositeRepositoryFactory implements Factory<RemoteDataSource> {
    private final NetworkAndRepositoryModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<HleApiService> hleApiServiceProvider;
    /**
     * This provider and the next share the type DownloadApiService, so only position tells them
     * apart; swapping the two arguments to the constructor or create still compiles and silently
     * exchanges which service fills each module slot.
     */
    private final Provider<DownloadApiService> downloadApiServiceProvider;
    private final Provider<DownloadApiService> secondDownloadApiServiceProvider;

    public CompositeRepositoryFactory(NetworkAndRepositoryModule module, Provider<ApiService> apiServiceProvider, Provider<HleApiService> hleApiServiceProvider, Provider<DownloadApiService> downloadApiServiceProvider, Provider<DownloadApiService> secondDownloadApiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.hleApiServiceProvider = hleApiServiceProvider;
        this.downloadApiServiceProvider = downloadApiServiceProvider;
        this.secondDownloadApiServiceProvider = secondDownloadApiServiceProvider;
    }

    public static CompositeRepositoryFactory create(NetworkAndRepositoryModule module, Provider<ApiService> apiServiceProvider, Provider<HleApiService> hleApiServiceProvider, Provider<DownloadApiService> downloadApiServiceProvider, Provider<DownloadApiService> secondDownloadApiServiceProvider) {
        return new CompositeRepositoryFactory(module, apiServiceProvider, hleApiServiceProvider, downloadApiServiceProvider, secondDownloadApiServiceProvider);
    }

    /**
     * downloadApiService goes third and downloadApiService2 fourth, matching the module parameters
     * one to one; a null result raises NullPointerException.
     */
    public static RemoteDataSource provideRemoteDataSource(NetworkAndRepositoryModule instance, ApiService apiService, HleApiService hleApiService, DownloadApiService downloadApiService, DownloadApiService downloadApiService2) {
        return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(apiService, hleApiService, downloadApiService, downloadApiService2));
    }

    @Override
    public RemoteDataSource get() {
        // If any provider throws, the later providers are not called and the module is never
        // reached.
        return provideRemoteDataSource(module, apiServiceProvider.get(), hleApiServiceProvider.get(), downloadApiServiceProvider.get(), secondDownloadApiServiceProvider.get());
    }
}
