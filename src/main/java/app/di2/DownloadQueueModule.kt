package app.di2

import app.data.ItemSource
import app.data.RepositoryItemSource
import app.repository.LearningRepository

/**
 * Module that provides the download queue data source,
 * backed by the learning repository.
 */
class DownloadQueueModule {

    /**
     * This returns app.data.ItemSource, which is a different type from app.home.repo.ItemSource in
     * RepoModule.
     */
    fun provideDownloadQueueSource(repository: LearningRepository): ItemSource {
        return RepositoryItemSource(repository)
    }
}
