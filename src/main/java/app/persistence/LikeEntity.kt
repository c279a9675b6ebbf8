package app.persistence

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * One cached like state per title; titleId is the primary key.
 */
data class LikeEntity(
    @PrimaryKey
    @ColumnInfo(index = true)
    val titleId: String,
    val count: Int,
    val isLiked: Boolean
)
