/*
 * UI state for a browse list: the no-argument constructor means loading, the list constructor
 * means loaded.
 */
package app.browse

import app.browse2.BrowseContent
import state.UiState

class ItemListState : UiState<MutableList<BrowseContent>> {

    constructor() : super(data = null, isLoading = true)

    constructor(data: MutableList<BrowseContent>) : super(data = data, isLoading = false)
}
