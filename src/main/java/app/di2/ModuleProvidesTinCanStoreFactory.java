/*
 * Resolves the Application and passes it to the static provideInstance, which calls the module and
 * rejects a null result, yielding AgentUtils.
 */
package app.di2;

import android.app.Application;
import tincan.AgentUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AgentUtils through provideTinCanManager, from the same TinCanModule and Application
 * input as the TinCanManager factory.
 */
public final class ModuleProvidesTinCanStoreFactory implements Factory<AgentUtils> {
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

  public static AgentUtils provideInstance(TinCanModule module, Application application) {
    // This calls provideTinCanManager, not the provideTinCanManagerModel used by
    // ModuleProvidesTinCanManagerFactory, so the two factories reach different module methods.
    // checkNotNullFromProvides throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(module.provideTinCanManager(application));
  }

  @Override
  public AgentUtils get() {
    return provideInstance(module, applicationProvider.get());
  }
}
