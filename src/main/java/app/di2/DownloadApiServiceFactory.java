package app.di2;

import app.network.DownloadApiService;
import df.d_2;
import df.h_2;
import ef.a_2;
import net.brimeza.z_2;

/**
 * Supplies DownloadApiService by asking AppModule.provideDownloadExternalApiService, given a z_2
 * taken from the provider.
 */
public final class DownloadApiServiceFactory implements d_2<DownloadApiService> {
    private final AppModule module;
    private final a_2<z_2> dependencyProvider;

    public DownloadApiServiceFactory(AppModule module, a_2<z_2> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static DownloadApiServiceFactory create(AppModule module, a_2<z_2> dependencyProvider) {
        return new DownloadApiServiceFactory(module, dependencyProvider);
    }

    public static DownloadApiService provideDownloadApiService(AppModule module, z_2 dependency) {
        return h_2.e(module.provideDownloadExternalApiService(dependency));
    }

    @Override
    public DownloadApiService get() {
        // The provider is read on every call and no result is kept, so each get() reaches the
        // module again.
        return provideDownloadApiService(module, dependencyProvider.get());
    }
}
