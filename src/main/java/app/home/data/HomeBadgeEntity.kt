package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * titleId groups badges so that replaceByTitle swaps the set for one title.
 */
@Entity(tableName = "homeBadge")
data class HomeBadgeEntity(
    @PrimaryKey val id:Int,
    val titleId: String,
    val imageFilename: String,
    val imagePath: String
)
