/*
 * Room table row for one badge of an award.
 */
package app.award

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * A badge id may repeat across awards because the key pairs id with awardId; deleting the parent
 * AwardSummary row deletes its badges.
 */
@Entity(tableName = "award_badge", primaryKeys = ["id", "awardId"],
    foreignKeys = [ForeignKey(entity = AwardSummary::class, parentColumns = ["id"], childColumns = ["awardId"], onDelete = ForeignKey.CASCADE)])
data class AwardBadgeEntity(val id: Int,
                            val awardId: Int,
                            val name: String,
                            val description: String,
                            val imageFilename: String,
                            val imagePath: String,
                            val type: String,
                            var active: Boolean,
                            var tagid: String?)
