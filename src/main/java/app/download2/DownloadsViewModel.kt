/*
 * Exposes the downloads list as UiState, with sorting and filtering driven by ListViewModel.
 * refresh starts a forever-observer on a lazily built LiveData over the use case's flow. Each
 * emission replaces the state and then calls sortItems, and onCleared detaches the observer.
 * Deletion runs on the injected downloadScope rather than viewModelScope.
 */
package app.download2

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.selviza.FiltersUseCase
import app.base.ListViewModel
import awards.domain.BadgesSource
import awards.domain.ResourceDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.UiState

open class DownloadsViewModel(getDownloadsUsecase: BadgesSource, removeDownloadsUsecase: ResourceDownloader, open val downloadScope: CoroutineScope, filtersUserCase: FiltersUseCase) : ListViewModel<List<DownloadItem>, DownloadItem>(filtersUserCase) {
    private val downloadsUseCase = getDownloadsUsecase
    private val removeUseCase = removeDownloadsUsecase
    private val downloadsMediator = Observer<List<DownloadItem>> { onDownloadsChanged(it) }
    /**
     * The flow is collected within viewModelScope's context, so collection stops once the
     * ViewModel is cleared.
     */
    private val downloadsLiveData by lazy {
        downloadsUseCase.observeBadges().asLiveData(viewModelScope.coroutineContext)
    }

    override fun createState(): UiState<List<DownloadItem>> {
        return DownloadsState()
    }

    override fun onCleared() {
        super.onCleared()
        downloadsLiveData.removeObserver(downloadsMediator)
    }

    override fun refresh() {
        // Must run on the main thread; calling it again with the same observer adds no second
        // subscription.
        downloadsLiveData.observeForever(downloadsMediator)
    }

    /**
     * Publishes the unsorted list first; loadItems reads its data back from this same state.
     */
    private fun onDownloadsChanged(value: List<DownloadItem>) {
        items = emptyList()
        liveData.value = DownloadsState(value)
        sortItems()
    }

    override fun compare(a: DownloadItem, b: DownloadItem): Int {
        // A null author on either side is compared as "".
        return (a.author ?: "").compareTo(b.author ?: "")
    }

    override fun publishSorted(sortedList: List<DownloadItem>) {
        liveData.value = DownloadsState(sortedList)
    }

    /**
     * Because this runs on downloadScope, the deletion is not cancelled when the ViewModel is
     * cleared; the returned Job lets callers wait for it.
     */
    open fun removeDownload(resourceId: String): Job {
        return downloadScope.launch {
            removeUseCase.deleteResource(resourceId)
        }
    }

    /**
     * Keeps the items whose normalized type equals any filter parameter, so an empty filter list
     * yields an empty result.
     */
    override fun transformItems(value: List<DownloadItem>): List<DownloadItem> {
        val list = ArrayList<DownloadItem>()
        value.forEach { item ->
            if(sorter.filterParameters.any { it ==  normalizeType(item.type) }) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Returns an empty list while the state holds null data, as in the loading state.
     */
    override fun loadItems(): List<DownloadItem> {
        return liveData.value?.data ?: emptyList()
    }

    override val sortMode: Int get() {
        return 1
    }
}
