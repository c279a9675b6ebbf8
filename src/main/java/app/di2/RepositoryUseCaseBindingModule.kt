package app.di2

import agreement.repo.AgreementRepository
import agreement.repo.AgreementRepositoryImpl
import app.repository.UserSessionRepository

/**
 * Module that provides the AgreementRepository,
 * backed by the user session repository.
 */
class RepositoryUseCaseBindingModule {
    fun provideRepositoryBinding(
        repository: UserSessionRepository,
    ): AgreementRepository {
        return AgreementRepositoryImpl(repository)
    }
}
