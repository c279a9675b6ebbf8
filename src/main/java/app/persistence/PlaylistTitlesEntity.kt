package app.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import entities.TitleEntity

/**
 * Each title appears at most once per playlist. Deleting a title row removes its playlist links
 * through the cascade.
 */
@Entity(primaryKeys = ["playlistId", "titleId"] ,tableName = "playlistTitles",
    foreignKeys = [ForeignKey(
        entity = TitleEntity::class,
        parentColumns = ["uid"],
        childColumns = ["titleId"],
        onDelete = ForeignKey.CASCADE)],indices = [Index(value=["titleId"])])
data class PlaylistTitlesEntity (
    val playlistId: Int,
    @ColumnInfo(index = true)
    val titleId: String,
    val isDeleted: Boolean=false,
    val position: Int = 0
        )
