package app.persistence

import com.hl.ecosystem.data.remote.models.notification.NtfRequestObject

/**
 * Holds a notification request together with its id, status and creation date.
 */
data class TrainerEntity(
    var id: Int,
    var status: String,
    var dateCreated: String,
    var requestJson: NtfRequestObject
)
