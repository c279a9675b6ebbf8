package events.notification

/**
 * Only eventId and eventType can change after construction.
 */
data class EventsNotificationEntity(
    val id: Int,
    val status: String,
    val createdDate: String,
    var eventId: Int,
    var eventType: Int)
