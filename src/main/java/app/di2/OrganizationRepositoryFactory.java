/*
 * Supplies login.OrganizationRepository by passing a UserSessionRepository to
 * UserSessionModule.provideUserSessionUseCase. get() resolves the session provider first and then
 * delegates to the static method, which component code may also call directly with a repository it
 * already holds.
 */
package app.di2;

import app.repository.UserSessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import login.OrganizationRepository;

public final class OrganizationRepositoryFactory implements Factory<OrganizationRepository> {
    private final UserSessionModule module;
    private final Provider<UserSessionRepository> dependencyProvider;

    public OrganizationRepositoryFactory(UserSessionModule module, Provider<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static OrganizationRepositoryFactory create(UserSessionModule module, Provider<UserSessionRepository> dependencyProvider) {
        return new OrganizationRepositoryFactory(module, dependencyProvider);
    }

    public static OrganizationRepository provideOrganizationRepository(UserSessionModule module, UserSessionRepository dependency) {
        // A null module result raises NullPointerException rather than being returned.
        return Preconditions.checkNotNullFromProvides(module.provideUserSessionUseCase(dependency));
    }

    @Override
    public OrganizationRepository get() {
        // Each call resolves the provider and reaches the module again.
        return provideOrganizationRepository(module, dependencyProvider.get());
    }
}
