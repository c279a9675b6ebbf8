/*
 * Runs a paged keyword search and also keeps a filtered, sorted list state for the base
 * ListViewModel. search stores a Pager flow in flowVal, and getFlowIfInitialized returns null
 * until the first search. publishSorted stores items behind a count header, and loadItems reads
 * them back without it.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.selviza.FiltersUseCase
import app.base.ListViewModel
import app.browse.ItemListState
import app.browse2.BrowseContent
import app.browse2.BrowseContentModel
import app.browse2.BrowseCertificateModel
import kotlinx.coroutines.flow.Flow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import state.UiState
import usecase.CourseStateSource

open class SearchViewModel(private val searchUsecase: CourseStateSource, filtersUserCase: FiltersUseCase) : ListViewModel<MutableList<BrowseContent>, BrowseContent>(filtersUserCase) {

    override val sortMode: Int
        get() = 1

    open lateinit var flowVal: Flow<PagingData<BrowseContent>>

    open fun getFlowIfInitialized(): Flow<PagingData<BrowseContent>>? {
        return if (this::flowVal.isInitialized) flowVal else null
    }

    open val suggestions: LiveData<List<String>>
        get() = searchUsecase.suggestions


    /**
     * Inserts a header at index 0 whose second field is the item count before insertion, so five
     * items become six with "5" in the header. The 3 is the number BrowseAdapter maps to its
     * search result holder.
     */
    private fun addHeader(list: MutableList<BrowseContent>): List<BrowseContent> {

        list.add(
            0, BrowseCertificateModel(
                "",
                list.size.toString(),
                "",
                3
            )
        )

        return list
    }


    override fun transformItems(value: List<BrowseContent>): List<BrowseContent> {
        // Keeps only BrowseContentModel items whose contentType is one of the sorter's expanded
        // types. Every other BrowseContent subtype is dropped.
        return value.filter { it: BrowseContent ->
            sorter.expandedContentTypes.any { t -> it is BrowseContentModel && t == it.contentType }
        }
    }


    override fun refresh() {

    }


    override fun createState(): UiState<MutableList<BrowseContent>> {
        return ItemListState()
    }

    override fun publishSorted(items: List<BrowseContent>) {
        liveData.value = ItemListState(
            if(items.isNotEmpty()) {
                // Only a non-empty list gets a header, so an empty result publishes an empty list.
                addHeader(items.toMutableList()).toMutableList()
            } else {
                items.toMutableList()
            }
        )
    }

    override fun loadItems(): List<BrowseContent> {

        val baseData = liveData.value as UiState<List<BrowseContent>>?
        val size = baseData?.data

        return if (size?.isNotEmpty() == true) {
            val dataList = baseData?.data
            // Drops index 0, the header publishSorted adds to every non-empty list. A stored list
            // of six returns its last five.
            val mList: List<BrowseContent> = dataList?.subList(1, baseData?.data?.lastIndex!! + 1)!! // Converting elements from position 1 to lastIndex into the list
            mList.toMutableList()
        } else {
            emptyList()
        }
    }

    override fun compare(a: BrowseContent, b: BrowseContent): Int {
        // A null title on either side compares as "".
        return (a.title ?: "").compareTo(b.title ?: "")
    }

    open fun search(searchKeyword: String): Flow<PagingData<BrowseContent>> {

        // An empty keyword leaves the use case's stored keyword unchanged, but the paging source
        // below still receives it.
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchUsecase.keyword = searchKeyword
        }

        // Each call builds a new Pager and replaces flowVal. cachedIn shares the loaded pages for
        // as long as viewModelScope lives.
        flowVal = Pager(PagingConfig(pageSize = 20)) {
            searchUsecase.pagingSource(searchKeyword, sorter.expandedContentTypes.toSet(), "default")
        }.flow.cachedIn(viewModelScope)

        return flowVal

    }
}
