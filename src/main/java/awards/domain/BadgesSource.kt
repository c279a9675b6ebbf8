/*
 * Streams successive lists of badge download items to whoever observes them.
 */
package awards.domain

import kotlinx.coroutines.flow.Flow
import app.download2.DownloadItem

interface BadgesSource {
    fun observeBadges(): Flow<List<DownloadItem>>
}
