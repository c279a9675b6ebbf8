/*
 * Room row for title_status, one per title, keyed by titleId stored as title_id, with a nullable
 * status.
 */
package app.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "title_status")
data class TitleStatusEntity(
    @PrimaryKey
    @ColumnInfo(name = "title_id")
    val titleId: String,
    val firstLaunchDate: Long,
    val lastLaunchDate: Long,
    val status: String?,
    val timeSpent: Long,
    val roundedTimeSpent: Long
)
