/*
 * get() resolves the ContentDao before the X509TrustManager and passes both, in that order, to
 * provideSecureClient, which forwards them unchanged to the module and null-checks the result.
 * Callers already holding both values can call the static method directly and skip the providers.
 */
package app.di2;

import app.persistence.ContentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;

/**
 * Supplies a OkHttpClient as ClientFactory does, but through provideSecureOkHttpClient, which also takes an
 * X509TrustManager.
 */
public final class SecureClientFactory implements Factory<OkHttpClient> {
    private final NetworkAndRepositoryModule module;
    private final Provider<ContentDao> networkProvider;
    /**
     * The trust manager comes from another binding; this class only forwards it and never inspects
     * it.
     */
    private final Provider<X509TrustManager> trustManagerProvider;

    public SecureClientFactory(NetworkAndRepositoryModule module, Provider<ContentDao> networkProvider, Provider<X509TrustManager> trustManagerProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
        this.trustManagerProvider = trustManagerProvider;
    }

    public static SecureClientFactory create(NetworkAndRepositoryModule module, Provider<ContentDao> networkProvider, Provider<X509TrustManager> trustManagerProvider) {
        return new SecureClientFactory(module, networkProvider, trustManagerProvider);
    }

    public static OkHttpClient provideSecureClient(NetworkAndRepositoryModule module, ContentDao networkDataSource, X509TrustManager trustManager) {
        // A null client from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSecureOkHttpClient(networkDataSource, trustManager));
    }

    @Override
    public OkHttpClient get() {
        // Both providers are resolved on every call; if the first throws, the second is never
        // asked.
        return provideSecureClient(module, networkProvider.get(), trustManagerProvider.get());
    }
}
