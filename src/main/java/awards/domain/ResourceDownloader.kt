/*
 * Declares a single suspending deletion of a resource by its id.
 */
package awards.domain

interface ResourceDownloader {
    suspend fun deleteResource(resourceId: String)
}
