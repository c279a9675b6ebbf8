package app.di2;

import android.app.Application;
import app.state.TinCanManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies TinCanManager from TinCanModule.provideTinCanManagerModel; its only input is the
 * Application.
 */
public final class ModuleProvidesTinCanManagerFactory implements d_2<TinCanManager> {
  private final TinCanModule module;

  private final a_2<Application> applicationProvider;

  public ModuleProvidesTinCanManagerFactory(TinCanModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The module is called on every get(); any single-instance behaviour has to come from outside
   * this class.
   */
  @Override
  public TinCanManager get() {
    return provideInstance(module, applicationProvider.get());
  }

  public static ModuleProvidesTinCanManagerFactory create(TinCanModule module,
      a_2<Application> applicationProvider) {
    return new ModuleProvidesTinCanManagerFactory(module, applicationProvider);
  }

  public static TinCanManager provideInstance(TinCanModule module, Application application) {
    return h_2.e(module.provideTinCanManagerModel(application));
  }
}
