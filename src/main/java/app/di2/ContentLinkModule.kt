package app.di2

import app.repository.LearningRepository
import app.repository.ResourceRepository
import app.repository2.TitleRepository
import app.repository2.TitleRepositoryImpl

/**
 * Module that provides the TitleRepository,
 * built from the learning and resource repositories.
 */
class ContentLinkModule {

    fun provideContentLinkUseCase(
        repository: LearningRepository,
        contentRepository: ResourceRepository,
    ): TitleRepository {
        // Takes the learning repository first and the resource repository second. Both are
        // required by TitleRepositoryImpl.
        return TitleRepositoryImpl(repository, contentRepository)
    }
}
