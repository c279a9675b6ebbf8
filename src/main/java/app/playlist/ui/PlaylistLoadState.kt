/*
 * UI state for the playlist items, starting as loading with no data.
 */
package app.playlist.ui

import state.UiState

class PlaylistLoadState(
    data: List<PlaylistItemModel>? = null,
    isLoading: Boolean = true
) : UiState<List<PlaylistItemModel>>(data, isLoading)
