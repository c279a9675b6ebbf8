/*
 * Supplies app.prefs.AppPreferences by passing an Android Context to
 * NetworkAndRepositoryModule.provideSharedPreferenceUtils each time get() runs.
 */
package app.di2;

import android.content.Context;

public final class NetworkStatusFactory implements dagger.internal.Factory<app.prefs.AppPreferences> {
  private final NetworkAndRepositoryModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public NetworkStatusFactory(NetworkAndRepositoryModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkStatusFactory create(NetworkAndRepositoryModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new NetworkStatusFactory(module, contextProvider);
  }

  public static app.prefs.AppPreferences provide(NetworkAndRepositoryModule module, Context context) {
    // A null AppPreferences from the module is rejected with a NullPointerException rather than
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharedPreferenceUtils(context));
  }

  @java.lang.Override
  public app.prefs.AppPreferences get() {
    // The Context is resolved on every call, so the module sees whichever Context the provider
    // yields at that moment.
    return provide(module, contextProvider.get());
  }
}
