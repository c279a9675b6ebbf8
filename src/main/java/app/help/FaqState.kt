/*
 * UI state for a FaqModel; the empty constructor means loading with no data.
 */
package app.help

import state.UiState

class FaqState: UiState<FaqModel>{
    constructor(data:FaqModel?,isLoading:Boolean) : super(data,isLoading)
    constructor() : this(null, true)
}
