/*
 * Produces PlaylistRepository from the same six inputs as ViewModelDependenciesFactory, the DAO,
 * remote source, executors, error LiveData, connection state and session, but calls
 * provideUserSyncRepository instead of provideSyncRepository. get() resolves each provider in
 * field order and passes the values through the static method to the module. A change to one input
 * list likely belongs in both factories.
 */
package app.di2;

import androidx.lifecycle.MutableLiveData;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.PlaylistRepository;
import app.repository.UserSessionRepository;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.data.remote.models.Error;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds PlaylistRepository through NetworkAndRepositoryModule.provideUserSyncRepository from the DAO, the remote
 * source, the executors, the error live data, the connection state and the user session.
 */
public final class ViewModelFactory implements Factory<PlaylistRepository> {
    private final NetworkAndRepositoryModule module;
    /**
     * Yields the ContentDao, the first module argument.
     */
    private final Provider<ContentDao> repositoryProvider;
    /**
     * Yields the RemoteDataSource, the second module argument.
     */
    private final Provider<RemoteDataSource> browseProvider;
    /**
     * Yields the ExecutorProvider, the third module argument; the error LiveData, connection
     * manager and session follow in field order.
     */
    private final Provider<ExecutorProvider> eventsProvider;
    private final Provider<MutableLiveData<Error>> errorLiveDataProvider;
    private final Provider<ConnectionStateManager> connectionStateProvider;
    private final Provider<UserSessionRepository> userSessionRepositoryProvider;

    public ViewModelFactory(NetworkAndRepositoryModule module, Provider<ContentDao> repositoryProvider, Provider<RemoteDataSource> browseProvider, Provider<ExecutorProvider> eventsProvider, Provider<MutableLiveData<Error>> errorLiveDataProvider, Provider<ConnectionStateManager> connectionStateProvider, Provider<UserSessionRepository> userSessionRepositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.browseProvider = browseProvider;
        this.eventsProvider = eventsProvider;
        this.errorLiveDataProvider = errorLiveDataProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    }

    public static ViewModelFactory create(NetworkAndRepositoryModule module, Provider<ContentDao> repositoryProvider, Provider<RemoteDataSource> browseProvider, Provider<ExecutorProvider> eventsProvider, Provider<MutableLiveData<Error>> errorLiveDataProvider, Provider<ConnectionStateManager> connectionStateProvider, Provider<UserSessionRepository> userSessionRepositoryProvider) {
        return new ViewModelFactory(module, repositoryProvider, browseProvider, eventsProvider, errorLiveDataProvider, connectionStateProvider, userSessionRepositoryProvider);
    }

    public static PlaylistRepository providePlaylistRepository(NetworkAndRepositoryModule instance, ContentDao contentDao, RemoteDataSource remoteDataSource, ExecutorProvider executorProvider, MutableLiveData<Error> liveData, ConnectionStateManager connectionStateManager, UserSessionRepository userSessionRepository) {
        // The six parameter types all differ, so a reordering mistake fails to compile; a null
        // module result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideUserSyncRepository(contentDao, remoteDataSource, executorProvider, liveData, connectionStateManager, userSessionRepository));
    }

    @Override
    public PlaylistRepository get() {
        // Providers are resolved left to right on each call with nothing cached; if one throws,
        // the later ones and the module call are skipped.
        return providePlaylistRepository(module, repositoryProvider.get(), browseProvider.get(), eventsProvider.get(), errorLiveDataProvider.get(), connectionStateProvider.get(), userSessionRepositoryProvider.get());
    }
}
