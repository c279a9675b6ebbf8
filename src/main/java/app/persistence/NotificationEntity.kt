/*
 * Room row for one notification, keyed by id. The Template's fields are stored as columns of this
 * same table through @Embedded.
 */
package app.persistence

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.hl.ecosystem.data.remote.models.notification.Template

@Entity(tableName = "notification")
data class NotificationEntity(
    @PrimaryKey
    val id: Int,
    val status: String,
    val createdDate: String,

    @Embedded
    var template: Template
)
