/*
 * Builds the app.repository.SearchRepository binding through
 * NetworkAndRepositoryModule.provideContentRepository. Its inputs are a ContentDao, a
 * RemoteDataSource, an ExecutorProvider and a MutableLiveData of Error. The four providers are
 * stored at construction and resolved only inside get(), which then delegates to the static
 * provide(). The same four dependency types also feed ViewDataFactory and ItemSyncServiceFactory,
 * so a change to one of those bindings reaches all three repositories.
 */
package app.di2;

public final class ReportRepositoryFactory implements dagger.internal.Factory<app.repository.SearchRepository> {
  private final NetworkAndRepositoryModule module;

  private final javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider;

  private final javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider;

  /**
   * executorProvider.get() returns an app.ui.ExecutorProvider instance, not an executor.
   */
  private final javax.inject.Provider<app.ui.ExecutorProvider> executorProvider;

  private final javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  public ReportRepositoryFactory(NetworkAndRepositoryModule module,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<app.ui.ExecutorProvider> executorProvider,
      javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider) {
    this.module = module;
    this.contentDaoProvider = contentDaoProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.executorProvider = executorProvider;
    this.errorLiveDataProvider = errorLiveDataProvider;
  }

  public static ReportRepositoryFactory create(NetworkAndRepositoryModule module,
      javax.inject.Provider<app.persistence.ContentDao> contentDaoProvider,
      javax.inject.Provider<app.network.RemoteDataSource> remoteDataSourceProvider,
      javax.inject.Provider<app.ui.ExecutorProvider> executorProvider,
      javax.inject.Provider<androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider) {
    return new ReportRepositoryFactory(module, contentDaoProvider, remoteDataSourceProvider, executorProvider, errorLiveDataProvider);
  }

  public static app.repository.SearchRepository provide(NetworkAndRepositoryModule module,
      app.persistence.ContentDao contentDao, app.network.RemoteDataSource remoteDataSource,
      app.ui.ExecutorProvider executorProvider,
      androidx.lifecycle.MutableLiveData<com.hl.ecosystem.data.remote.models.Error> errorLiveData) {
    // A null SearchRepository from the module becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContentRepository(contentDao, remoteDataSource, executorProvider, errorLiveData));
  }

  @java.lang.Override
  public app.repository.SearchRepository get() {
    // The providers are called in parameter order on every get(), and no repository is kept
    // between calls.
    return provide(module, contentDaoProvider.get(), remoteDataSourceProvider.get(), executorProvider.get(), errorLiveDataProvider.get());
  }
}
