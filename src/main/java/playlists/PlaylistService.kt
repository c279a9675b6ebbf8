package playlists

import androidx.lifecycle.LiveData
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistModel
import com.hl.ecosystem.data.remote.models.Resource

/**
 * What the playlist screens and the content details ask of playlists.
 */
interface PlaylistService {
    fun observePlaylist(playlistId: Int): LiveData<PlaylistModel>

    fun observePlaylistItems(playlistId: Int): LiveData<Resource<List<PlaylistItemModel>>>

    /** Fetches the playlist's details (its contributor) from the server. */
    fun refreshPlaylist(playlistId: Int)

    /** Deletes the playlist here and on the server. */
    fun syncPlaylist(playlistId: Int)

    fun removeTitle(playlistId: Int, titleId: String)

    /** Creates the playlist when it has no id yet (0), else renames it; receiver gets the status. */
    fun savePlaylist(playlistId: Int, title: String, description: String, receiver: (Int) -> Unit, reload: Boolean)

    /** Fetches the playlists again. */
    fun clearAll()
}
