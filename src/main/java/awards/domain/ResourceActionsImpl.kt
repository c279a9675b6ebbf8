/*
 * Forwards each resource action straight to ResourceRepository and returns whatever the repository
 * returns.
 */
package awards.domain

import app.download.DownloadItem
import app.repository.ResourceRepository

internal class ResourceActionsImpl(
    private val repository: ResourceRepository,
) : ResourceActions {

    override suspend fun deleteResource(resourceId: String) = repository.deleteResource(resourceId)

    /**
     * Maps onto the repository's clearResource and, unlike the other two actions, does not
     * suspend.
     */
    override fun removeResource(resourceId: String) = repository.clearResource(resourceId)

    override suspend fun saveDownload(item: DownloadItem) = repository.saveDownload(item)
}
