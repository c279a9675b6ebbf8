/*
 * UI state for playlist rows, defaulting to no data while loading.
 */
package app.playlist

import state.UiState

class PlaylistItemsState(data: List<PlaylistItem>? = null, isLoading: Boolean = true) :
    UiState<List<PlaylistItem>>(data, isLoading)
