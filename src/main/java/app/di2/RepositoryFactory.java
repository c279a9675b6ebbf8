package app.di2;

import app.network.HleApiService;
import df.d_2;
import df.h_2;
import ef.a_2;
import net.brimeza.z_2;

/**
 * Supplies HleApiService by passing the z_2 from apiProvider to AppModule.provideHleApiService.
 */
public final class RepositoryFactory implements d_2<HleApiService> {
    private final AppModule module;
    private final a_2<z_2> apiProvider;

    public RepositoryFactory(AppModule module, a_2<z_2> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static RepositoryFactory create(AppModule module, a_2<z_2> apiProvider) {
        return new RepositoryFactory(module, apiProvider);
    }

    public static HleApiService provideHleApiService(AppModule module, z_2 dependency) {
        return h_2.e(module.provideHleApiService(dependency));
    }

    @Override
    public HleApiService get() {
        // The provider is read on each call, and nothing is cached here.
        return provideHleApiService(module, apiProvider.get());
    }
}
