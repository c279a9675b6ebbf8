package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * order is the key, so each position holds one section.
 */
@Entity(tableName = "homeSections")
data class HomeSectionEntity(
    val type: String,
    @PrimaryKey val order: Int
)
