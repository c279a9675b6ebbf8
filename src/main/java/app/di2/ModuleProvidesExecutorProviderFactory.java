/*
 * Supplies ExecutorProvider from AppContextModule.provideExecutors and needs no other dependency.
 */
package app.di2;

import app.ui.ExecutorProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProvidesExecutorProviderFactory implements Factory<ExecutorProvider> {
  private final AppContextModule module;

  public ModuleProvidesExecutorProviderFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public ExecutorProvider get() {
    return provideInstance(module);
  }

  public static ModuleProvidesExecutorProviderFactory create(AppContextModule module) {
    return new ModuleProvidesExecutorProviderFactory(module);
  }

  public static ExecutorProvider provideInstance(AppContextModule module) {
    // Each get calls provideExecutors again with no caching here. A null result makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideExecutors());
  }
}
