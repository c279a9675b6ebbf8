/*
 * Room row for an award; certificate fields become columns prefixed certificate_ in the same
 * table.
 */
package app.award

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "awards")
class AwardSummary(@PrimaryKey val id: Int, val name: String, val position: Int, val completed: Boolean,
                   @Embedded(prefix = "certificate_") var certificate: AwardCertificate2, val prerequisiteAwardId: Int)
