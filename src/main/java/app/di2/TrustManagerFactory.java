/*
 * Supplies an X509TrustManager built by NetworkAndRepositoryModule.provideTrustManager from an
 * Android Context fetched at get() time.
 */
package app.di2;

import android.content.Context;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerFactory implements dagger.internal.Factory<X509TrustManager> {
  private final NetworkAndRepositoryModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public TrustManagerFactory(NetworkAndRepositoryModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static TrustManagerFactory create(NetworkAndRepositoryModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new TrustManagerFactory(module, contextProvider);
  }

  public static X509TrustManager provide(NetworkAndRepositoryModule module, Context context) {
    // Unlike the other factories, this one applies no checkNotNullFromProvides wrapper. The
    // module's return value, null included, reaches the caller unchanged.
    return module.provideTrustManager(context);
  }

  @java.lang.Override
  public X509TrustManager get() {
    // The Context is resolved again on each call.
    return provide(module, contextProvider.get());
  }
}
