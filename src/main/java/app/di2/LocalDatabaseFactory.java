package app.di2;

/**
 * Supplies ResourceSource from CoreModule, built from ResourceRepository together with
 * TinCanManager.
 */
public final class LocalDatabaseFactory implements df.Factory<resource.ResourceSource> {
  private final CoreModule module;

  private final ef.Provider<app.repository.ResourceRepository> resourceRepositoryProvider;

  private final ef.Provider<app.state.TinCanManager> tinCanManagerProvider;

  public LocalDatabaseFactory(CoreModule module,
      ef.Provider<app.repository.ResourceRepository> resourceRepositoryProvider,
      ef.Provider<app.state.TinCanManager> tinCanManagerProvider) {
    this.module = module;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.tinCanManagerProvider = tinCanManagerProvider;
  }

  public static LocalDatabaseFactory create(CoreModule module,
      ef.Provider<app.repository.ResourceRepository> resourceRepositoryProvider,
      ef.Provider<app.state.TinCanManager> tinCanManagerProvider) {
    return new LocalDatabaseFactory(module, resourceRepositoryProvider, tinCanManagerProvider);
  }

  public static resource.ResourceSource provide(CoreModule module,
      app.repository.ResourceRepository resourceRepository, app.state.TinCanManager tinCanManager) {
    return df.Preconditions.e(module.provideResourceSource(resourceRepository, tinCanManager));
  }

  @java.lang.Override
  public resource.ResourceSource get() {
    // Both providers are resolved on every call, with ResourceRepository first, and the module is
    // asked again each time.
    return provide(module, resourceRepositoryProvider.get(), tinCanManagerProvider.get());
  }
}
