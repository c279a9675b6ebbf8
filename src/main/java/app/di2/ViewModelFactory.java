package app.di2;

import androidx.lifecycle.c0_2;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.PlaylistRepository;
import app.repository.UserSessionRepository;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.data.remote.models.Error;
import com.hl.ecosystem.utils.ConnectionStateManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Builds PlaylistRepository through AppModule.provideUserSyncRepository from the DAO, the remote
 * source, the executors, the error live data, the connection state and the user session.
 */
public final class ViewModelFactory implements d_2<PlaylistRepository> {
    private final AppModule module;
    private final a_2<ContentDao> repositoryProvider;
    private final a_2<RemoteDataSource> browseProvider;
    private final a_2<ExecutorProvider> eventsProvider;
    private final a_2<c0_2<Error>> errorLiveDataProvider;
    private final a_2<ConnectionStateManager> connectionStateProvider;
    private final a_2<UserSessionRepository> userSessionRepositoryProvider;

    /**
     * Takes the same six provider types as ViewModelDependenciesFactory; only the module method
     * and the returned type differ.
     */
    public ViewModelFactory(AppModule module, a_2<ContentDao> repositoryProvider, a_2<RemoteDataSource> browseProvider, a_2<ExecutorProvider> eventsProvider, a_2<c0_2<Error>> errorLiveDataProvider, a_2<ConnectionStateManager> connectionStateProvider, a_2<UserSessionRepository> userSessionRepositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.browseProvider = browseProvider;
        this.eventsProvider = eventsProvider;
        this.errorLiveDataProvider = errorLiveDataProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    }

    public static ViewModelFactory create(AppModule module, a_2<ContentDao> repositoryProvider, a_2<RemoteDataSource> browseProvider, a_2<ExecutorProvider> eventsProvider, a_2<c0_2<Error>> errorLiveDataProvider, a_2<ConnectionStateManager> connectionStateProvider, a_2<UserSessionRepository> userSessionRepositoryProvider) {
        return new ViewModelFactory(module, repositoryProvider, browseProvider, eventsProvider, errorLiveDataProvider, connectionStateProvider, userSessionRepositoryProvider);
    }

    /**
     * The argument order follows provideUserSyncRepository. Every type is distinct, so a
     * reordering fails to compile instead of mixing up values.
     */
    public static PlaylistRepository providePlaylistRepository(AppModule instance, ContentDao contentDao, RemoteDataSource remoteDataSource, ExecutorProvider executorProvider, c0_2<Error> liveData, ConnectionStateManager connectionStateManager, UserSessionRepository userSessionRepository) {
        return h_2.e(instance.provideUserSyncRepository(contentDao, remoteDataSource, executorProvider, liveData, connectionStateManager, userSessionRepository));
    }

    @Override
    public PlaylistRepository get() {
        // Each call reads all six providers again and keeps no PlaylistRepository.
        return providePlaylistRepository(module, repositoryProvider.get(), browseProvider.get(), eventsProvider.get(), errorLiveDataProvider.get(), connectionStateProvider.get(), userSessionRepositoryProvider.get());
    }
}
