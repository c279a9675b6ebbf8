/*
 * Creates the app.repository.LearningRepository binding by calling
 * NetworkAndRepositoryModule.provideLocalRepository with ten dependencies, each taken from its own
 * javax.inject.Provider. The constructor and create() only store providers, so no dependency is
 * resolved until get() is called. get() resolves all ten providers in the order of provide()'s
 * parameters and passes them to provide(). provide() forwards them to the module and rejects a
 * null result. Two of the inputs are themselves bindings built by factories in this package: a
 * UserSessionRepository and a DeepLinkHandler. The MutableLiveData of Error type it takes also
 * feeds the search and user-session factories here.
 */
package app.di2;

import android.content.Context;

import com.hl.ecosystem.utils.ConnectionStateManager;

public final class ItemSyncServiceFactory implements dagger.internal.Factory<app.repository.LearningRepository> {
  /**
   * The module that owns the construction logic. It must be non-null, since provide() calls
   * provideLocalRepository on it without a check.
   */
  private final NetworkAndRepositoryModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider;

  private final javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider;

  private final javax.inject.Provider<app.ui.ExecutorProvider> executorProvider;

  private final javax.inject.Provider<app.download.DownloadManager2> downloadManagerProvider;

  private final javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider;

  private final javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider;

  private final javax.inject.Provider<app.repository.UserSessionRepository> userSessionRepositoryProvider;

  /**
   * The repository receives the LiveData object itself rather than a value, so anything holding
   * the same instance can observe what is posted to it.
   */
  private final javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  /**
   * This is app.repository.DeepLinkHandler, the same type FeatureFactory takes as its input.
   */
  private final javax.inject.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider;

  public ItemSyncServiceFactory(NetworkAndRepositoryModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<app.ui.ExecutorProvider> executorProvider,
      javax.inject.Provider<app.download.DownloadManager2> downloadManagerProvider,
      javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider,
      javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider,
      javax.inject.Provider<app.repository.UserSessionRepository> userSessionRepositoryProvider,
      javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider,
      javax.inject.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    // The constructor only stores the providers. Resolving them here would force all ten
    // dependencies to exist as soon as the factory is wired.
    this.module = module;
    this.contextProvider = contextProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.executorProvider = executorProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.tinCanManagerProvider = tinCanManagerProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
    this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    this.errorLiveDataProvider = errorLiveDataProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  public static ItemSyncServiceFactory create(NetworkAndRepositoryModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<app.ui.ExecutorProvider> executorProvider,
      javax.inject.Provider<app.download.DownloadManager2> downloadManagerProvider,
      javax.inject.Provider<app.state.TinCanManager> tinCanManagerProvider,
      javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider,
      javax.inject.Provider<app.repository.UserSessionRepository> userSessionRepositoryProvider,
      javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider,
      javax.inject.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    // Forwards to the constructor unchanged.
    return new ItemSyncServiceFactory(module, contextProvider, contentDaoProvider, remoteDataSourceProvider, executorProvider, downloadManagerProvider, tinCanManagerProvider, connectionStateManagerProvider, userSessionRepositoryProvider, errorLiveDataProvider, deepLinkHandlerProvider);
  }

  public static app.repository.LearningRepository provide(NetworkAndRepositoryModule module, Context context,
      app.persistence.ContentDao contentDao, app.network.RemoteDataSource remoteDataSource,
      app.ui.ExecutorProvider executorProvider, app.download.DownloadManager2 downloadManager,
      app.state.TinCanManager tinCanManager, ConnectionStateManager connectionStateManager,
      app.repository.UserSessionRepository userSessionRepository,
      androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error> errorLiveData,
      app.repository.DeepLinkHandler deepLinkHandler) {
    // A null LearningRepository from provideLocalRepository makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocalRepository(context, contentDao, remoteDataSource, executorProvider, downloadManager, tinCanManager, connectionStateManager, userSessionRepository, errorLiveData, deepLinkHandler));
  }

  @java.lang.Override
  public app.repository.LearningRepository get() {
    // The ten providers are resolved left to right before the module is called. If any provider
    // throws, the module is never reached and the exception propagates out of get().
    return provide(module, contextProvider.get(), contentDaoProvider.get(), remoteDataSourceProvider.get(), executorProvider.get(), downloadManagerProvider.get(), tinCanManagerProvider.get(), connectionStateManagerProvider.get(), userSessionRepositoryProvider.get(), errorLiveDataProvider.get(), deepLinkHandlerProvider.get());
  }
}
