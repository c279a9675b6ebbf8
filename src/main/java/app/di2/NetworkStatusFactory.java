package app.di2;

import android.content.Context;

/**
 * Supplies NetworkStatus built from a Context alone. Every get fetches the Context and calls
 * provideNetworkStatus afresh.
 */
public final class NetworkStatusFactory implements df.Factory<app.prefs.NetworkStatus> {
  private final NetworkAndRepositoryModule module;

  private final ef.Provider<Context> contextProvider;

  public NetworkStatusFactory(NetworkAndRepositoryModule module,
      ef.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkStatusFactory create(NetworkAndRepositoryModule module,
      ef.Provider<Context> contextProvider) {
    return new NetworkStatusFactory(module, contextProvider);
  }

  public static app.prefs.NetworkStatus provide(NetworkAndRepositoryModule module, Context context) {
    return df.Preconditions.e(module.provideNetworkStatus(context));
  }

  @java.lang.Override
  public app.prefs.NetworkStatus get() {
    return provide(module, contextProvider.get());
  }
}
