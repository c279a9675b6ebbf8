/*
 * Builds ResourceRepository for Dagger. The constructor and the static create both store the
 * module and nine providers. get resolves each provider and passes the values to the static
 * provideInstance, which forwards them to the module method in the same order and rejects a null
 * result. Error is the imported com.hl.ecosystem.data.remote.models.Error, which shadows
 * java.lang.Error in this file.
 */
package app.di2;

import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import app.download.DownloadManager2;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.ResourceRepository;
import app.repository.UserSessionRepository;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.data.remote.models.Error;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ResourceRepository through NetworkAndRepositoryModule.provideRepository, which takes nine dependencies.
 * This factory resolves all of them on each get() call.
 */
public final class ModuleProvidesResourceRepositoryFactory implements Factory<ResourceRepository> {
  private final NetworkAndRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ContentDao> apiProvider;

  /**
   * Supplies the RemoteDataSource, which provideRepository receives third, after the ContentDao
   * and before the ExecutorProvider. The deep link handler factory orders these two the other way
   * round.
   */
  private final Provider<RemoteDataSource> repositoryProvider;

  private final Provider<ExecutorProvider> useCaseProvider;

  private final Provider<DownloadManager2> preferencesProvider;

  private final Provider<TinCanManager> sessionProvider;

  private final Provider<ConnectionStateManager> connectionStateProvider;

  private final Provider<UserSessionRepository> configProvider;

  /**
   * Resolved last in get and passed as the final argument of provideRepository.
   */
  private final Provider<MutableLiveData<Error>> errorLiveDataProvider;

  public ModuleProvidesResourceRepositoryFactory(NetworkAndRepositoryModule module, Provider<Context> contextProvider,
      Provider<ContentDao> apiProvider, Provider<RemoteDataSource> repositoryProvider,
      Provider<ExecutorProvider> useCaseProvider,
      Provider<DownloadManager2> preferencesProvider, Provider<TinCanManager> sessionProvider,
      Provider<ConnectionStateManager> connectionStateProvider,
      Provider<UserSessionRepository> configProvider,
      Provider<MutableLiveData<Error>> errorLiveDataProvider) {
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

  @Override
  public ResourceRepository get() {
    // Java evaluates these arguments left to right, so contextProvider is asked first and
    // errorLiveDataProvider last. If any provider throws, the later ones are not asked and
    // provideRepository is not called.
    return provideInstance(module, contextProvider.get(), apiProvider.get(), repositoryProvider.get(), useCaseProvider.get(), preferencesProvider.get(), sessionProvider.get(), connectionStateProvider.get(), configProvider.get(), errorLiveDataProvider.get());
  }

  /**
   * create takes the same ten arguments in the same order as the constructor and adds nothing
   * else.
   */
  public static ModuleProvidesResourceRepositoryFactory create(NetworkAndRepositoryModule module, Provider<Context> contextProvider,
      Provider<ContentDao> apiProvider, Provider<RemoteDataSource> repositoryProvider,
      Provider<ExecutorProvider> useCaseProvider,
      Provider<DownloadManager2> preferencesProvider, Provider<TinCanManager> sessionProvider,
      Provider<ConnectionStateManager> connectionStateProvider,
      Provider<UserSessionRepository> configProvider,
      Provider<MutableLiveData<Error>> errorLiveDataProvider) {
    return new ModuleProvidesResourceRepositoryFactory(module, contextProvider, apiProvider, repositoryProvider, useCaseProvider, preferencesProvider, sessionProvider, connectionStateProvider, configProvider, errorLiveDataProvider);
  }

  public static ResourceRepository provideInstance(NetworkAndRepositoryModule module, Context context, ContentDao api,
      RemoteDataSource source, ExecutorProvider useCase, DownloadManager2 preferences,
      TinCanManager session, ConnectionStateManager connectionState, UserSessionRepository config,
      MutableLiveData<Error> errorLiveData) {
    // checkNotNullFromProvides throws NullPointerException if provideRepository returns null. This
    // class stores no repository, so every get builds through the module again.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(context, api, source, useCase, preferences, session, connectionState, config, errorLiveData));
  }
}
