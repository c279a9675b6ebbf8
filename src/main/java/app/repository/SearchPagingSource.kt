/*
 * Loads search results page by page through SearchRepository, using integer page keys that start
 * at 1. Each load asks the repository for one page and links it to its neighbours. Page 1 has no
 * previous key, and a next key exists only when at least 20 items came back.
 */
package app.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.browse2.BrowseContent
import app.content.ContentType

class SearchPagingSource constructor(
        private val keyword: String,
        val repo: SearchRepository,
        private val types: Set<ContentType>,
        private val sortOrder: String,
) : PagingSource<Int, BrowseContent>() {

    companion object {
        private const val PAGE_SIZE = 20
        private const val STARTING_PAGE_NUMBER = 1
    }

    override fun getRefreshKey(state: PagingState<Int, BrowseContent>): Int? {
        // On refresh, loading resumes at the key of the page closest to the anchor. With no
        // anchor it returns null, and load starts again at page 1.
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            // For example, a page with prevKey 2 gives 3. The first page has a null prevKey, so
            // its nextKey 2 minus 1 gives 1.
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BrowseContent> {
        return try {
            val page = params.key ?: STARTING_PAGE_NUMBER
            val data =
                    repo.search(searchKeyword = keyword, page = page, types = types, sortOrder = sortOrder)

            // Page 3 with 20 items gets prevKey 2 and nextKey 4, while 7 items end the list. The
            // >= check still passes when the first page carries an extra header item.
            LoadResult.Page(
                    data = data,
                    prevKey = if (page == STARTING_PAGE_NUMBER) null else page - 1,
                    nextKey = if (data.size >= PAGE_SIZE) page + 1 else null,
            )
        } catch (e: Exception) {
            // Any exception thrown by the repository becomes an error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }
}
