/*
 * Feeds the playlist screens from a LiveData chosen by playlist type, on top of ListViewModel's
 * list handling. loadPlaylists subscribes with observeForever. Each emission stores the list in
 * items, publishes it as a loaded state, and then calls sortItems. compare and publishSorted give
 * the base class a case-insensitive order by name and a way to publish the sorted list. onCleared
 * detaches the observer again.
 */
package playlists2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.selviza.FiltersUseCase
import app.base.ListViewModel
import app.playlist.ui.PlaylistModel
import playlist.PlaylistSource
import playlists.PlaylistService

open class PlaylistsViewModel(
    private val addToPlaylistUsecase: PlaylistSource,
    private val playlistUseCase: PlaylistService,
    filtersUserCase: FiltersUseCase,
) : ListViewModel<List<PlaylistModel>, PlaylistModel>(filtersUserCase) {

    /**
     * Kept so onCleared can detach itemsObserver from the same LiveData.
     */
    private var itemsSource: LiveData<List<PlaylistModel>>? = null

    override val sortMode: Int
        get() = 1

    override fun createState(): PlaylistsState = PlaylistsState()

    override fun loadItems(): List<PlaylistModel> {
        // Returns the list most recently published, or an empty list before anything has loaded.
        return liveData.value?.data ?: emptyList()
    }

    override fun compare(a: PlaylistModel, b: PlaylistModel): Int {
        // Ignoring case, "apple" sorts before "Banana".
        return a.playlistName
            .compareTo(b.playlistName, ignoreCase = true)
    }

    override fun publishSorted(sortedList: List<PlaylistModel>) {
        liveData.setValue(PlaylistsState(sortedList, false))
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until onCleared
     * removes it.
     */
    open fun loadPlaylists(type: String) {
        itemsSource = addToPlaylistUsecase.observeByType(type).apply {
            observeForever(itemsObserver)
        }
    }

    override fun refresh() {
    }

    open fun selectPlaylist(playlistId: Int) {
        playlistUseCase.syncPlaylist(playlistId)
    }

    override fun onCleared() {
        super.onCleared()
        itemsSource?.removeObserver(itemsObserver)
    }

    private fun onItemsChanged(list: List<PlaylistModel>) {
        // items is set before sorting, and the unsorted list is published first so the screen
        // leaves its loading state at once.
        items = list
        liveData.setValue(PlaylistsState(list, false))
        sortItems()
    }

    /**
     * A single observer instance, so removeObserver in onCleared finds the same object that
     * loadPlaylists registered.
     */
    private val itemsObserver = Observer<List<PlaylistModel>> {
        onItemsChanged(it)
    }
}
