/*
 * Holds the award groups and a loading flag, starting empty and loading.
 */
package awards.ui

import app.awards.AwardsGroupModel
import state.UiState

class AwardListState(data: List<AwardsGroupModel>?, isLoading: Boolean) :
    UiState<List<AwardsGroupModel>>(data, isLoading) {

    constructor() : this(null, true)
}
