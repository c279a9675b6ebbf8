/*
 * Deletes a resource by delegating straight to the repository's suspending deleteResource, just as
 * ResourceActionsImpl does.
 */
package awards.domain

import app.repository.ResourceRepository

internal class ResourceDownloaderImpl(
    private val repository: ResourceRepository,
) : ResourceDownloader {

    override suspend fun deleteResource(resourceId: String) = repository.deleteResource(resourceId)
}
