package app.di2;

import agreement.repo.AgreementRepository;
import app.repository.UserSessionRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies AgreementRepository through RepositoryUseCaseBindingModule.provideRepositoryBinding,
 * given a UserSessionRepository.
 */
public final class ServiceFactory implements d_2<AgreementRepository> {
    private final RepositoryUseCaseBindingModule module;
    private final a_2<UserSessionRepository> dependencyProvider;

    public ServiceFactory(RepositoryUseCaseBindingModule module, a_2<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static ServiceFactory create(RepositoryUseCaseBindingModule module, a_2<UserSessionRepository> dependencyProvider) {
        return new ServiceFactory(module, dependencyProvider);
    }

    /**
     * Static, so the module method can be invoked with a repository already in hand and no factory
     * instance.
     */
    public static AgreementRepository provideAgreementRepository(RepositoryUseCaseBindingModule module, UserSessionRepository dependency) {
        return h_2.e(module.provideRepositoryBinding(dependency));
    }

    @Override
    public AgreementRepository get() {
        // Each call reads the provider again and keeps no result.
        return provideAgreementRepository(module, dependencyProvider.get());
    }
}
