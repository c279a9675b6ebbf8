/*
 * Declares how a download resource is deleted or cleared by id, or saved from an item.
 */
package awards.domain

import app.download.DownloadItem

interface ResourceActions {
    suspend fun deleteResource(resourceId: String)
    fun removeResource(resourceId: String)
    suspend fun saveDownload(item: DownloadItem)
}
