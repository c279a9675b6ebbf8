/*
 * Room row holding one title's like count and liked flag.
 */
package app.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "like")
data class LikeEntity(
    @PrimaryKey
    val titleId: String,
    val count: Int,
    val isLiked: Boolean
)
