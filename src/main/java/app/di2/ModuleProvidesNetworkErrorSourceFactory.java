package app.di2;

import androidx.lifecycle.c0_2;
import app.network.errors.NetworkErrorSource;
import com.hl.ecosystem.data.remote.models.Error;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies NetworkErrorSource from NetworkErrorModule.provideNetworkErrorHandler, given a c0_2 of
 * Error.
 */
public final class ModuleProvidesNetworkErrorSourceFactory implements d_2<NetworkErrorSource> {
  private final NetworkErrorModule module;

  /**
   * ModuleProvidesResourceRepositoryFactory also takes a provider of this same c0_2<Error> type.
   */
  private final a_2<c0_2<Error>> errorLiveDataProvider;

  public ModuleProvidesNetworkErrorSourceFactory(NetworkErrorModule module,
      a_2<c0_2<Error>> errorLiveDataProvider) {
    this.module = module;
    this.errorLiveDataProvider = errorLiveDataProvider;
  }

  /**
   * Nothing is stored; the holder is fetched per call.
   */
  @Override
  public NetworkErrorSource get() {
    return provideInstance(module, errorLiveDataProvider.get());
  }

  public static ModuleProvidesNetworkErrorSourceFactory create(NetworkErrorModule module,
      a_2<c0_2<Error>> errorLiveDataProvider) {
    return new ModuleProvidesNetworkErrorSourceFactory(module, errorLiveDataProvider);
  }

  public static NetworkErrorSource provideInstance(NetworkErrorModule module,
      c0_2<Error> errorLiveData) {
    return h_2.e(module.provideNetworkErrorHandler(errorLiveData));
  }
}
