package app.di2;

import app.ui.ExecutorProvider;
import df.d_2;
import df.h_2;

/**
 * Supplies ExecutorProvider from AppContextModule, with no provider inputs.
 */
public final class ModuleProvidesExecutorProviderFactory implements d_2<ExecutorProvider> {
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

  /**
   * Static entry point; the module is the only argument it needs.
   */
  public static ExecutorProvider provideInstance(AppContextModule module) {
    return h_2.e(module.provideExecutors());
  }
}
