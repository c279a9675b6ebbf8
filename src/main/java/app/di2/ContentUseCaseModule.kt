package app.di2

import app.repository.LearningRepository
import browse.usecase.FolderSource
import browse.usecase.RepositoryFolderSource

/**
 * Module that provides the FolderSource use case,
 * backed by the learning repository.
 */
class ContentUseCaseModule {
    fun provideContentUseCase(
        repository: LearningRepository,
    ): FolderSource {
        // Folder browsing is served by the learning repository through RepositoryFolderSource.
        return RepositoryFolderSource(repository)
    }
}
