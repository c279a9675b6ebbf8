/*
 * Supplies FiltersUseCase from a UserSessionRepository through
 * UserProfileModule.provideUserProfileSource. EditorFactory draws on the same module class and
 * input type through provideUserProfileUseCase instead. get() resolves the session provider, then
 * delegates to the static method.
 */
package app.di2;

import app.selviza.FiltersUseCase;
import app.repository.UserSessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FiltersUseCaseFactory implements Factory<FiltersUseCase> {
    private final UserProfileModule module;
    private final Provider<UserSessionRepository> dependencyProvider;

    public FiltersUseCaseFactory(UserProfileModule module, Provider<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static FiltersUseCaseFactory create(UserProfileModule module, Provider<UserSessionRepository> dependencyProvider) {
        return new FiltersUseCaseFactory(module, dependencyProvider);
    }

    public static FiltersUseCase provideFiltersUseCase(UserProfileModule module, UserSessionRepository dependency) {
        // A null module result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideUserProfileSource(dependency));
    }

    @Override
    public FiltersUseCase get() {
        // Nothing is cached; every call resolves the provider and asks the module again.
        return provideFiltersUseCase(module, dependencyProvider.get());
    }
}
