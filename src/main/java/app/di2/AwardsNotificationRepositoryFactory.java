package app.di2;

import app.repository.UserSessionRepository;
import awards.usecase.NotificationRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Binds awards.usecase.NotificationRepository, not the notification.repository type with the same
 * simple name. UserRepositoryModule builds it from a UserSessionRepository.
 */
public final class AwardsNotificationRepositoryFactory implements d_2<NotificationRepository> {
    private final UserRepositoryModule module;
    private final a_2<UserSessionRepository> dependencyProvider;

    public AwardsNotificationRepositoryFactory(UserRepositoryModule module, a_2<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static AwardsNotificationRepositoryFactory create(UserRepositoryModule module, a_2<UserSessionRepository> dependencyProvider) {
        return new AwardsNotificationRepositoryFactory(module, dependencyProvider);
    }

    public static NotificationRepository provideNotificationRepository(UserRepositoryModule module, UserSessionRepository dependency) {
        return h_2.e(module.provideUserRepositoryUseCase(dependency));
    }

    @Override
    public NotificationRepository get() {
        // Each call pulls a fresh value from the provider and calls the module again; no result is
        // held here.
        return provideNotificationRepository(module, dependencyProvider.get());
    }
}
