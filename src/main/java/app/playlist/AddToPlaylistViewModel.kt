/*
 * Turns a playlist source's live list for one title into UI state, and forwards add and remove
 * requests for that title to the source.
 */
package app.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import playlist.PlaylistSource
import state.UiState

open class AddToPlaylistViewModel(
    private val addToPlaylistUsecase: PlaylistSource
) : BaseViewModel<List<PlaylistItem>>() {

    private var items: LiveData<List<PlaylistItem>?>? = null
    /**
     * It observes forever, with no lifecycle owner, so it must be removed on each reload and in
     * onCleared.
     */
    private val itemsObserver = Observer<List<PlaylistItem>?> { onItemsChanged(this, it) }

    override fun refresh() = Unit

    override fun onCleared() {
        super.onCleared()
        items?.removeObserver(itemsObserver)
    }

    override fun createState(): UiState<List<PlaylistItem>> = PlaylistItemsState()

    fun loadPlaylists(titleId: String) {
        // Detaching from the previous list first keeps one source feeding the state; calling again
        // with another title switches over to it.
        items?.removeObserver(itemsObserver)
        val obtained = addToPlaylistUsecase.observeItems(titleId)
        items = obtained
        obtained.observeForever(itemsObserver)
    }

    fun addTitleToPlaylist(titleIt: String, playListId: Int) {
        addToPlaylistUsecase.addToPlaylist(playListId, titleIt)
    }

    fun removeTitleFromPlaylist(playlistId: Int, titleId: String) {
        addToPlaylistUsecase.removeFromPlaylist(playlistId, titleId)
    }

    private companion object {
        fun onItemsChanged(viewModel: AddToPlaylistViewModel, list: List<PlaylistItem>?) {
            viewModel.liveData.value = PlaylistItemsState(list, false)
        }
    }
}
