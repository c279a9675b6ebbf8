/*
 * Room row holding an event's contributor first and last name, keyed by event id.
 */
package app.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event_owners")
data class EventOwnerEntity(
    @PrimaryKey
    val eventId: Int,
    val contributorfirstname: String?,
    val contributorlastname: String?
)
