/*
 * Derives a Context from the Application for Dagger. get resolves applicationProvider, and the
 * static provideInstance passes the Application to AppContextModule.provideContext and checks the
 * result for null.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesContextFactory implements Factory<Context> {
  /**
   * The module is fixed at construction, and only the Application is fetched on each get call.
   */
  private final AppContextModule module;

  private final Provider<Application> applicationProvider;

  public ModuleProvidesContextFactory(AppContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, applicationProvider.get());
  }

  public static ModuleProvidesContextFactory create(AppContextModule module,
      Provider<Application> applicationProvider) {
    return new ModuleProvidesContextFactory(module, applicationProvider);
  }

  public static Context provideInstance(AppContextModule module, Application application) {
    // checkNotNullFromProvides throws NullPointerException if provideContext returns null.
    return Preconditions.checkNotNullFromProvides(module.provideContext(application));
  }
}
