/*
 * A Room result that pairs one scroller with its titles, found through scrollerTitles rows whose
 * scrollerIs matches its id, along with those link rows, which carry each title's position.
 */
package app.home.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import entities.TitleEntity
import entities.TitleParents

data class ScrollersWithTitles(
    @Embedded val scroller: ScrollersEntity,
    @Relation(entity = TitleEntity:: class, parentColumn = "id", entityColumn = "titleId",
            associateBy = Junction(ScrollerTitlesEntity::class, parentColumn = "scrollerIs")) val titleParents: List<TitleParents>,
    @Relation(parentColumn = "id", entityColumn = "scrollerIs", entity = ScrollerTitlesEntity:: class)
        val titles: List<ScrollerTitlesEntity>
)
