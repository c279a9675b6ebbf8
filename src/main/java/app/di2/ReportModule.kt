/*
 * Turns one PlaylistRepository into two playlist abstractions, a RepositoryPlaylistSource as
 * PlaylistSource and a PlaylistServiceImpl as PlaylistService, each built fresh per call.
 */
package app.di2

import app.repository.PlaylistRepository
import playlist.PlaylistSource
import playlist.RepositoryPlaylistSource
import playlists.PlaylistService
import playlists.PlaylistServiceImpl

class ReportModule {

    fun provideEcUseCase(repo: PlaylistRepository) : PlaylistSource {
        return RepositoryPlaylistSource(repo)
    }

    fun provideDcUseCase(repo: PlaylistRepository) : PlaylistService {
        return PlaylistServiceImpl(repo)
    }
}
