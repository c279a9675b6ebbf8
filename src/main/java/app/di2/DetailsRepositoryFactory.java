package app.di2;

import app.network.ApiService;
import df.d_2;
import df.h_2;
import ef.a_2;
import net.brimeza.z_2;

/**
 * Supplies ApiService from AppModule.provideNxApiService, given the z_2 from apiProvider.
 */
public final class DetailsRepositoryFactory implements d_2<ApiService> {
    private final AppModule module;
    private final a_2<z_2> apiProvider;

    public DetailsRepositoryFactory(AppModule module, a_2<z_2> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static DetailsRepositoryFactory create(AppModule module, a_2<z_2> apiProvider) {
        return new DetailsRepositoryFactory(module, apiProvider);
    }

    public static ApiService provideApiService(AppModule instance, z_2 client) {
        return h_2.e(instance.provideNxApiService(client));
    }

    @Override
    public ApiService get() {
        // The provider is read on each call, and no instance is kept here.
        return provideApiService(module, apiProvider.get());
    }
}
