package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type is the key, so each section type is stored once.
 */
@Entity(tableName = "homeSection")
data class HomeSectionEntity(
    @PrimaryKey val type: String,
    val order: Int
)
