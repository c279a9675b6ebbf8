/*
 * Supplies xapi.SessionRepository by calling CoreModule.provideXApi with an ApiService and a
 * ContentDao. Both are taken from providers when get() runs. ApiClientFactory in this package
 * takes a provider of this same type for its ContentPlayer.
 */
package app.di2;

public final class SessionRepositoryFactory implements dagger.internal.Factory<xapi.SessionRepository> {
  private final CoreModule module;

  private final javax.inject.Provider<app.network.ApiService> apiServiceProvider;

  private final javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider;

  public SessionRepositoryFactory(CoreModule module,
      javax.inject.Provider<app.network.ApiService> apiServiceProvider,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.contentDaoProvider = contentDaoProvider;
  }

  public static SessionRepositoryFactory create(CoreModule module,
      javax.inject.Provider<app.network.ApiService> apiServiceProvider,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider) {
    return new SessionRepositoryFactory(module, apiServiceProvider, contentDaoProvider);
  }

  public static xapi.SessionRepository provide(CoreModule module, app.network.ApiService apiService,
      app.persistence.ContentDao contentDao) {
    // checkNotNullFromProvides throws a NullPointerException if provideXApi returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideXApi(apiService, contentDao));
  }

  @java.lang.Override
  public xapi.SessionRepository get() {
    // apiServiceProvider is resolved before contentDaoProvider, and both are resolved again on
    // each call.
    return provide(module, apiServiceProvider.get(), contentDaoProvider.get());
  }
}
