package app.di2;

import app.repository.EventRepository;
import df.d_2;
import df.h_2;
import ef.a_2;
import notification.repository.NotificationRepository;

/**
 * Binds notification.repository.NotificationRepository, not the awards type with the same name.
 * NotificationModule builds it from an EventRepository.
 */
public final class AwardsServiceFactory implements d_2<NotificationRepository> {
    private final NotificationModule module;
    private final a_2<EventRepository> dependencyProvider;

    public AwardsServiceFactory(NotificationModule module, a_2<EventRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static AwardsServiceFactory create(NotificationModule module, a_2<EventRepository> dependencyProvider) {
        return new AwardsServiceFactory(module, dependencyProvider);
    }

    public static NotificationRepository provideNotificationRepository(NotificationModule module, EventRepository dependency) {
        return h_2.e(module.provideNotificationUseCase(dependency));
    }

    @Override
    public NotificationRepository get() {
        // Each call reads the provider and calls the module again; no result is kept.
        return provideNotificationRepository(module, dependencyProvider.get());
    }
}
