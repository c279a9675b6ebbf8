/*
 * UI state for a list, empty and loading when built without arguments.
 */
package profile.settings

import state.UiState

class TrainersState : UiState<List<Any>> {
    constructor(data: List<Any>?, isLoading: Boolean) : super(data, isLoading)
    constructor() : this(null, true)
}
