/*
 * Produces a resource.ResourceSource by handing a ResourceRepository and a TinCanManager to
 * CoreModule.provideTinCanUseCase. Both inputs stay behind providers until get() runs. Each get()
 * resolves them anew and calls the module again.
 */
package app.di2;

public final class LocalDatabaseFactory implements dagger.internal.Factory<resource.ResourceSource> {
  private final CoreModule module;

  private final javax.inject.Provider<app.repository.ResourceRepository> resourceRepositoryProvider;

  private final javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider;

  public LocalDatabaseFactory(CoreModule module,
      javax.inject.Provider<app.repository.ResourceRepository> resourceRepositoryProvider,
      javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider) {
    this.module = module;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.tinCanManagerProvider = tinCanManagerProvider;
  }

  public static LocalDatabaseFactory create(CoreModule module,
      javax.inject.Provider<app.repository.ResourceRepository> resourceRepositoryProvider,
      javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider) {
    return new LocalDatabaseFactory(module, resourceRepositoryProvider, tinCanManagerProvider);
  }

  public static resource.ResourceSource provide(CoreModule module,
      app.repository.ResourceRepository resourceRepository, app.state.TinCanManager tinCanManager) {
    // The module's result goes through checkNotNullFromProvides, so a null ResourceSource surfaces
    // here as a NullPointerException instead of later.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTinCanUseCase(resourceRepository, tinCanManager));
  }

  @java.lang.Override
  public resource.ResourceSource get() {
    // resourceRepositoryProvider is resolved before tinCanManagerProvider, following Java's
    // left-to-right argument evaluation.
    return provide(module, resourceRepositoryProvider.get(), tinCanManagerProvider.get());
  }
}
