/*
 * Room entity for the "folders" table, keyed by folderId; pos defaults to 0 both in Kotlin and in
 * the column schema, so older rows read as 0.
 */
package entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "folders",
    primaryKeys = ["folderId"]
)
data class FolderEntity(
    @ColumnInfo(name = "folderId") val folderId: String,
    @ColumnInfo(name = "imageSetId") val imageSetId: String? = null,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "pos", defaultValue = "0") val pos: Int = 0
)
