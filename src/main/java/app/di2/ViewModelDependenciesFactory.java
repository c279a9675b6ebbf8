/*
 * Produces the EventRepository consumed by AwardsServiceFactory and PlaylistViewModelFactory, so
 * it joins the lower bindings to the use-case layer. Its inputs are the types made by
 * NetworkClientFactory, CompositeRepositoryFactory, ErrorLiveDataFactory and
 * ConnectionStateManagerFactory, plus executors and the user session. ViewModelFactory takes
 * exactly the same six inputs and differs only in the module method and result type, so a change
 * to one input list likely belongs in both.
 */
package app.di2;

import androidx.lifecycle.MutableLiveData;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.repository.EventRepository;
import app.repository.UserSessionRepository;
import app.ui.ExecutorProvider;
import com.hl.ecosystem.data.remote.models.Error;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds EventRepository through NetworkAndRepositoryModule.provideSyncRepository from six dependencies: the DAO,
 * the remote source, the executors, the error live data, the connection state and the user
 * session.
 */
public final class ViewModelDependenciesFactory implements Factory<EventRepository> {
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

    public ViewModelDependenciesFactory(NetworkAndRepositoryModule module, Provider<ContentDao> repositoryProvider, Provider<RemoteDataSource> browseProvider, Provider<ExecutorProvider> eventsProvider, Provider<MutableLiveData<Error>> errorLiveDataProvider, Provider<ConnectionStateManager> connectionStateProvider, Provider<UserSessionRepository> userSessionRepositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.browseProvider = browseProvider;
        this.eventsProvider = eventsProvider;
        this.errorLiveDataProvider = errorLiveDataProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    }

    public static ViewModelDependenciesFactory create(NetworkAndRepositoryModule module, Provider<ContentDao> repositoryProvider, Provider<RemoteDataSource> browseProvider, Provider<ExecutorProvider> eventsProvider, Provider<MutableLiveData<Error>> errorLiveDataProvider, Provider<ConnectionStateManager> connectionStateProvider, Provider<UserSessionRepository> userSessionRepositoryProvider) {
        return new ViewModelDependenciesFactory(module, repositoryProvider, browseProvider, eventsProvider, errorLiveDataProvider, connectionStateProvider, userSessionRepositoryProvider);
    }

    public static EventRepository provideEventRepository(NetworkAndRepositoryModule instance, ContentDao contentDao, RemoteDataSource remoteDataSource, ExecutorProvider executorProvider, MutableLiveData<Error> liveData, ConnectionStateManager connectionStateManager, UserSessionRepository userSessionRepository) {
        // The six parameter types all differ, so a reordering mistake fails to compile; a null
        // module result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(contentDao, remoteDataSource, executorProvider, liveData, connectionStateManager, userSessionRepository));
    }

    @Override
    public EventRepository get() {
        // Providers are resolved left to right on each call with nothing cached; if one throws,
        // the later ones and the module call are skipped.
        return provideEventRepository(module, repositoryProvider.get(), browseProvider.get(), eventsProvider.get(), errorLiveDataProvider.get(), connectionStateProvider.get(), userSessionRepositoryProvider.get());
    }
}
