package app.di2;

import app.domain.profile.UserProfileManager;
import app.repository.UserSessionRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies UserProfileManager from UserProfileModule.provideUserProfileUseCase, given a
 * UserSessionRepository.
 */
public final class EditorFactory implements d_2<UserProfileManager> {
    private final UserProfileModule module;
    private final a_2<UserSessionRepository> dependencyProvider;

    public EditorFactory(UserProfileModule module, a_2<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static EditorFactory create(UserProfileModule module, a_2<UserSessionRepository> dependencyProvider) {
        return new EditorFactory(module, dependencyProvider);
    }

    public static UserProfileManager provideUserProfileManager(UserProfileModule instance, UserSessionRepository userSessionRepository) {
        return h_2.e(instance.provideUserProfileUseCase(userSessionRepository));
    }

    @Override
    public UserProfileManager get() {
        // Each get() fetches the repository again and calls the module again; this class stores no
        // instance.
        return provideUserProfileManager(module, dependencyProvider.get());
    }
}
