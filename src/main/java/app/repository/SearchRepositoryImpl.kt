/*
 * Runs catalogue searches against the remote source, then rebuilds the results from locally stored
 * content, and stores search suggestions. search turns a 1-based page into an offset and limit and
 * wraps the remote call in the network error handler. Every failure path returns an empty list.
 * The remote ids select local items, which receive the remote descriptions and are put back into
 * the remote ranking order. Suggestions are written on a single-thread executor and read as
 * LiveData from the same store.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.browse2.BrowseCertificateModel
import app.browse2.BrowseContent
import app.browse2.BrowseContentModel
import app.content.ContentType
import app.network.NetworkErrorHandler
import app.network.RemoteDataSource
import app.persistence.ContentDao
import app.search.SearchSuggestion
import app.ui.ExecutorProvider
import com.hl.ecosystem.data.remote.models.Error

class SearchRepositoryImpl constructor(
        private val dataSource: ContentDao,
        private val remoteDataSource: RemoteDataSource,
        private val executors: ExecutorProvider,
        networkErrorLivaData: MutableLiveData<Error>,
) : SearchRepository {

    private var errorHandler = NetworkErrorHandler(networkErrorLivaData)

    private fun insertSuggestion(searchSuggestion: String) {
        val suggestionItem =
                SearchSuggestion(
                        searchSuggestion = searchSuggestion,
                        suggestionAddedTime = System.currentTimeMillis(),
                )
        dataSource.saveSearchSuggestion(suggestionItem)
    }

    override suspend fun search(
            searchKeyword: String,
            page: Int,
            types: Set<ContentType>,
            sortOrder: String,
    ): List<BrowseContent> {
        val result = errorHandler.safeApiCall {
            val pageSize = 20
            // Page 1 gives offset 0 and page 3 gives offset 40. The size of 20 matches the paging
            // source's PAGE_SIZE, so its next-page check lines up.
            val offset = (page - 1) * pageSize

            remoteDataSource.searchCatalogue(
                query = searchKeyword,
                limit = pageSize,
                offset = offset,
                types = types,
                sortOrder = sortOrder,
            )
        }

        if (result.isFailure) return emptyList()

        val response = result.getOrNull()
        if (response == null || !response.isSuccessful) return emptyList()

        val searchModel = response.body() ?: return emptyList()
        val titleList = searchModel.titleList

        // Records each remote id's rank. For example, ids [7, 3] give {7=0, 3=1}, and a repeated
        // id keeps its last position.
        val orderMap = titleList.mapIndexed { index, model -> model.id to index }.toMap()
        val sortedIds = orderMap.keys.toList()

        // Ids with no stored item are simply absent from the result.
        var contentList = dataSource.getItemsByIds(sortedIds)
        val contentDescriptionMap = titleList.associateBy { it.id }

        // Add total count header on first page
        if (page == 1 && contentList.isNotEmpty()) {
            // The header holds the remote total and is added only on page 1 when local items were
            // found.
            val headerItem = BrowseCertificateModel.create(searchModel.total.toString())
            contentList = contentList.toMutableList().apply { add(0, headerItem) }
        }

        // Update description and sort results
        contentList =
                contentList
                        .map { item ->
                            if (item is BrowseContentModel) {
                                // Descriptions are written into the existing model objects. An id
                                // without a remote entry gets an empty description.
                                item.apply {
                                    description = contentDescriptionMap[item.id]?.description ?: ""
                                }
                            } else item
                        }
                        .sortedBy { orderMap[it.id] }

        // Items without a rank sort as null ahead of ranked ones. This keeps the header first
        // unless its id matches a result.
        return contentList
    }

    override fun getSuggestions(): LiveData<List<String>> {
        return dataSource.getIdsLive()
    }

    override fun saveSuggestion(searchSuggestion: String) {
        // Saves run off the caller's thread, one at a time in call order.
        executors.singleThreadExecutor.execute { insertSuggestion(searchSuggestion) }
    }
}
