/*
 * Supplies badges by passing the repository's observeTitles flow through unchanged, with no
 * filtering or mapping.
 */
package awards.domain

import kotlinx.coroutines.flow.Flow
import app.repository.ResourceRepository
import app.download2.DownloadItem

internal class BadgesSourceImpl(
    private val repository: ResourceRepository,
) : BadgesSource {
    override fun observeBadges(): Flow<List<DownloadItem>> {
        return repository.observeTitles()
    }
}
