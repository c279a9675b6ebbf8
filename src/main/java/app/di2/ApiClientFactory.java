/*
 * Builds an app.contentplay.ContentPlayer for Dagger by handing five dependencies to
 * CoreModule.provideMainRepository. Each dependency is held as a javax.inject.Provider. None is
 * resolved when the factory is built, only when get() runs. get() pulls every provider and passes
 * the values to the static provide(). Callers that already hold the instances can call provide()
 * directly and skip the providers.
 */
package app.di2;

import android.app.Application;

import com.hl.ecosystem.utils.ConnectionStateManager;

public final class ApiClientFactory implements dagger.internal.Factory<app.contentplay.ContentPlayer> {
  /**
   * The module whose provideMainRepository method does the actual construction. It must be
   * non-null, because provide() calls it without a check.
   */
  private final CoreModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider;

  private final javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider;

  private final javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider;

  private final javax.inject.Provider<xapi.SessionRepository> sessionRepositoryProvider;

  public ApiClientFactory(CoreModule module, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider,
      javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider,
      javax.inject.Provider<xapi.SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.tinCanManagerProvider = tinCanManagerProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static ApiClientFactory create(CoreModule module,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider,
      javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider,
      javax.inject.Provider<xapi.SessionRepository> sessionRepositoryProvider) {
    // Only forwards to the constructor, with the arguments in the same order.
    return new ApiClientFactory(module, applicationProvider, contentDaoProvider, tinCanManagerProvider, connectionStateManagerProvider, sessionRepositoryProvider);
  }

  public static app.contentplay.ContentPlayer provide(CoreModule module, Application application,
      app.persistence.ContentDao contentDao, app.state.TinCanManager tinCanManager,
      ConnectionStateManager connectionStateManager, xapi.SessionRepository sessionRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a ContentPlayer from here is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMainRepository(application, contentDao, tinCanManager, connectionStateManager, sessionRepository));
  }

  @java.lang.Override
  public app.contentplay.ContentPlayer get() {
    // The providers are resolved left to right in parameter order on every call. No result is
    // cached here, so each get() reaches the module again.
    return provide(module, applicationProvider.get(), contentDaoProvider.get(), tinCanManagerProvider.get(), connectionStateManagerProvider.get(), sessionRepositoryProvider.get());
  }
}
