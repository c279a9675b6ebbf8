package app.di2;

import android.content.Context;
import androidx.lifecycle.c0_2;
import app.download.DownloadManager2;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.ResourceRepository;
import app.repository.UserSessionRepository;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.data.remote.models.Error;
import com.hl.ecosystem.utils.ConnectionStateManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies ResourceRepository through AppModule.provideRepository, which takes nine dependencies.
 * This factory resolves all of them on each get() call.
 */
public final class ModuleProvidesResourceRepositoryFactory implements d_2<ResourceRepository> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  /**
   * Field names do not match their types: apiProvider yields ContentDao, repositoryProvider
   * RemoteDataSource, useCaseProvider ExecutorProvider, preferencesProvider DownloadManager2,
   * sessionProvider TinCanManager and configProvider UserSessionRepository.
   */
  private final a_2<ContentDao> apiProvider;

  private final a_2<RemoteDataSource> repositoryProvider;

  private final a_2<ExecutorProvider> useCaseProvider;

  private final a_2<DownloadManager2> preferencesProvider;

  private final a_2<TinCanManager> sessionProvider;

  private final a_2<ConnectionStateManager> connectionStateProvider;

  private final a_2<UserSessionRepository> configProvider;

  private final a_2<c0_2<Error>> errorLiveDataProvider;

  public ModuleProvidesResourceRepositoryFactory(AppModule module, a_2<Context> contextProvider,
      a_2<ContentDao> apiProvider, a_2<RemoteDataSource> repositoryProvider,
      a_2<ExecutorProvider> useCaseProvider,
      a_2<DownloadManager2> preferencesProvider, a_2<TinCanManager> sessionProvider,
      a_2<ConnectionStateManager> connectionStateProvider,
      a_2<UserSessionRepository> configProvider,
      a_2<c0_2<Error>> errorLiveDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.configProvider = configProvider;
    this.errorLiveDataProvider = errorLiveDataProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in parameter order.
   * Any dependency with construction side effects runs in that order.
   */
  @Override
  public ResourceRepository get() {
    return provideInstance(module, contextProvider.get(), apiProvider.get(), repositoryProvider.get(), useCaseProvider.get(), preferencesProvider.get(), sessionProvider.get(), connectionStateProvider.get(), configProvider.get(), errorLiveDataProvider.get());
  }

  public static ModuleProvidesResourceRepositoryFactory create(AppModule module, a_2<Context> contextProvider,
      a_2<ContentDao> apiProvider, a_2<RemoteDataSource> repositoryProvider,
      a_2<ExecutorProvider> useCaseProvider,
      a_2<DownloadManager2> preferencesProvider, a_2<TinCanManager> sessionProvider,
      a_2<ConnectionStateManager> connectionStateProvider,
      a_2<UserSessionRepository> configProvider,
      a_2<c0_2<Error>> errorLiveDataProvider) {
    return new ModuleProvidesResourceRepositoryFactory(module, contextProvider, apiProvider, repositoryProvider, useCaseProvider, preferencesProvider, sessionProvider, connectionStateProvider, configProvider, errorLiveDataProvider);
  }

  /**
   * Arguments are forwarded unchanged, and in the same order, to provideRepository.
   */
  public static ResourceRepository provideInstance(AppModule module, Context context, ContentDao api,
      RemoteDataSource source, ExecutorProvider useCase, DownloadManager2 preferences,
      TinCanManager session, ConnectionStateManager connectionState, UserSessionRepository config,
      c0_2<Error> errorLiveData) {
    return h_2.e(module.provideRepository(context, api, source, useCase, preferences, session, connectionState, config, errorLiveData));
  }
}
