package entities

import androidx.room.Embedded
import androidx.room.Relation
import app.home.data.HomeBadgeEntity
import app.persistence.TitleStatusEntity

/**
 * The title is found by matching the parent rows' childId against titleId in the titles table.
 */
data class TitleParents(
        @Embedded val parents: List<ParentFolderEntity>,
        @Relation(
                parentColumn = "childId",
                entityColumn = "titleId",
        )
        val title: TitleEntity,
        @Relation(
                entity = TitleStatusEntity::class,
                parentColumn = "titleId",
                entityColumn = "titleId"
        )
        val status: TitleStatusEntity?,
        @Relation(
            parentColumn = "titleId",
            entityColumn = "titleId"
        )
        val badges: List<HomeBadgeEntity>?
)
