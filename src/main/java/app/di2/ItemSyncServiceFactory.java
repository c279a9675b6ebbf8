package app.di2;

import android.content.Context;

import com.hl.ecosystem.utils.ConnectionStateManager;

/**
 * Supplies the LearningRepository that NetworkAndRepositoryModule builds from ten dependencies.
 * The module and all providers are fixed at construction and never reassigned.
 */
public final class ItemSyncServiceFactory implements df.Factory<app.repository.LearningRepository> {
  private final NetworkAndRepositoryModule module;

  private final ef.Provider<Context> contextProvider;

  private final ef.Provider<app.persistence.ContentDao> contentDaoProvider;

  private final ef.Provider<app.network.RemoteDataSource> remoteDataSourceProvider;

  private final ef.Provider<app.ui.ExecutorProvider> executorProvider;

  private final ef.Provider<app.download.DownloadManager2> downloadManagerProvider;

  private final ef.Provider<app.state.TinCanManager> tinCanManagerProvider;

  private final ef.Provider<ConnectionStateManager> connectionStateManagerProvider;

  private final ef.Provider<app.repository.UserSessionRepository> userSessionRepositoryProvider;

  /**
   * The module gets this Error wrapper as is. The same type is also handed to SearchRepository and
   * UserSessionRepository, so its element type must stay in step across all three.
   */
  private final ef.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  private final ef.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider;

  public ItemSyncServiceFactory(NetworkAndRepositoryModule module,
      ef.Provider<Context> contextProvider, ef.Provider<app.persistence.ContentDao> contentDaoProvider,
      ef.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      ef.Provider<app.ui.ExecutorProvider> executorProvider,
      ef.Provider<app.download.DownloadManager2> downloadManagerProvider,
      ef.Provider<app.state.TinCanManager> tinCanManagerProvider,
      ef.Provider<ConnectionStateManager> connectionStateManagerProvider,
      ef.Provider<app.repository.UserSessionRepository> userSessionRepositoryProvider,
      ef.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider,
      ef.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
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

  /**
   * Only forwards to the constructor, so its parameter order must match the constructor's exactly.
   */
  public static ItemSyncServiceFactory create(NetworkAndRepositoryModule module,
      ef.Provider<Context> contextProvider, ef.Provider<app.persistence.ContentDao> contentDaoProvider,
      ef.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      ef.Provider<app.ui.ExecutorProvider> executorProvider,
      ef.Provider<app.download.DownloadManager2> downloadManagerProvider,
      ef.Provider<app.state.TinCanManager> tinCanManagerProvider,
      ef.Provider<ConnectionStateManager> connectionStateManagerProvider,
      ef.Provider<app.repository.UserSessionRepository> userSessionRepositoryProvider,
      ef.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider,
      ef.Provider<app.repository.DeepLinkHandler> deepLinkHandlerProvider) {
    return new ItemSyncServiceFactory(module, contextProvider, contentDaoProvider, remoteDataSourceProvider, executorProvider, downloadManagerProvider, tinCanManagerProvider, connectionStateManagerProvider, userSessionRepositoryProvider, errorLiveDataProvider, deepLinkHandlerProvider);
  }

  /**
   * Takes instances that are already resolved, so a caller that holds them can skip the providers.
   * The argument order mirrors provideLearningRepository and has to change whenever that signature
   * does.
   */
  public static app.repository.LearningRepository provide(NetworkAndRepositoryModule module, Context context,
      app.persistence.ContentDao contentDao, app.network.RemoteDataSource remoteDataSource,
      app.ui.ExecutorProvider executorProvider, app.download.DownloadManager2 downloadManager,
      app.state.TinCanManager tinCanManager, ConnectionStateManager connectionStateManager,
      app.repository.UserSessionRepository userSessionRepository,
      androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error> errorLiveData,
      app.repository.DeepLinkHandler deepLinkHandler) {
    return df.Preconditions.e(module.provideLearningRepository(context, contentDao, remoteDataSource, executorProvider, downloadManager, tinCanManager, connectionStateManager, userSessionRepository, errorLiveData, deepLinkHandler));
  }

  @java.lang.Override
  public app.repository.LearningRepository get() {
    // Every provider is resolved on each call, left to right in field order, and the module is
    // asked again. Nothing here keeps the result, so any reuse comes from the providers or the
    // module.
    return provide(module, contextProvider.get(), contentDaoProvider.get(), remoteDataSourceProvider.get(), executorProvider.get(), downloadManagerProvider.get(), tinCanManagerProvider.get(), connectionStateManagerProvider.get(), userSessionRepositoryProvider.get(), errorLiveDataProvider.get(), deepLinkHandlerProvider.get());
  }
}
