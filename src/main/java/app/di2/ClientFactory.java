package app.di2;

import app.persistence.ContentDao;
import df.d_2;
import df.h_2;
import ef.a_2;
import net.brimeza.z_2;

/**
 * Supplies a z_2 from AppModule.provideOkHttpClient, built with a ContentDao.
 */
public final class ClientFactory implements d_2<z_2> {
    private final AppModule module;
    private final a_2<ContentDao> networkProvider;

    public ClientFactory(AppModule module, a_2<ContentDao> networkProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
    }

    public static ClientFactory create(AppModule module, a_2<ContentDao> networkProvider) {
        return new ClientFactory(module, networkProvider);
    }

    public static z_2 provideClient(AppModule module, ContentDao networkDataSource) {
        return h_2.e(module.provideOkHttpClient(networkDataSource));
    }

    @Override
    public z_2 get() {
        // Each get() makes a new module call; nothing is cached here.
        return provideClient(module, networkProvider.get());
    }
}
