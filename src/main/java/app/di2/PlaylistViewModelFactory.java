package app.di2;

import app.domain.homescreen.DashboardDataSource;
import app.repository.EventRepository;
import app.repository.LearningRepository;
import app.repository.UserSessionRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies DashboardDataSource from EventsModule.provideEventsUseCase, combining a
 * LearningRepository, an EventRepository and a UserSessionRepository.
 */
public final class PlaylistViewModelFactory implements d_2<DashboardDataSource> {
    private final EventsModule module;
    /**
     * playlistProvider supplies the LearningRepository and fileProvider supplies the
     * EventRepository.
     */
    private final a_2<LearningRepository> playlistProvider;
    private final a_2<EventRepository> fileProvider;
    private final a_2<UserSessionRepository> userSessionRepositoryProvider;

    public PlaylistViewModelFactory(EventsModule module, a_2<LearningRepository> playlistProvider, a_2<EventRepository> fileProvider, a_2<UserSessionRepository> userSessionRepositoryProvider) {
        this.module = module;
        this.playlistProvider = playlistProvider;
        this.fileProvider = fileProvider;
        this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    }

    public static PlaylistViewModelFactory create(EventsModule module, a_2<LearningRepository> playlistProvider, a_2<EventRepository> fileProvider, a_2<UserSessionRepository> userSessionRepositoryProvider) {
        return new PlaylistViewModelFactory(module, playlistProvider, fileProvider, userSessionRepositoryProvider);
    }

    public static DashboardDataSource provideDashboardDataSource(EventsModule module, LearningRepository playlistRepository, EventRepository eventRepository, UserSessionRepository userSessionRepository) {
        return h_2.e(module.provideEventsUseCase(playlistRepository, eventRepository, userSessionRepository));
    }

    @Override
    public DashboardDataSource get() {
        // The providers are read on every call, in the order provideEventsUseCase expects.
        return provideDashboardDataSource(module, playlistProvider.get(), fileProvider.get(), userSessionRepositoryProvider.get());
    }
}
