package app.di2;

import app.persistence.ContentDao;
import df.d_2;
import df.h_2;
import ef.a_2;
import javax.net.ssl.X509TrustManager;
import net.brimeza.z_2;

/**
 * Supplies a z_2 as ClientFactory does, but through provideSecureOkHttpClient, which also takes an
 * X509TrustManager.
 */
public final class SecureClientFactory implements d_2<z_2> {
    private final AppModule module;
    private final a_2<ContentDao> networkProvider;
    private final a_2<X509TrustManager> trustManagerProvider;

    public SecureClientFactory(AppModule module, a_2<ContentDao> networkProvider, a_2<X509TrustManager> trustManagerProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
        this.trustManagerProvider = trustManagerProvider;
    }

    public static SecureClientFactory create(AppModule module, a_2<ContentDao> networkProvider, a_2<X509TrustManager> trustManagerProvider) {
        return new SecureClientFactory(module, networkProvider, trustManagerProvider);
    }

    public static z_2 provideSecureClient(AppModule module, ContentDao networkDataSource, X509TrustManager trustManager) {
        return h_2.e(module.provideSecureOkHttpClient(networkDataSource, trustManager));
    }

    @Override
    public z_2 get() {
        // Both providers are read on each call, so the trust manager used is whatever
        // trustManagerProvider returns at that moment.
        return provideSecureClient(module, networkProvider.get(), trustManagerProvider.get());
    }
}
