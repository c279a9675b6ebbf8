/*
 * Builds the UserProfileManager, which ApplicationServiceFactory passes on to obtain a
 * NotificationHandler, from a UserSessionRepository via UserProfileModule. FiltersUseCaseFactory
 * uses the same module class and input type but a different module method.
 */
package app.di2;

import app.domain.profile.UserProfileManager;
import app.repository.UserSessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditorFactory implements Factory<UserProfileManager> {
    private final UserProfileModule module;
    private final Provider<UserSessionRepository> dependencyProvider;

    public EditorFactory(UserProfileModule module, Provider<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static EditorFactory create(UserProfileModule module, Provider<UserSessionRepository> dependencyProvider) {
        return new EditorFactory(module, dependencyProvider);
    }

    public static UserProfileManager provideUserProfileManager(UserProfileModule instance, UserSessionRepository userSessionRepository) {
        // Preconditions turns a null module result into NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideUserProfileUseCase(userSessionRepository));
    }

    @Override
    public UserProfileManager get() {
        // The session repository is resolved on each call; no manager is cached here.
        return provideUserProfileManager(module, dependencyProvider.get());
    }
}
