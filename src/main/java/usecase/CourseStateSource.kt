package usecase

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import app.browse2.BrowseContent
import app.content.ContentType

/**
 * What the search screen needs: the recent searches, the keyword last searched (kept as a recent
 * search) and a paging source of results for one query.
 */
interface CourseStateSource {
    val suggestions: LiveData<List<String>>
    var keyword: String

    fun pagingSource(keyword: String, types: Set<ContentType>, sortOrder: String): PagingSource<Int, BrowseContent>
}
