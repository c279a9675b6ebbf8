/*
 * UI state for the awards screen: an optional profile model plus a loading flag.
 */
package profile.awards.ui

import app.data.profile.ProfileModel
import state.UiState

/**
 * Awards UI State.
 */
class AwardsUiState(data: ProfileModel?, isLoading: Boolean) : UiState<ProfileModel>(data, isLoading) {
    /**
     * No data, still loading.
     */
    constructor() : this(null, true)
}
