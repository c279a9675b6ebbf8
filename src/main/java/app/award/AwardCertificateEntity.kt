/*
 * Room row holding one certificate per award, keyed by awardId; all content columns are nullable.
 */
package app.award

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "award_certificate")
data class AwardCertificateEntity(
    @PrimaryKey
    val awardId: Int,
    val description: String?,
    val html: String?,
    val imageFilename: String?,
    val name: String?,
    val version: String?
)
