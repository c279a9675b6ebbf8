/*
 * Exposes one playlist's entries as UI state and passes removals and saves on to the playlist
 * service. Entries come from a live resource that is observed forever. Each load therefore
 * detaches the previous resource, and clearing the model detaches the last one. Save results come
 * back through resultCode.
 */
package app.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import com.hl.ecosystem.data.remote.models.Resource
import playlists.PlaylistService
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistLoadState
import state.UiState

open class PlaylistViewModel(
    private val playListUsecase: PlaylistService
) : BaseViewModel<List<PlaylistItemModel>>() {

    /**
     * Holds the status that the service passes to the save callback.
     */
    val resultCode = MutableLiveData<Int>()
    private var items: LiveData<Resource<List<PlaylistItemModel>>>? = null
    private val resourceObserver = Observer<Resource<List<PlaylistItemModel>>> { onResourceChanged(this, it) }

    override fun refresh() = Unit

    override fun onCleared() {
        super.onCleared()
        items?.removeObserver(resourceObserver)
    }

    override fun createState(): UiState<List<PlaylistItemModel>> = PlaylistState()

    fun loadPlaylistItems(playlistId: Int) {
        val observedResource: LiveData<Resource<List<PlaylistItemModel>>> =
            playListUsecase.observePlaylistItems(playlistId)
        items?.removeObserver(resourceObserver)
        items = observedResource
        observedResource.observeForever(resourceObserver)
    }

    fun removeTitleFromPlaylist(playlistId: Int, titleId: String) {
        playListUsecase.removeTitle(playlistId, titleId)
    }

    fun createPlaylist(playlistId: Int, title: String, description: String, reload: Boolean) {
        // The receiver is passed as a function reference, so resultCode is updated whenever the
        // service calls back with a status.
        playListUsecase.savePlaylist(playlistId, title, description, ::receiver, reload)
    }

    private companion object {
        fun onResourceChanged(viewModel: PlaylistViewModel, resource: Resource<List<PlaylistItemModel>>) {
            // Every update is rendered as finished loading and carries the resource's data, even
            // when that data is null.
            viewModel.liveData.value = PlaylistLoadState(resource.data, false)
        }
    }

    private fun receiver(status: Int) {
        resultCode.value = status
    }
}
