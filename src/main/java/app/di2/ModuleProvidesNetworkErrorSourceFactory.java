/*
 * Resolves the MutableLiveData from errorLiveDataProvider and passes it through the static
 * provideInstance, which calls the module and rejects null. Error here names the imported
 * com.hl.ecosystem.data.remote.models.Error, which shadows java.lang.Error throughout the file.
 */
package app.di2;

import androidx.lifecycle.MutableLiveData;
import app.network.errors.NetworkErrorSource;
import com.hl.ecosystem.data.remote.models.Error;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies NetworkErrorSource from NetworkErrorModule.provideNetworkErrorHandler, given a MutableLiveData of
 * Error.
 */
public final class ModuleProvidesNetworkErrorSourceFactory implements Factory<NetworkErrorSource> {
  private final NetworkErrorModule module;

  /**
   * ModuleProvidesResourceRepositoryFactory also takes a provider of this same MutableLiveData<Error> type.
   */
  private final Provider<MutableLiveData<Error>> errorLiveDataProvider;

  public ModuleProvidesNetworkErrorSourceFactory(NetworkErrorModule module,
      Provider<MutableLiveData<Error>> errorLiveDataProvider) {
    this.module = module;
    this.errorLiveDataProvider = errorLiveDataProvider;
  }

  @Override
  public NetworkErrorSource get() {
    // Whether this factory and the resource repository receive the same LiveData object depends on
    // errorLiveDataProvider, not on this class, which stores nothing between calls.
    return provideInstance(module, errorLiveDataProvider.get());
  }

  public static ModuleProvidesNetworkErrorSourceFactory create(NetworkErrorModule module,
      Provider<MutableLiveData<Error>> errorLiveDataProvider) {
    return new ModuleProvidesNetworkErrorSourceFactory(module, errorLiveDataProvider);
  }

  public static NetworkErrorSource provideInstance(NetworkErrorModule module,
      MutableLiveData<Error> errorLiveData) {
    // checkNotNullFromProvides throws NullPointerException when provideNetworkErrorHandler returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkErrorHandler(errorLiveData));
  }
}
