package app.di2;

import android.app.Application;
import app.tincan.TinCanStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TinCanStore through provideTinCanStore, from the same TinCanModule and Application
 * input as the TinCanManager factory.
 */
public final class ModuleProvidesTinCanStoreFactory implements Factory<TinCanStore> {
  private final TinCanModule module;

  private final Provider<Application> applicationProvider;

  public ModuleProvidesTinCanStoreFactory(TinCanModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ModuleProvidesTinCanStoreFactory create(TinCanModule module,
      Provider<Application> applicationProvider) {
    return new ModuleProvidesTinCanStoreFactory(module, applicationProvider);
  }

  public static TinCanStore provideInstance(TinCanModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideTinCanStore(application));
  }

  /**
   * Each call resolves the Application provider and asks the module again.
   */
  @Override
  public TinCanStore get() {
    return provideInstance(module, applicationProvider.get());
  }
}
