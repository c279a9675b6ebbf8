/*
 * Produces DeepLinkHandler instances for Dagger. The module and five providers are fixed at
 * construction, and create only wraps the constructor. Each get call resolves all five providers
 * and passes the values to the static provideInstance, which calls the module method and rejects a
 * null result.
 */
package app.di2;

import app.download.DownloadManager2;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.DeepLinkHandler;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DeepLinkHandler from NetworkAndRepositoryModule.provideDeviceRepository, using five of the dependencies
 * the resource repository factory also takes.
 */
public final class ModuleProvidesDeepLinkHandlerFactory implements Factory<DeepLinkHandler> {
  private final NetworkAndRepositoryModule module;

  private final Provider<ContentDao> apiProvider;

  private final Provider<ExecutorProvider> useCaseProvider;

  private final Provider<RemoteDataSource> repositoryProvider;

  private final Provider<DownloadManager2> preferencesProvider;

  private final Provider<ConnectionStateManager> connectionStateProvider;

  public ModuleProvidesDeepLinkHandlerFactory(NetworkAndRepositoryModule module, Provider<ContentDao> apiProvider,
      Provider<ExecutorProvider> useCaseProvider,
      Provider<RemoteDataSource> repositoryProvider, Provider<DownloadManager2> preferencesProvider,
      Provider<ConnectionStateManager> connectionStateProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectionStateProvider = connectionStateProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // Java evaluates these arguments left to right, so apiProvider is resolved first and
    // connectionStateProvider last. If one provider throws, the later providers are not asked and
    // no handler is built.
    return provideInstance(module, apiProvider.get(), useCaseProvider.get(), repositoryProvider.get(), preferencesProvider.get(), connectionStateProvider.get());
  }

  public static ModuleProvidesDeepLinkHandlerFactory create(NetworkAndRepositoryModule module,
      Provider<ContentDao> apiProvider, Provider<ExecutorProvider> useCaseProvider,
      Provider<RemoteDataSource> repositoryProvider, Provider<DownloadManager2> preferencesProvider,
      Provider<ConnectionStateManager> connectionStateProvider) {
    return new ModuleProvidesDeepLinkHandlerFactory(module, apiProvider, useCaseProvider, repositoryProvider, preferencesProvider, connectionStateProvider);
  }

  public static DeepLinkHandler provideInstance(NetworkAndRepositoryModule module, ContentDao api,
      ExecutorProvider useCase, RemoteDataSource source, DownloadManager2 preferences,
      ConnectionStateManager connectionState) {
    // Arguments go in the order ContentDao, ExecutorProvider, RemoteDataSource, DownloadManager2,
    // ConnectionStateManager. This differs from the resource repository factory, where
    // RemoteDataSource comes before ExecutorProvider. A null result makes checkNotNullFromProvides
    // throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceRepository(api, useCase, source, preferences, connectionState));
  }
}
