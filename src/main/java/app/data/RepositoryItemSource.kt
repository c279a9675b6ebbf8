/*
 * Serves both lists straight from the learning repository: active items from its latest stream,
 * archived items from its recent stream.
 */
package app.data

import androidx.lifecycle.LiveData
import app.data.content.ContentItemModel
import app.repository.LearningRepository

class RepositoryItemSource(
    private val repository: LearningRepository
) : ItemSource {

    override fun getActiveItems(): LiveData<MutableList<ContentItemModel>> {
        return repository.observeLatest()
    }

    override fun getArchivedItems(): LiveData<List<ContentItemModel>> {
        return repository.observeRecent()
    }

}
