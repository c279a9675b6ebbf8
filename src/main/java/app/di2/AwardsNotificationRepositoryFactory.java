/*
 * Supplies awards.usecase.NotificationRepository by handing a UserSessionRepository to
 * UserRepositoryModule.provideUserRepositoryUseCase. The static create and provide methods let
 * component code either keep a factory object or call the module directly with a value it already
 * holds. get() joins the two paths by resolving the session provider first and then delegating to
 * the static method.
 */
package app.di2;

import app.repository.UserSessionRepository;
import awards.usecase.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AwardsNotificationRepositoryFactory implements Factory<NotificationRepository> {
    private final UserRepositoryModule module;
    private final Provider<UserSessionRepository> dependencyProvider;

    public AwardsNotificationRepositoryFactory(UserRepositoryModule module, Provider<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static AwardsNotificationRepositoryFactory create(UserRepositoryModule module, Provider<UserSessionRepository> dependencyProvider) {
        return new AwardsNotificationRepositoryFactory(module, dependencyProvider);
    }

    /**
     * Preconditions rejects a null module result with NullPointerException, so a caller never
     * receives null from here.
     */
    public static NotificationRepository provideNotificationRepository(UserRepositoryModule module, UserSessionRepository dependency) {
        return Preconditions.checkNotNullFromProvides(module.provideUserRepositoryUseCase(dependency));
    }

    @Override
    public NotificationRepository get() {
        // The provider is resolved on every call and no result is cached in this class.
        return provideNotificationRepository(module, dependencyProvider.get());
    }
}
