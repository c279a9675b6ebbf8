/*
 * Room join row linking events to titles; each (titleId, eventId) pair is unique.
 */
package app.data2

import androidx.room.Entity

@Entity(
    tableName = "event_titles",
    primaryKeys = ["titleId", "eventId"]
)
data class EventTitlesEntity(
    val eventId: Int,
    val titleId: String
)
