package app.di2;

import android.app.Application;
import app.tincan.TinCanStore;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies TinCanStore through provideTinCanStore, from the same TinCanModule and Application
 * input as the TinCanManager factory.
 */
public final class ModuleProvidesTinCanStoreFactory implements d_2<TinCanStore> {
  private final TinCanModule module;

  private final a_2<Application> applicationProvider;

  public ModuleProvidesTinCanStoreFactory(TinCanModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ModuleProvidesTinCanStoreFactory create(TinCanModule module,
      a_2<Application> applicationProvider) {
    return new ModuleProvidesTinCanStoreFactory(module, applicationProvider);
  }

  public static TinCanStore provideInstance(TinCanModule module, Application application) {
    return h_2.e(module.provideTinCanStore(application));
  }

  /**
   * Each call resolves the Application provider and asks the module again.
   */
  @Override
  public TinCanStore get() {
    return provideInstance(module, applicationProvider.get());
  }
}
