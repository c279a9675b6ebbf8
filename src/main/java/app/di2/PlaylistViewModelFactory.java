/*
 * Produces DashboardDataSource from three repositories through EventsModule.provideEventsUseCase.
 * The EventRepository it takes is the type ViewModelDependenciesFactory produces, so it sits
 * downstream of the DAO and network chain. get() resolves the providers in field order and the
 * static method forwards them to the module in that same order.
 */
package app.di2;

import app.domain.homescreen.DashboardDataSource;
import app.repository.EventRepository;
import app.repository.LearningRepository;
import app.repository.UserSessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlaylistViewModelFactory implements Factory<DashboardDataSource> {
    private final EventsModule module;
    /**
     * Supplies the LearningRepository, the first module argument.
     */
    private final Provider<LearningRepository> playlistProvider;
    /**
     * Supplies the EventRepository, the second module argument; the session repository is third.
     */
    private final Provider<EventRepository> fileProvider;
    private final Provider<UserSessionRepository> userSessionRepositoryProvider;

    public PlaylistViewModelFactory(EventsModule module, Provider<LearningRepository> playlistProvider, Provider<EventRepository> fileProvider, Provider<UserSessionRepository> userSessionRepositoryProvider) {
        this.module = module;
        this.playlistProvider = playlistProvider;
        this.fileProvider = fileProvider;
        this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    }

    public static PlaylistViewModelFactory create(EventsModule module, Provider<LearningRepository> playlistProvider, Provider<EventRepository> fileProvider, Provider<UserSessionRepository> userSessionRepositoryProvider) {
        return new PlaylistViewModelFactory(module, playlistProvider, fileProvider, userSessionRepositoryProvider);
    }

    public static DashboardDataSource provideDashboardDataSource(EventsModule module, LearningRepository playlistRepository, EventRepository eventRepository, UserSessionRepository userSessionRepository) {
        // The three types all differ, so an argument swap fails to compile; a null module result
        // raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideEventsUseCase(playlistRepository, eventRepository, userSessionRepository));
    }

    @Override
    public DashboardDataSource get() {
        // Providers are resolved left to right on each call; a throw stops the later ones and the
        // module call.
        return provideDashboardDataSource(module, playlistProvider.get(), fileProvider.get(), userSessionRepositoryProvider.get());
    }
}
