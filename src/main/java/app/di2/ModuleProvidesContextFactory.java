package app.di2;

import android.app.Application;
import android.content.Context;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies the Context binding by passing the Application to AppContextModule.provideContext.
 */
public final class ModuleProvidesContextFactory implements d_2<Context> {
  private final AppContextModule module;

  private final a_2<Application> applicationProvider;

  public ModuleProvidesContextFactory(AppContextModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is fetched on each call; this class stores no Context.
   */
  @Override
  public Context get() {
    return provideInstance(module, applicationProvider.get());
  }

  public static ModuleProvidesContextFactory create(AppContextModule module,
      a_2<Application> applicationProvider) {
    return new ModuleProvidesContextFactory(module, applicationProvider);
  }

  public static Context provideInstance(AppContextModule module, Application application) {
    return h_2.e(module.provideContext(application));
  }
}
