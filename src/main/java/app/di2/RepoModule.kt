package app.di2

import app.home.repo.ItemSource
import app.home.repo.ItemSourceImpl
import app.repository.EventRepository

/**
 * Module that provides the ItemSource use case,
 * wired from the event repository.
 */
class RepoModule {
    /**
     * Returns app.home.repo.ItemSource, a different type from app.data.ItemSource.
     */
    fun provideRepoUseCase(
        repo: EventRepository,
    ): ItemSource {
        return ItemSourceImpl(repo)
    }
}
