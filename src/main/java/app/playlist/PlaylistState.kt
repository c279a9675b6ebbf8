/*
 * UI state for playlist entries, defaulting to no data while loading.
 */
package app.playlist

import app.playlist.ui.PlaylistItemModel
import state.UiState

class PlaylistState(data: List<PlaylistItemModel>? = null, isLoading: Boolean = true) :
    UiState<List<PlaylistItemModel>>(data, isLoading)
