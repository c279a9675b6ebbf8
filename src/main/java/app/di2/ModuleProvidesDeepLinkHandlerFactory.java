package app.di2;

import app.download.DownloadManager2;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.DeepLinkHandler;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.utils.ConnectionStateManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies DeepLinkHandler from AppModule.provideDeviceRepository, using five of the dependencies
 * the resource repository factory also takes.
 */
public final class ModuleProvidesDeepLinkHandlerFactory implements d_2<DeepLinkHandler> {
  private final AppModule module;

  /**
   * As in the resource repository factory, apiProvider yields ContentDao, useCaseProvider
   * ExecutorProvider, repositoryProvider RemoteDataSource and preferencesProvider
   * DownloadManager2.
   */
  private final a_2<ContentDao> apiProvider;

  private final a_2<ExecutorProvider> useCaseProvider;

  private final a_2<RemoteDataSource> repositoryProvider;

  private final a_2<DownloadManager2> preferencesProvider;

  private final a_2<ConnectionStateManager> connectionStateProvider;

  public ModuleProvidesDeepLinkHandlerFactory(AppModule module, a_2<ContentDao> apiProvider,
      a_2<ExecutorProvider> useCaseProvider,
      a_2<RemoteDataSource> repositoryProvider, a_2<DownloadManager2> preferencesProvider,
      a_2<ConnectionStateManager> connectionStateProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectionStateProvider = connectionStateProvider;
  }

  /**
   * The argument order here (dao, executors, remote source, download manager, connection state)
   * differs from provideRepository's, so keep each list matched to its own module method.
   */
  @Override
  public DeepLinkHandler get() {
    return provideInstance(module, apiProvider.get(), useCaseProvider.get(), repositoryProvider.get(), preferencesProvider.get(), connectionStateProvider.get());
  }

  public static ModuleProvidesDeepLinkHandlerFactory create(AppModule module,
      a_2<ContentDao> apiProvider, a_2<ExecutorProvider> useCaseProvider,
      a_2<RemoteDataSource> repositoryProvider, a_2<DownloadManager2> preferencesProvider,
      a_2<ConnectionStateManager> connectionStateProvider) {
    return new ModuleProvidesDeepLinkHandlerFactory(module, apiProvider, useCaseProvider, repositoryProvider, preferencesProvider, connectionStateProvider);
  }

  public static DeepLinkHandler provideInstance(AppModule module, ContentDao api,
      ExecutorProvider useCase, RemoteDataSource source, DownloadManager2 preferences,
      ConnectionStateManager connectionState) {
    return h_2.e(module.provideDeviceRepository(api, useCase, source, preferences, connectionState));
  }
}
