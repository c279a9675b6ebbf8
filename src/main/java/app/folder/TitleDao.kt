/*
 * Declares title storage: inserting titles, observing them with their parents, per-title field
 * updates, and lock, download, type and description flags. Two default methods build only on the
 * abstract ones: removeTitles chains a clear and a lock, and setTitleTypes calls setTitleType once
 * per pair.
 */
package app.folder

import androidx.lifecycle.LiveData
import entities.TitleEntity
import entities.TitleParents
import kotlinx.coroutines.flow.Flow
import app.persistence.TitleResource

interface TitleDao {
    fun insertTitles(list: List<TitleEntity>)

    fun observeTitles(folderId: String, assignmentLevel: String?): LiveData<List<TitleParents>>

    fun observeAllTitles(): Flow<List<TitleEntity>>

    fun getAllTitles(): List<TitleResource>

    fun updateTitle(
        titleId: String,
        assignmentLevel: String?,
        contentId: String,
        resourceId: String,
        dueDate: Long?,
        imageSetId: String?,
        title: String?,
        canDownload: Int,
        canStream: Int,
        contentType: String,
        deviceType: String,
        initialScormMap: String?,
        resource: String?,
        stream: String?,
        modifiedTitle: String?
    )

    /**
     * isLocked is an Int flag written to every title whose id is in ids.
     */
    fun setLocked(isLocked: Int, ids: List<String>)

    fun clearTitles()

    suspend fun getTitlesByIds(ids: List<String>): List<TitleParents>

    fun getTitle(titleId: String): TitleEntity?

    fun observeTitle(titleId: String): LiveData<TitleParents?>

    fun getTitleName(titleId: String): String?

    fun deleteTitles(ids: List<String>)

    // Resets via clearTitles, then marks the given titles as locked
    fun removeTitles(ids: List<String>) {
        // Runs first, so the lock written next comes after anything this resets.
        clearTitles()
        // 1 is the lock value; an empty ids list leaves only the clear.
        setLocked(1, ids)
    }

    fun setDownloadState(downloaded: Boolean, resourceId: String, launchUrl: String)

    fun setTitleType(type: Int, titleId: String)

    fun setTitleDescription(description: String,titleId: String)

    fun setContributor(type: Int, titleId: String, contributorName: String)

    /**
     * Each pair is (type, titleId), applied one call at a time in list order, so a repeated
     * titleId keeps the last pair's type and an empty list does nothing.
     */
    fun setTitleTypes(pairs: List<Pair<Int, String>>) {
        for (pair in pairs) {
            setTitleType(pair.first, pair.second)
        }
    }

}
