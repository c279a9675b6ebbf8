/*
 * Supplies agreement.repo.AgreementRepository by passing a UserSessionRepository to
 * RepositoryUseCaseBindingModule.provideRepositoryBinding. get() resolves the session provider,
 * then delegates to the static method, which callers already holding a repository can use
 * directly.
 */
package app.di2;

import agreement.repo.AgreementRepository;
import app.repository.UserSessionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<AgreementRepository> {
    private final RepositoryUseCaseBindingModule module;
    private final Provider<UserSessionRepository> dependencyProvider;

    public ServiceFactory(RepositoryUseCaseBindingModule module, Provider<UserSessionRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static ServiceFactory create(RepositoryUseCaseBindingModule module, Provider<UserSessionRepository> dependencyProvider) {
        return new ServiceFactory(module, dependencyProvider);
    }

    public static AgreementRepository provideAgreementRepository(RepositoryUseCaseBindingModule module, UserSessionRepository dependency) {
        // A null module result raises NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.provideRepositoryBinding(dependency));
    }

    @Override
    public AgreementRepository get() {
        // Each call resolves the provider and asks the module again.
        return provideAgreementRepository(module, dependencyProvider.get());
    }
}
