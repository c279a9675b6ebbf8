package app.persistence

/**
 * Contributor names for one event; either name may be null.
 */
data class EventOwnerEntity(
    val eventId: Int,
    val contributorfirstname: String?,
    val contributorlastname: String?
)
