/*
 * Resolves an OkHttpClient from clientProvider and passes it through the static provideInstance to
 * NetworkAndRepositoryModule, yielding a DownloadApiService for Dagger.
 */
package app.di2;

import app.network.DownloadApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies DownloadApiService from NetworkAndRepositoryModule.provideDownloadApiService, using the same OkHttpClient client
 * input as the ApiService factory.
 */
public final class ModuleProvidesDownloadApiServiceFactory implements Factory<DownloadApiService> {
  private final NetworkAndRepositoryModule module;

  /**
   * Whether this factory and the ApiService factory receive one shared client depends on the
   * provider passed in, not on this class.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ModuleProvidesDownloadApiServiceFactory(NetworkAndRepositoryModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public DownloadApiService get() {
    // No result is kept, so each get builds through the module again.
    return provideInstance(module, clientProvider.get());
  }

  public static ModuleProvidesDownloadApiServiceFactory create(NetworkAndRepositoryModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ModuleProvidesDownloadApiServiceFactory(module, clientProvider);
  }

  public static DownloadApiService provideInstance(NetworkAndRepositoryModule module, OkHttpClient client) {
    // A null from provideDownloadApiService makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadApiService(client));
  }
}
