/*
 * Room row keyed by id with a status and creation date. The request object's fields are flattened
 * into this table's columns through @Embedded.
 */
package app.persistence

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.hl.ecosystem.data.remote.models.notification.NtfRequestObject

@Entity(tableName = "trainers")
data class TrainerEntity(
    @PrimaryKey
    var id: Int,
    var status: String,
    var dateCreated: String,
    @Embedded
    var requestJson: NtfRequestObject
)
