package app.di2;

import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies RemoteDataSource by combining an ApiService, an HleApiService and two
 * DownloadApiService values through AppModule.provideRemoteDataSource.
 */
public final class CompositeRepositoryFactory implements d_2<RemoteDataSource> {
    private final AppModule module;
    private final a_2<ApiService> apiServiceProvider;
    private final a_2<HleApiService> hleApiServiceProvider;
    private final a_2<DownloadApiService> downloadApiServiceProvider;
    /**
     * Has the same type as downloadApiServiceProvider, so the compiler cannot catch the two being
     * swapped; only their position tells them apart.
     */
    private final a_2<DownloadApiService> secondDownloadApiServiceProvider;

    public CompositeRepositoryFactory(AppModule module, a_2<ApiService> apiServiceProvider, a_2<HleApiService> hleApiServiceProvider, a_2<DownloadApiService> downloadApiServiceProvider, a_2<DownloadApiService> secondDownloadApiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.hleApiServiceProvider = hleApiServiceProvider;
        this.downloadApiServiceProvider = downloadApiServiceProvider;
        this.secondDownloadApiServiceProvider = secondDownloadApiServiceProvider;
    }

    public static CompositeRepositoryFactory create(AppModule module, a_2<ApiService> apiServiceProvider, a_2<HleApiService> hleApiServiceProvider, a_2<DownloadApiService> downloadApiServiceProvider, a_2<DownloadApiService> secondDownloadApiServiceProvider) {
        return new CompositeRepositoryFactory(module, apiServiceProvider, hleApiServiceProvider, downloadApiServiceProvider, secondDownloadApiServiceProvider);
    }

    public static RemoteDataSource provideRemoteDataSource(AppModule instance, ApiService apiService, HleApiService hleApiService, DownloadApiService downloadApiService, DownloadApiService downloadApiService2) {
        return h_2.e(instance.provideRemoteDataSource(apiService, hleApiService, downloadApiService, downloadApiService2));
    }

    @Override
    public RemoteDataSource get() {
        // The providers are read on every call, in parameter order. The first DownloadApiService
        // provider feeds the third argument, and the second feeds the fourth.
        return provideRemoteDataSource(module, apiServiceProvider.get(), hleApiServiceProvider.get(), downloadApiServiceProvider.get(), secondDownloadApiServiceProvider.get());
    }
}
