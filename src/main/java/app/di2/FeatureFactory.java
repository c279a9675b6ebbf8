package app.di2;

/**
 * Adapts app.repository.DeepLinkHandler into app.deeplink.DeepLinkHandler. Both share a simple
 * name, so the types stay fully qualified to avoid an import clash.
 */
public final class FeatureFactory implements df.Factory<app.deeplink.DeepLinkHandler> {
  private final BindingModule module;

  private final ef.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider;

  public FeatureFactory(BindingModule module,
      ef.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    this.module = module;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  public static FeatureFactory create(BindingModule module,
      ef.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    return new FeatureFactory(module, deepLinkHandlerProvider);
  }

  public static app.deeplink.DeepLinkHandler provide(BindingModule module,
      app.repository.DeepLinkHandler deepLinkHandler) {
    return df.Preconditions.e(module.provideDeepLinkHandler(deepLinkHandler));
  }

  @java.lang.Override
  public app.deeplink.DeepLinkHandler get() {
    return provide(module, deepLinkHandlerProvider.get());
  }
}
