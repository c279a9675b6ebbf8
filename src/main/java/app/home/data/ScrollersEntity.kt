/*
 * A named, positioned scroller row; its title links are held in a field that Room does not store.
 */
package app.home.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "scrollers")
data class ScrollersEntity (
    @PrimaryKey val id: String,
    val position: Int,
    val name: String,
) {
    @Ignore lateinit var scrollerTitles: List<ScrollerTitlesEntity>
}
