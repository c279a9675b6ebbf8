package participants

import androidx.room.Entity

/**
 * One participant of one event; a user taking part in several events has one row for each.
 */
@Entity(tableName = "participants", primaryKeys = ["userId", "eventId"])
data class ParticipantEntity(
    val userId: Int,
    val eventId: Int,
    val profileImageName: String?,
    val firstName: String?,
    val lastName: String?
)
