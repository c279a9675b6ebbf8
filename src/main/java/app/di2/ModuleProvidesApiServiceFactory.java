/*
 * Turns an OkHttpClient provider into ApiService instances on demand for Dagger. get resolves the
 * client and hands it to the static provideInstance, which calls the module and rejects a null
 * result.
 */
package app.di2;

import app.network.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds ApiService from NetworkAndRepositoryModule.provideNxApiServiceLite, passing the OkHttpClient taken from
 * clientProvider.
 */
public final class ModuleProvidesApiServiceFactory implements Factory<ApiService> {
  private final NetworkAndRepositoryModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ModuleProvidesApiServiceFactory(NetworkAndRepositoryModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiService get() {
    // The client is fetched from clientProvider on every call, and this class stores neither the
    // client nor the returned service.
    return provideInstance(module, clientProvider.get());
  }

  public static ModuleProvidesApiServiceFactory create(NetworkAndRepositoryModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ModuleProvidesApiServiceFactory(module, clientProvider);
  }

  public static ApiService provideInstance(NetworkAndRepositoryModule module, OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException if provideNxApiServiceLite returns
    // null, so callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideNxApiServiceLite(client));
  }
}
