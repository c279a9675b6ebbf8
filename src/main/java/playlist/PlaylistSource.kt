/*
 * Contract for observing playlists by title or type as LiveData, and adding or removing a title by
 * playlist id.
 */
package playlist

import androidx.lifecycle.LiveData
import app.playlist.PlaylistItem
import app.playlist.ui.PlaylistModel

interface PlaylistSource {
    fun observeItems(titleId: String): LiveData<List<PlaylistItem>?>
    fun addToPlaylist(playlistId: Int, titleId: String)
    fun removeFromPlaylist(playlistId: Int, titleId: String)
    fun observeByType(type: String): LiveData<List<PlaylistModel>>
}
