/*
 * One recommended title, keyed by id, ordered among the others by position.
 */
package app.home.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recommended")
data class RecommendedEntity (
    @PrimaryKey val id: String,
    val position: Int
)
