package app.di2

import app.download2.DownloadScope
import app.repository.ResourceRepository
import awards.domain.BadgesSource
import awards.domain.BadgesSourceImpl
import awards.domain.ResourceActions
import awards.domain.ResourceActionsImpl
import awards.domain.ResourceDownloader
import awards.domain.ResourceDownloaderImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Module that provides the shared scope and the stores built on the resource repository.
 */
class ClockAndTrackerModule {

    /**
     * Provides the shared scope.
     */
    fun provideClock(): CoroutineScope = DownloadScope()

    /**
     * Provides the resource actions backed by the resource repository.
     */
    fun provideTrackingStore(repo: ResourceRepository): ResourceActions =
        ResourceActionsImpl(repo)

    /**
     * Provides the badges source backed by the resource repository.
     */
    fun provideProgressStore(repo: ResourceRepository): BadgesSource =
        BadgesSourceImpl(repo)

    /**
     * Provides the resource downloader backed by the resource repository.
     */
    fun provideSyncStore(repo: ResourceRepository): ResourceDownloader =
        ResourceDownloaderImpl(repo)
}
