/*
 * Implements TitleRepository by forwarding each call to one of two repositories: observing
 * content, prefetching and refreshing go to the ResourceRepository, while clearing, opening,
 * observing children and fetching names go to the LearningRepository. The class keeps no state of
 * its own beyond these two references.
 */
package app.repository2

import androidx.lifecycle.LiveData
import app.content2.ContentDetailsItem
import app.content2.Like as Like2
import app.repository.LearningRepository
import app.repository.ResourceRepository
import com.hl.ecosystem.data.remote.models.Resource
import kotlinx.coroutines.flow.Flow

class TitleRepositoryImpl(
    private val titleRepository: LearningRepository,
    private val contentRepository: ResourceRepository
) : TitleRepository {
    //
    // Reading and observing
    //
    override fun observeContent(titleId: String): Flow<Resource<Like2>> {
        return contentRepository.observeTitle(titleId)
    }

    //
    // Repository commands
    //
    override fun clearTitle(titleId: String) {
        // Clearing calls only selectTitle on the learning repository; the content repository is
        // not touched.
        titleRepository.selectTitle(titleId)
    }

    override fun observeChildren(titleId: String, parentId: String): LiveData<ContentDetailsItem> {
        return titleRepository.observeTitleDetails(titleId, parentId) as LiveData<ContentDetailsItem>
    }

    /**
     * A null name reaches the listener as an empty string. When and on which thread it runs is
     * left to LearningRepository.fetchTitleName.
     */
    override fun fetchTitleAsync(titleId: String, listener: (title: String) -> Unit) {
        titleRepository.fetchTitleName(titleId) { listener(it ?: "") }
    }

    override fun openTitle(titleId: String) {
        // Opening a title only marks it as viewed; no content is loaded here.
        titleRepository.markTitleViewed(titleId)
    }

    override suspend fun prefetch(titleId: String) {
        // Suspends until completeTitle on the content repository returns.
        contentRepository.completeTitle(titleId)
    }

    override suspend fun refreshContent(titleId: String) {
        contentRepository.removeTitle(titleId)
    }
}
