/*
 * Supplies an app.deeplink.DeepLinkHandler by passing an app.repository.DeepLinkHandler, fetched
 * lazily from its provider, to BindingModule.provideBindingUseCase. The two types share a simple
 * name but live in different packages.
 */
package app.di2;

public final class FeatureFactory implements dagger.internal.Factory<app.deeplink.DeepLinkHandler> {
  private final BindingModule module;

  private final javax.inject.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider;

  public FeatureFactory(BindingModule module,
      javax.inject.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    this.module = module;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  public static FeatureFactory create(BindingModule module,
      javax.inject.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    return new FeatureFactory(module, deepLinkHandlerProvider);
  }

  public static app.deeplink.DeepLinkHandler provide(BindingModule module,
      app.repository.DeepLinkHandler deepLinkHandler) {
    // A null result from provideBindingUseCase is turned into a NullPointerException rather than
    // returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBindingUseCase(deepLinkHandler));
  }

  @java.lang.Override
  public app.deeplink.DeepLinkHandler get() {
    // Each call resolves the provider and calls the module afresh; nothing is stored.
    return provide(module, deepLinkHandlerProvider.get());
  }
}
