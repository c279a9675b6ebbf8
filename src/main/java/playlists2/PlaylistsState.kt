/*
 * Screen state whose defaults are no data and still loading.
 */
package playlists2

import app.playlist.ui.PlaylistModel
import state.UiState

class PlaylistsState(
    data: List<PlaylistModel>? = null,
    isLoading: Boolean = true,
) :
    UiState<List<PlaylistModel>>(data, isLoading)
