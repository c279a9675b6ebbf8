/*
 * Builds TinCanManager from the Application through TinCanModule.provideTinCanManagerModel. get
 * resolves applicationProvider and delegates to the static provideInstance.
 */
package app.di2;

import android.app.Application;
import app.state.TinCanManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesTinCanManagerFactory implements Factory<TinCanManager> {
  private final TinCanModule module;

  private final Provider<Application> applicationProvider;

  public ModuleProvidesTinCanManagerFactory(TinCanModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TinCanManager get() {
    // No TinCanManager is cached here, so each get calls the module method again.
    return provideInstance(module, applicationProvider.get());
  }

  public static ModuleProvidesTinCanManagerFactory create(TinCanModule module,
      Provider<Application> applicationProvider) {
    return new ModuleProvidesTinCanManagerFactory(module, applicationProvider);
  }

  public static TinCanManager provideInstance(TinCanModule module, Application application) {
    // A null from provideTinCanManagerModel makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTinCanManagerModel(application));
  }
}
