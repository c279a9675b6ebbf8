package app.di2;

import androidx.lifecycle.c0_2;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.EventRepository;
import app.repository.UserSessionRepository;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.data.remote.models.Error;
import com.hl.ecosystem.utils.ConnectionStateManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Builds EventRepository through AppModule.provideSyncRepository from six dependencies: the DAO,
 * the remote source, the executors, the error live data, the connection state and the user
 * session.
 */
public final class ViewModelDependenciesFactory implements d_2<EventRepository> {
    private final AppModule module;
    private final a_2<ContentDao> repositoryProvider;
    private final a_2<RemoteDataSource> browseProvider;
    private final a_2<ExecutorProvider> eventsProvider;
    private final a_2<c0_2<Error>> errorLiveDataProvider;
    private final a_2<ConnectionStateManager> connectionStateProvider;
    private final a_2<UserSessionRepository> userSessionRepositoryProvider;

    /**
     * Takes the same six provider types as ViewModelFactory; the two differ only in which module
     * method they call and which type they return.
     */
    public ViewModelDependenciesFactory(AppModule module, a_2<ContentDao> repositoryProvider, a_2<RemoteDataSource> browseProvider, a_2<ExecutorProvider> eventsProvider, a_2<c0_2<Error>> errorLiveDataProvider, a_2<ConnectionStateManager> connectionStateProvider, a_2<UserSessionRepository> userSessionRepositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.browseProvider = browseProvider;
        this.eventsProvider = eventsProvider;
        this.errorLiveDataProvider = errorLiveDataProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    }

    public static ViewModelDependenciesFactory create(AppModule module, a_2<ContentDao> repositoryProvider, a_2<RemoteDataSource> browseProvider, a_2<ExecutorProvider> eventsProvider, a_2<c0_2<Error>> errorLiveDataProvider, a_2<ConnectionStateManager> connectionStateProvider, a_2<UserSessionRepository> userSessionRepositoryProvider) {
        return new ViewModelDependenciesFactory(module, repositoryProvider, browseProvider, eventsProvider, errorLiveDataProvider, connectionStateProvider, userSessionRepositoryProvider);
    }

    /**
     * The argument order must match provideSyncRepository's parameter list. Every type is
     * distinct, so a swap would fail to compile.
     */
    public static EventRepository provideEventRepository(AppModule instance, ContentDao contentDao, RemoteDataSource remoteDataSource, ExecutorProvider executorProvider, c0_2<Error> liveData, ConnectionStateManager connectionStateManager, UserSessionRepository userSessionRepository) {
        return h_2.e(instance.provideSyncRepository(contentDao, remoteDataSource, executorProvider, liveData, connectionStateManager, userSessionRepository));
    }

    @Override
    public EventRepository get() {
        // All six providers are read on every call, in parameter order.
        return provideEventRepository(module, repositoryProvider.get(), browseProvider.get(), eventsProvider.get(), errorLiveDataProvider.get(), connectionStateProvider.get(), userSessionRepositoryProvider.get());
    }
}
