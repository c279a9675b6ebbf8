/*
 * Supplies notification.repository.NotificationRepository, a different type from the
 * awards.usecase one built in AwardsNotificationRepositoryFactory, by passing an EventRepository
 * to NotificationModule.provideNotificationUseCase. Its output is the type
 * ApplicationServiceFactory needs for a NotificationHandler.
 */
package app.di2;

import app.repository.EventRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notification.repository.NotificationRepository;

public final class AwardsServiceFactory implements Factory<NotificationRepository> {
    private final NotificationModule module;
    private final Provider<EventRepository> dependencyProvider;

    public AwardsServiceFactory(NotificationModule module, Provider<EventRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static AwardsServiceFactory create(NotificationModule module, Provider<EventRepository> dependencyProvider) {
        return new AwardsServiceFactory(module, dependencyProvider);
    }

    public static NotificationRepository provideNotificationRepository(NotificationModule module, EventRepository dependency) {
        // A null module result raises NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationUseCase(dependency));
    }

    @Override
    public NotificationRepository get() {
        // Each call resolves the EventRepository provider and asks the module again; nothing is
        // cached here.
        return provideNotificationRepository(module, dependencyProvider.get());
    }
}
