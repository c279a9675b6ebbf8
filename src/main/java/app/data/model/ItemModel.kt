package app.data.model

import org.joda.time.DateTime

/**
 * A trainer's request to the user, as shown on the request view screen.
 */
data class ItemModel(
    val trainerId: Int,
    val status: String,
    val firstName: String?,
    val lastName: String?,
    val message: String,
    val avatarUrl: String?,
    val requestType: String?,
    val requestParameter: String?,
    val dateCreated: DateTime?,
)
