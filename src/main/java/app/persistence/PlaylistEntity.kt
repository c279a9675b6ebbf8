/*
 * Room row for one playlist, keyed by playlistId. contentContributorName is mutable and may be
 * filled in later.
 */
package app.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey val playlistId: Int,
    val name: String?,
    val description: String?,
    val type: String?,
    var contentContributorName: String? = null
)
