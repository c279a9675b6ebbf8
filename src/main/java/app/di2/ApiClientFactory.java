package app.di2;

import android.app.Application;

import com.hl.ecosystem.utils.ConnectionStateManager;

/**
 * Supplies the ContentPlayer from CoreModule. Its SessionRepository is the same type that
 * SessionRepositoryFactory produces.
 */
public final class ApiClientFactory implements df.Factory<app.contentplay.ContentPlayer> {
  private final CoreModule module;

  private final ef.Provider<Application> applicationProvider;

  private final ef.Provider<app.persistence.ContentDao> contentDaoProvider;

  private final ef.Provider<app.state.TinCanManager> tinCanManagerProvider;

  private final ef.Provider<ConnectionStateManager> connectionStateManagerProvider;

  private final ef.Provider<hb.SessionRepository> sessionRepositoryProvider;

  public ApiClientFactory(CoreModule module, ef.Provider<Application> applicationProvider,
      ef.Provider<app.persistence.ContentDao> contentDaoProvider,
      ef.Provider<app.state.TinCanManager> tinCanManagerProvider,
      ef.Provider<ConnectionStateManager> connectionStateManagerProvider,
      ef.Provider<hb.SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.tinCanManagerProvider = tinCanManagerProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static ApiClientFactory create(CoreModule module,
      ef.Provider<Application> applicationProvider, ef.Provider<app.persistence.ContentDao> contentDaoProvider,
      ef.Provider<app.state.TinCanManager> tinCanManagerProvider,
      ef.Provider<ConnectionStateManager> connectionStateManagerProvider,
      ef.Provider<hb.SessionRepository> sessionRepositoryProvider) {
    return new ApiClientFactory(module, applicationProvider, contentDaoProvider, tinCanManagerProvider, connectionStateManagerProvider, sessionRepositoryProvider);
  }

  /**
   * Static form for instances that are already resolved. The argument order mirrors
   * provideContentPlayer.
   */
  public static app.contentplay.ContentPlayer provide(CoreModule module, Application application,
      app.persistence.ContentDao contentDao, app.state.TinCanManager tinCanManager,
      ConnectionStateManager connectionStateManager, hb.SessionRepository sessionRepository) {
    return df.Preconditions.e(module.provideContentPlayer(application, contentDao, tinCanManager, connectionStateManager, sessionRepository));
  }

  @java.lang.Override
  public app.contentplay.ContentPlayer get() {
    // All five providers are resolved on every call, in field order. Whatever the module returns
    // goes straight back and is not held here.
    return provide(module, applicationProvider.get(), contentDaoProvider.get(), tinCanManagerProvider.get(), connectionStateManagerProvider.get(), sessionRepositoryProvider.get());
  }
}
