/*
 * Feeds a playlist's items to the UI and filters and sorts them with the ListViewModel machinery.
 * loadItems(playlistId) asks PlaylistService to refresh and then observes its item LiveData with a
 * forever observer. Each emission publishes a PlaylistLoadState that stays loading until the
 * status is SUCCESS or ERROR, at which point sortItems runs. Filtering keeps only the types chosen
 * in sorter.filterParameters, and ordering is by author. The observer is detached in onCleared.
 */
package app.playlist.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.ListViewModel
import com.hl.ecosystem.data.remote.models.Resource
import app.selviza.FiltersUseCase
import playlists.PlaylistService
import state.UiState

open class PlaylistViewModel(
    private val playListUsecase: PlaylistService,
    filtersUserCase: FiltersUseCase
) : ListViewModel<List<PlaylistItemModel>, PlaylistItemModel>(
    filtersUserCase
) {

    /**
     * This is assigned only on the first loadItems call, so later calls keep observing the source
     * of the first playlistId.
     */
    private lateinit var itemsSource: LiveData<Resource<List<PlaylistItemModel>>>

    override fun transformItems(value: List<PlaylistItemModel>): List<PlaylistItemModel> {

        val sortedItems = mutableListOf<PlaylistItemModel>()

        value.forEach {

            // An item is kept when its normalized type equals any selected filter; with no
            // selected filters, the result is empty.
            if (sorter.filterParameters.any { selectedType ->
                    selectedType == normalizeType(it.type)
                }) {
                sortedItems.add(it)
            }

        }
        return sortedItems
    }

    override val sortMode: Int get() = 1

    /**
     * This returns the data of the most recently published state, or an empty list when there is
     * none.
     */
    override fun loadItems(): List<PlaylistItemModel> {
        return liveData.value?.data ?: emptyList()
    }

    override fun createState(): UiState<List<PlaylistItemModel>> {
        return PlaylistLoadState()
    }

    private val itemsObserver =
        Observer<Resource<List<PlaylistItemModel>>> { result ->
            items = emptyList()
            // The new state is set before sortItems, so anything reading loadItems() during
            // sorting sees this emission's data.
            liveData.value = PlaylistLoadState(
                data = result.data,
                isLoading = when (result.status) {
                    Resource.Status.SUCCESS,
                    Resource.Status.ERROR -> false

                    else -> true
                }
            )
            when (result.status) {
                Resource.Status.SUCCESS,
                Resource.Status.ERROR -> {
                    sortItems()
                }

                else -> {}
            }
        }

    override fun publishSorted(sortedList: List<PlaylistItemModel>) {
        liveData.value = PlaylistLoadState(sortedList, false)
    }

    override fun compare(
        a: PlaylistItemModel,
        b: PlaylistItemModel
    ): Int {
        // A null author on either side is compared as an empty string.
        return (a.author ?: "").compareTo(b.author ?: "")
    }

    open fun getPlaylist(playlistId: Int): LiveData<PlaylistModel> {
        return playListUsecase.observePlaylist(playlistId)
    }

    open fun loadItems(playlistId: Int) {
        playListUsecase.refreshPlaylist(playlistId)
        if (!::itemsSource.isInitialized) {
            itemsSource = playListUsecase.observePlaylistItems(playlistId)
        }
        // The observer is not tied to a lifecycle, so it keeps receiving until onCleared removes
        // it.
        itemsSource.observeForever(itemsObserver)
    }

    open fun addToPlaylist(playlistId: Int, titleId: String) {
        playListUsecase.removeTitle(playlistId, titleId)
    }

    override fun onCleared() {
        super.onCleared()
        // This guard skips removal when loadItems was never called and the source was never
        // assigned.
        if (::itemsSource.isInitialized) {
            itemsSource.removeObserver(itemsObserver)
        }
    }

    override fun refresh() {
        // No global refresh for playlist items.
    }
}
