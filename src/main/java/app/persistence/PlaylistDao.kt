/*
 * Room reads and writes for the playlists table: whole-table and per-type reads, a single-row
 * LiveData, deletes by id or of all rows, a bulk insert that replaces rows on conflict, and an
 * update of the contributor name.
 */
package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlaylistDao {

    @Query("SELECT * from playlists")
    fun getPlaylists(): List<PlaylistEntity>

    @Query("SELECT * from playlists")
    fun getAllPlaylists(): List<PlaylistEntity>

    /**
     * SQLite sorts NULL names first in ascending order. A type with no playlists gives an empty
     * list.
     */
    @Query("SELECT * from playlists WHERE type = :type ORDER BY name ASC")
    fun getPlaylistsByType(type: String): List<PlaylistEntity>

    @Query("SELECT * from playlists WHERE type = :type ORDER BY name ASC")
    fun getPlaylistsByTypeLive(type: String): LiveData<List<PlaylistEntity>>

    @Query("SELECT * from playlists WHERE playlistId = :playlistId")
    fun getPlaylist(playlistId: Int): LiveData<PlaylistEntity>

    @Query("DELETE from playlists where playlistId = :playlistId")
    fun deletePlaylist(playlistId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlaylists(list: List<PlaylistEntity>)

    @Query("DELETE FROM playlists")
    fun clearPlaylists()

    /**
     * Room binds :playlisId by the parameter name, so the two must stay spelled alike. If no row
     * matches, nothing changes.
     */
    @Query("UPDATE playlists SET contentContributorName = :contentContributorName WHERE playlistId = :playlisId")
    fun updateContentContributorName(contentContributorName: String, playlisId: Int)
}
