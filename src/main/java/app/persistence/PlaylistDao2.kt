/*
 * Maintains the playlist_titles links between playlists and titles. It handles bulk replacement,
 * per-link isDeleted updates, deletions and a live join back to the title rows.
 */
package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import entities.TitleParents

@Dao
abstract class PlaylistDao2 {

    @Insert
    abstract fun insertPlaylistTitle(playListTitleEntity: PlaylistTitlesEntity)

    /**
     * Only changes the flag of an existing link. No row is added when the pair is absent.
     */
    @Query("UPDATE playlist_titles SET isDeleted = :delete WHERE playlistId =:playListId AND titleId =:titleId")
    abstract fun updatePlaylistTitle(playListId: Int, titleId: String, delete: Boolean)

    @Insert
    abstract fun insertAll(playlists: List<PlaylistTitlesEntity>)

    @Query("DELETE FROM playlist_titles")
    abstract fun clearPlaylists()

    /**
     * Both steps run in one transaction. If the insert fails, for example on a duplicate pair in
     * the list, the clear is rolled back too.
     */
    @Transaction
    open fun replacePlaylists(playlists: List<PlaylistTitlesEntity>) {
        clearPlaylists()
        insertAll(playlists)
    }


    @Transaction
    @Query("SELECT * FROM title INNER JOIN playlist_titles ON title.uid=playlist_titles.titleId WHERE playlistId=:playlistId")
    abstract fun getPlaylistTitles(playlistId: Int):LiveData<List<TitleParents>>

    /**
     * Only updates isDeleted on an existing link through updatePlaylistTitle. An absent pair stays
     * absent, and position is not written.
     */
    @Transaction
    open fun saveTitleEntry(playlistTitlesEntity: PlaylistTitlesEntity) {
        updatePlaylistTitle(playlistTitlesEntity.playlistId, playlistTitlesEntity.titleId, playlistTitlesEntity.isDeleted)
    }

    @Query("Delete from playlist_titles where titleId = :titleId")
    abstract fun deleteByTitleId(titleId: String)

    @Query("DELETE FROM playlist_titles WHERE playlistId = :playlistId AND titleId = :titleId")
    abstract fun deletePlaylistTitle(playlistId: Int, titleId: String)
}
