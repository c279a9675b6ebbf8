package app.home.data

import androidx.room.Entity

/**
 * Each scroller holds one title per position, and a repeated pair replaces the earlier title.
 */
@Entity(tableName = "scrollerTitles", primaryKeys = ["position", "scrollerIs"])
data class ScrollerTitlesEntity(
    val titleId: String,
    val position: Int,
    val scrollerIs: String
)
