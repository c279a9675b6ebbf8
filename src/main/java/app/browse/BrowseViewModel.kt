/*
 * Loads a folder's children and description from the FolderSource and merges both into one list in
 * liveData. The first entry of that list is a BrowseCertificateModel header that carries the
 * folder title and the description. loadFolder sets folderId and queryBlank before observeBrowse
 * reads them; when the id is empty, it first waits for an id from observeUpdates. Each update
 * rebuilds the list, clears items and calls sortItems. Observers are attached with observeForever,
 * so removeObservers or onCleared must detach them.
 */
package app.browse

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.ListViewModel
import com.hl.ecosystem.data.remote.models.Resource
import app.selviza.FiltersUseCase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.browse2.BrowseCertificateModel
import app.browse2.BrowseContent
import app.browse2.BrowseContentModel
import app.browse2.BrowseFolderModel
import browse.usecase.FolderSource

class BrowseViewModel(private val browseUseCase: FolderSource, filtersUserCase: FiltersUseCase) : ListViewModel<MutableList<BrowseContent>, BrowseContent>(filtersUserCase) {

    /**
     * Fetched only on the first observeBrowse call and reused after that, even if folderId changes
     * later.
     */
    private var browseLiveData: LiveData<List<BrowseContent>?>? = null
    private var descriptionLiveData: LiveData<Resource<String>>? = null
    private var queryBlank = false
    private var folderTitle = ""
    private var folderId = ""

    init {
        liveData.value = ItemListState()
    }

    /**
     * Reuses an existing header and gives it the current folderTitle, so a description merged
     * earlier survives a children reload. Without a header, an empty-description one is inserted;
     * for example, children [A, B] become [H, A, B].
     */
    private fun onBrowseLoaded(list: List<BrowseContent>?) {
        val items = ArrayList(list!!)
        val existingItems = liveData.value?.data
        if (existingItems != null && existingItems.isNotEmpty() && existingItems[0] is BrowseCertificateModel) {
            existingItems[0].title = folderTitle
            items.add(0, existingItems[0])
        } else {
            items.add(0, BrowseCertificateModel("", folderTitle, "", 0, listOf()))
        }
        liveData.value = ItemListState(items)
        this.items = listOf()
        sortItems()
    }

    private val browseObserver = Observer<List<BrowseContent>?>(this::onBrowseLoaded)

    private fun onDescriptionLoaded(descriptionResource: Resource<String>?) {
        if (TextUtils.isEmpty(descriptionResource!!.data)) {
            return
        }
        // A new list with a new header, so the adapter's diff sees the header changed and binds it again.
        val items = ArrayList(liveData.value?.data ?: ArrayList())
        if (items.isNotEmpty()) {
            val item = items[0]
            if (item is BrowseCertificateModel) {
                // If the description is unchanged apart from case, nothing is republished.
                if (item.description.equals(descriptionResource.data, ignoreCase = true)) return
                items[0] = BrowseCertificateModel(item.id, item.title, descriptionResource.data, item.browseType, item.certificateAwards, item.pos)
            } else {
                items.add(0, BrowseCertificateModel("", folderTitle, descriptionResource.data, 0, listOf()))
            }
        } else {
            items.add(0, BrowseCertificateModel("", folderTitle, descriptionResource.data, 0, listOf()))
        }
        liveData.value = ItemListState(items)
        this.items = listOf()
        sortItems()
    }

    private val descriptionObserver = Observer<Resource<String>?>(this::onDescriptionLoaded)

    private fun sortItems(items: List<BrowseContent>): MutableList<BrowseContent> {
        return items.sortedWith(SortComparator()).toMutableList()
    }

    /**
     * String.compareTo is case-sensitive, so "Z" sorts before "a".
     */
    override fun compare(a: BrowseContent, b: BrowseContent): Int {
        // A null title on either side compares as "".
        return (a.title ?: "").compareTo(b.title ?: "")
    }

    class SortComparator : Comparator<BrowseContent?> {
        // Browse type 1 is ordered as if it were type 2
        override fun compare(lhs: BrowseContent?, rhs: BrowseContent?): Int {
            // sortedWith is stable, so items that share a key keep their order: types [2a, 1b, 0c]
            // become keys [2, 2, 0] and sort to [c, a, b].
            val l = if (lhs!!.browseType == 1) 2 else lhs.browseType
            val r = if (rhs!!.browseType == 1) 2 else rhs.browseType
            return compareValues(l, r)
        }
    }

    /**
     * The type ordering from SortComparator is applied on top of the incoming order, which
     * survives only within equal type keys.
     */
    override fun publishSorted(sortedList: List<BrowseContent>) {
        liveData.value = ItemListState(sortItems(sortedList))
    }

    fun loadFolder(id: String, title: String) {
        folderTitle = title
        folderId = id
        // queryBlank uses isBlank but the branch below uses isEmpty, so a whitespace-only id goes
        // straight to observeBrowse with queryBlank true.
        queryBlank = id.isBlank()
        if (id.isEmpty()) {
            // No folder id yet: wait for one from the use case, then observe once
            viewModelScope.launch {
                browseUseCase.observeUpdates().collectLatest {
                    // Accepts the first emitted id that is non-blank, or any emitted id once the
                    // use case reports it is available. cancel() then ends the launched job, so
                    // observeBrowse runs once.
                    if (it.isNotBlank() || browseUseCase.isAvailable()) {
                        folderId = it
                        observeBrowse()
                        cancel()
                    }
                }
            }
        } else observeBrowse()
    }

    fun observeBrowse() {
        if (browseLiveData == null) browseLiveData = browseUseCase.getChildren(folderId, queryBlank)
        browseLiveData!!.observeForever(browseObserver)
    }

    /**
     * Detaches the observer from the previous description source first, so only one description
     * source feeds onDescriptionLoaded.
     */
    fun observeDescription(folderId: String) {
        descriptionLiveData?.removeObserver(descriptionObserver)
        descriptionLiveData = browseUseCase.getFolderResource(folderId)
        descriptionLiveData?.observeForever(descriptionObserver)
    }

    fun removeObservers() {
        // The LiveData references are kept, so a later observeBrowse reattaches to the same
        // children source.
        if (browseLiveData != null && browseLiveData!!.hasObservers()) browseLiveData!!.removeObserver(browseObserver)
        if (descriptionLiveData != null && descriptionLiveData!!.hasObservers()) descriptionLiveData!!.removeObserver(descriptionObserver)

    }

    override fun createState() = ItemListState()

    /**
     * Content items pass when their normalized type equals any filter parameter; folders and
     * headers pass whenever at least one parameter exists. With no parameters, any returns false
     * and the result is empty.
     */
    override fun transformItems(value: List<BrowseContent>): List<BrowseContent> {
        return value.filter {
            (sorter.filterParameters.any { f ->
                if (it is BrowseContentModel) {
                    normalizeType(it.contentType) == f
                } else {
                    it is BrowseFolderModel || it is BrowseCertificateModel
                }
            })
        }
    }

    override fun loadItems(): List<BrowseContent> {
        // Empty until the first list is published.
        return liveData.value?.data ?: listOf()
    }

    override fun refresh() {

    }

    override fun onCleared() {
        super.onCleared()
        // observeForever has no lifecycle owner, so these observers must be removed here.
        browseLiveData?.removeObserver(browseObserver)
        descriptionLiveData?.removeObserver(descriptionObserver)
    }
}
