package app.repository2

import androidx.lifecycle.LiveData
import app.content2.ContentDetailsItem
import app.content2.Like as Like2
import com.hl.ecosystem.data.remote.models.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Wrapper around [ResourceRepository] and [LearningRepository].
 */
interface TitleRepository {
    //
    // State collecting interface
    //
    fun observeContent(titleId: String) : Flow<Resource<Like2>>

    //
    // Repository Commands
    //
    suspend fun prefetch(titleId: String)

    suspend fun refreshContent(titleId: String)

    /**
     * openTitle and clearTitle are not suspending, unlike prefetch and refreshContent, so they can
     * be called outside a coroutine.
     */
    fun openTitle(titleId: String)

    fun clearTitle(titleId: String)

    // Observe the content details under the given parent
    fun observeChildren(titleId: String, parentId: String) : LiveData<ContentDetailsItem>

    // Fetch the title's name and pass it to the listener
    fun fetchTitleAsync(titleId: String, listener: (title: String) -> Unit)
}
