/*
 * Room link table: the composite key allows one child under several parents, but each parent–child
 * pair only once.
 */
package entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "parent_folder",
    primaryKeys = ["parentId", "childId"]
)
data class ParentFolderEntity(
    @ColumnInfo(name = "parentId") val parentId: String,
    @ColumnInfo(name = "childId") val childId: String,
    @ColumnInfo(name = "pos") val pos: Int?,
    @ColumnInfo(name = "prerequisites") val prerequisites: ArrayList<String>?
)
