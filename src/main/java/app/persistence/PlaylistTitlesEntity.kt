package app.persistence

import androidx.room.Entity

/**
 * Each title appears at most once per playlist.
 */
@Entity(primaryKeys = ["playlistId", "titleId"] ,tableName = "playlist_titles")
data class PlaylistTitlesEntity (
    val playlistId: Int,
    val titleId: String,
    val isDeleted: Boolean=false,
    val position: Int = 0
        )
