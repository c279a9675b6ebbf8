package entities

import androidx.room.Embedded
import androidx.room.Relation
import app.home.data.HomeBadgeEntity
import app.persistence.TitleStatusEntity

/**
 * The parents are the parent_folder rows whose childId is the title's titleId.
 */
data class TitleParents(
        @Relation(
                parentColumn = "titleId",
                entityColumn = "childId",
        )
        val parents: List<ParentFolderEntity>,
        @Embedded val title: TitleEntity,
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
