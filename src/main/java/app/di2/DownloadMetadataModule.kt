package app.di2

import app.repository.LearningRepository
import metadata.DownloadMetadataSource
import metadata.DownloadMetadataSourceImpl

/**
 * Module that provides the download metadata source
 * backed by the learning repository.
 */
class DownloadMetadataModule {
    /**
     * Each call creates a new DownloadMetadataSourceImpl, which reads metadata through the
     * learning repository.
     */
    fun provideDownloadMetadataSource(repository: LearningRepository): DownloadMetadataSource {
        return DownloadMetadataSourceImpl(repository)
    }
}
