/*
 * Trainer UI state; the no-arg form means loading with no data.
 */
package app.trainer.ui

import app.data.model.ItemModel
import state.UiState

class TrainerResource(data: ItemModel?, isLoading: Boolean) : UiState<ItemModel>(data, isLoading) {

    constructor() : this(null, true)

}
