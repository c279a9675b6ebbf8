package app.di2;

import app.selviza.FiltersUseCase;
import app.repository.UserSessionRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies FiltersUseCase from UserProfileModule.provideUserProfileSource, given a
 * UserSessionRepository.
 */
public final class FiltersUseCaseFactory implements d_2<FiltersUseCase> {
    private final UserProfileModule module;
    private final a_2<UserSessionRepository> dependencyProvider;

    public FiltersUseCaseFactory(UserProfileModule module, a_2<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static FiltersUseCaseFactory create(UserProfileModule module, a_2<UserSessionRepository> dependencyProvider) {
        return new FiltersUseCaseFactory(module, dependencyProvider);
    }

    /**
     * Static, so callers that already hold a module and a repository can build the value without a
     * factory instance.
     */
    public static FiltersUseCase provideFiltersUseCase(UserProfileModule module, UserSessionRepository dependency) {
        return h_2.e(module.provideUserProfileSource(dependency));
    }

    @Override
    public FiltersUseCase get() {
        // Nothing is cached here; each get() fetches the repository and calls the module again.
        return provideFiltersUseCase(module, dependencyProvider.get());
    }
}
