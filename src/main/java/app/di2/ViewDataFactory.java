/*
 * Builds the app.repository.UserSessionRepository binding through
 * NetworkAndRepositoryModule.provideUserRepository from six dependencies held as providers.
 * Nothing is resolved at construction. get() resolves each provider in parameter order and passes
 * the values to the static provide(), which rejects a null result. Four inputs match
 * ReportRepositoryFactory's in type: the DAO, the remote source, the executor provider and the
 * error LiveData. It also takes a ConnectionStateManager and a DeviceInfo. ItemSyncServiceFactory
 * takes a provider of the type built here.
 */
package app.di2;

import com.hl.ecosystem.utils.ConnectionStateManager;

public final class ViewDataFactory implements dagger.internal.Factory<app.repository.UserSessionRepository> {
  private final NetworkAndRepositoryModule module;

  private final javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider;

  private final javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider;

  private final javax.inject.Provider<app.ui.ExecutorProvider> executorProvider;

  /**
   * The MutableLiveData is passed as an object, so the repository and any other holder of the same
   * instance see the same posted values.
   */
  private final javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  /**
   * ConnectionStateManager and DeviceInfo are the two inputs this factory has beyond
   * ReportRepositoryFactory's four.
   */
  private final javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider;

  private final javax.inject.Provider<app.deviceinfo.DeviceInfo> deviceInfoProvider;

  public ViewDataFactory(NetworkAndRepositoryModule module,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<app.ui.ExecutorProvider> executorProvider,
      javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider,
      javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider,
      javax.inject.Provider<app.deviceinfo.DeviceInfo> deviceInfoProvider) {
    // Storing providers rather than values keeps all six dependencies unresolved until the first
    // get().
    this.module = module;
    this.contentDaoProvider = contentDaoProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.executorProvider = executorProvider;
    this.errorLiveDataProvider = errorLiveDataProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static ViewDataFactory create(NetworkAndRepositoryModule module,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<app.ui.ExecutorProvider> executorProvider,
      javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider,
      javax.inject.Provider<ConnectionStateManager> connectionStateManagerProvider,
      javax.inject.Provider<app.deviceinfo.DeviceInfo> deviceInfoProvider) {
    return new ViewDataFactory(module, contentDaoProvider, remoteDataSourceProvider, executorProvider, errorLiveDataProvider, connectionStateManagerProvider, deviceInfoProvider);
  }

  public static app.repository.UserSessionRepository provide(NetworkAndRepositoryModule module,
      app.persistence.ContentDao contentDao, app.network.RemoteDataSource remoteDataSource,
      app.ui.ExecutorProvider executorProvider,
      androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error> errorLiveData,
      ConnectionStateManager connectionStateManager, app.deviceinfo.DeviceInfo deviceInfo) {
    // checkNotNullFromProvides turns a null from provideUserRepository into a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository(contentDao, remoteDataSource, executorProvider, errorLiveData, connectionStateManager, deviceInfo));
  }

  @java.lang.Override
  public app.repository.UserSessionRepository get() {
    // If any provider throws, the later providers and the module are not called, and the exception
    // leaves get().
    return provide(module, contentDaoProvider.get(), remoteDataSourceProvider.get(), executorProvider.get(), errorLiveDataProvider.get(), connectionStateManagerProvider.get(), deviceInfoProvider.get());
  }
}
