/*
 * Forwards each playlist call to one repository method. savePlaylist chooses between renaming an
 * existing playlist and creating a new one, depending on the id it is given.
 */
package playlists

import androidx.lifecycle.LiveData
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistModel
import app.repository.PlaylistRepository
import com.hl.ecosystem.data.remote.models.Resource

/**
 * Each call goes to one PlaylistRepository method.
 */
class PlaylistServiceImpl(private val repository: PlaylistRepository) : PlaylistService {
    override fun observePlaylist(playlistId: Int): LiveData<PlaylistModel> = repository.observePlaylist(playlistId)

    override fun observePlaylistItems(playlistId: Int): LiveData<Resource<List<PlaylistItemModel>>> =
        repository.observePlaylistItems(playlistId)

    override fun refreshPlaylist(playlistId: Int) = repository.deletePlaylist(playlistId)

    override fun syncPlaylist(playlistId: Int) = repository.refreshPlaylist(playlistId)

    override fun removeTitle(playlistId: Int, titleId: String) = repository.removeTitleFromPlaylist(playlistId, titleId)

    override fun savePlaylist(playlistId: Int, title: String, description: String, receiver: (Int) -> Unit, reload: Boolean) {
        // Any id above 0 renames; for example, 7 renames playlist 7, while 0 or a negative id
        // creates a playlist. Both branches pass receiver on, but only creation receives reload.
        if (playlistId > 0) repository.renamePlaylist(playlistId, title, description, receiver)
        else repository.createPlaylist(title, description, receiver, reload)
    }

    override fun clearAll() = repository.clearPlaylists()
}
