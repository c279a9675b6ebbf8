/*
 * A title's badge image; id may repeat across titles because id and titleId together form the key.
 */
package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "homeBadges", primaryKeys = ["id", "titleId"])
data class HomeBadgeEntity(
    val id:Int,
    val titleId: String,
    val imageFilename: String,
    val imagePath: String
)
