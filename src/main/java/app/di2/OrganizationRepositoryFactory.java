package app.di2;

import app.repository.UserSessionRepository;
import df.d_2;
import df.h_2;
import ef.a_2;
import login.OrganizationRepository;

/**
 * Supplies login.OrganizationRepository through UserSessionModule.provideUserSessionUseCase, given
 * a UserSessionRepository.
 */
public final class OrganizationRepositoryFactory implements d_2<OrganizationRepository> {
    private final UserSessionModule module;
    private final a_2<UserSessionRepository> dependencyProvider;

    public OrganizationRepositoryFactory(UserSessionModule module, a_2<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static OrganizationRepositoryFactory create(UserSessionModule module, a_2<UserSessionRepository> dependencyProvider) {
        return new OrganizationRepositoryFactory(module, dependencyProvider);
    }

    /**
     * Static, so the module method can run with a repository already in hand and no factory
     * instance.
     */
    public static OrganizationRepository provideOrganizationRepository(UserSessionModule module, UserSessionRepository dependency) {
        return h_2.e(module.provideUserSessionUseCase(dependency));
    }

    @Override
    public OrganizationRepository get() {
        // The provider is read on every call, and nothing is cached here.
        return provideOrganizationRepository(module, dependencyProvider.get());
    }
}
