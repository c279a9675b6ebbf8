package usecase

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import app.browse2.BrowseContent
import app.content.ContentType
import app.repository.SearchPagingSource
import app.repository.SearchRepository

/**
 * Search backed by the search repository; every keyword set here is saved as a recent search.
 */
class CourseStateSourceImpl(private val repository: SearchRepository) : CourseStateSource {
    override val suggestions: LiveData<List<String>>
        get() = repository.getSuggestions()

    override var keyword: String = ""
        set(value) {
            field = value
            repository.saveSuggestion(value)
        }

    override fun pagingSource(keyword: String, types: Set<ContentType>, sortOrder: String): PagingSource<Int, BrowseContent> {
        return SearchPagingSource(keyword, repository, types, sortOrder)
    }
}
