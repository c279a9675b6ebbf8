/*
 * Declares the playlist repository contract: LiveData views of playlists, their items and the
 * playlists holding a title, plus commands to sync, create, rename, delete and edit playlists.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.playlist.PlaylistItem
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistModel
import com.hl.ecosystem.data.remote.models.Resource

interface PlaylistRepository {
    fun syncPlaylists()

    fun refreshPlaylist(playlistId: Int)

    fun observePlaylistsByType(type: String): LiveData<List<PlaylistModel>>

    fun observePlaylist(playlistId: Int): LiveData<PlaylistModel>

    fun observePlaylistItems(playlistId: Int): LiveData<Resource<List<PlaylistItemModel>>>

    fun observePlaylistsForTitle(titleId: String): LiveData<List<PlaylistItem>?>

    fun removeTitleFromPlaylist(playlistId: Int, titleId: String)

    fun addTitleToPlaylist(playlistId: Int, titleId: String)

    /**
     * Returns nothing; the Int result is handed to the receiver callback instead.
     */
    fun createPlaylist(title: String, description: String, receiver: (Int) -> Unit, reload: Boolean)

    fun renamePlaylist(playlistId: Int, title: String, description: String, receiver: (Int) -> Unit)

    fun deletePlaylist(playlistId: Int)

    fun clearPlaylists()
}
