/*
 * Room table row for an event notification, keyed by id, with status and creation date.
 */
package events.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "eventsnotification")
data class EventsNotificationEntity(
    @PrimaryKey
    val id: Int,
    val status: String,
    val createdDate: String,
    var eventId: Int,
    var eventType: Int)
