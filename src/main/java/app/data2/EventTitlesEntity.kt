package app.data2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows each title at most once per event.
 */
@Entity(
    tableName = "event_titles",
    primaryKeys = ["event_id", "title_id"],
    indices = [Index(value = ["event_id"])]
)
data class EventTitlesEntity(
    @ColumnInfo(name = "event_id")
    val eventId: Int,
    @ColumnInfo(name = "title_id")
    val titleId: String
)
