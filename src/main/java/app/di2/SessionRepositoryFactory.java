package app.di2;

/**
 * Supplies the SessionRepository type that ApiClientFactory passes on to provideContentPlayer. It
 * is built from ApiService and ContentDao.
 */
public final class SessionRepositoryFactory implements df.Factory<hb.SessionRepository> {
  private final CoreModule module;

  private final ef.Provider<app.network.ApiService> apiServiceProvider;

  private final ef.Provider<app.persistence.ContentDao> contentDaoProvider;

  public SessionRepositoryFactory(CoreModule module,
      ef.Provider<app.network.ApiService> apiServiceProvider,
      ef.Provider<app.persistence.ContentDao> contentDaoProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.contentDaoProvider = contentDaoProvider;
  }

  public static SessionRepositoryFactory create(CoreModule module,
      ef.Provider<app.network.ApiService> apiServiceProvider,
      ef.Provider<app.persistence.ContentDao> contentDaoProvider) {
    return new SessionRepositoryFactory(module, apiServiceProvider, contentDaoProvider);
  }

  public static hb.SessionRepository provide(CoreModule module, app.network.ApiService apiService,
      app.persistence.ContentDao contentDao) {
    return df.Preconditions.e(module.provideSessionRepository(apiService, contentDao));
  }

  @java.lang.Override
  public hb.SessionRepository get() {
    // ApiService is resolved before ContentDao, matching the argument order of provide.
    return provide(module, apiServiceProvider.get(), contentDaoProvider.get());
  }
}
