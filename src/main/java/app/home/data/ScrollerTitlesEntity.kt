package app.home.data

import androidx.room.Entity

/**
 * Each scroller holds a title once, and a repeated title and scroller pair replaces the earlier row.
 */
@Entity(tableName = "scrollerTitles", primaryKeys = ["titleId", "scrollerIs"])
data class ScrollerTitlesEntity(
    val titleId: String,
    val position: Int,
    val scrollerIs: String
)
