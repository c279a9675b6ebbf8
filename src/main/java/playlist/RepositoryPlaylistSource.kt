/*
 * Implements PlaylistSource by passing each call straight to PlaylistRepository, with no caching
 * or threading of its own.
 */
package playlist

import androidx.lifecycle.LiveData
import app.playlist.PlaylistItem
import app.playlist.ui.PlaylistModel
import app.repository.PlaylistRepository

class RepositoryPlaylistSource(
    private val repository: PlaylistRepository
) : PlaylistSource {
    override fun observeItems(titleId: String): LiveData<List<PlaylistItem>?> {
        // Generic types are erased at runtime, so this cast only changes the static type to the
        // nullable list the interface declares; it does not check the elements.
        return repository.observePlaylistsForTitle(titleId) as LiveData<List<PlaylistItem>?>
    }

    override fun addToPlaylist(playlistId: Int, titleId: String) {
        repository.addTitleToPlaylist(playlistId, titleId)
    }

    override fun removeFromPlaylist(playlistId: Int, titleId: String) {
        repository.removeTitleFromPlaylist(playlistId, titleId)
    }

    override fun observeByType(type: String): LiveData<List<PlaylistModel>> {
        return repository.observePlaylistsByType(type)
    }
}
