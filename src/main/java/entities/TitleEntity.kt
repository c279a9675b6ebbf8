/*
 * Room entity for the "titles" table, one row per titleId, holding content ids, playback flags,
 * resource and stream data, and an embedded status. Defaulted trailing columns (isLocked,
 * position, ugs, hleContentType, contributor name) let callers, including the no-arg constructor,
 * omit them. Fields marked @Ignore exist only in memory: Room neither writes nor reads them, so
 * they reset to their initializers on every load.
 */
package entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.home.data.HomeBadgeEntity
import app.persistence.TitleStatusEntity

@Entity(tableName = "titles")
data class TitleEntity(
    @PrimaryKey @ColumnInfo(name = "titleId") val titleId: String,
    @ColumnInfo(name = "assignmentLevel") val assignmentLevel: String?,
    @ColumnInfo(name = "contentId") val contentId: String,
    @ColumnInfo(name = "resourceId") val resourceId: String,
    @ColumnInfo(name = "dueDate", defaultValue = "0") val dueDate: Long? = 0,
    @ColumnInfo(name = "imageSetId") val imageSetId: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "canDownload") val canDownload: Boolean,
    @ColumnInfo(name = "canStream") val canStream: Boolean,
    @ColumnInfo(name = "contentType") val contentType: String,
    @ColumnInfo(name = "deviceType") val deviceType: String,
    @ColumnInfo(name = "initialScormMap") val initialScormMap: String?,
    @ColumnInfo(name = "resource") val resource: String?,
    @ColumnInfo(name = "stream") val stream: String?,
    @ColumnInfo(name = "downloaded") val downloaded: Boolean,
    @ColumnInfo(name = "launchUrl") val launchUrl: String?,
    @Embedded var status: TitleStatusEntity?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "modifiedTitle") val modifiedTitle: String?,
    @ColumnInfo(name = "isLocked") val isLocked: Boolean = false,
    @ColumnInfo(name = "position") val position: Int = 0,
    @ColumnInfo(name = "ugs") val ugs: Boolean = true,
    @ColumnInfo(name = "hleContentType") val hleContentType: Int = 2,
    @ColumnInfo(name = "hleContentContributorName") val hleContentContributorName: String? = null,
) {
    // Room is told to skip this constructor. It builds a placeholder: empty strings, dueDate 0,
    // canDownload and canStream true, contentType "NONE", downloaded false, status null, duration
    // 0; the trailing defaulted parameters keep their declared defaults.
    @Ignore
    constructor() : this("", "", "", "", 0, "", "", true, true, "NONE", "", "", "", "", false, "", null, "", 0, "")

    @Ignore
    private val labels: ArrayList<String> =  arrayListOf()

    // Not persisted, so every loaded title starts visible.
    @Ignore
    var visible: Boolean = true

    // Not persisted; a title read straight from "titles" has null badges.
    @Ignore
    var badges: List<HomeBadgeEntity>? = null

}
