/*
 * Home screen UI state that decides once, at construction, whether there is nothing to show.
 */
package app.home.state

import state.UiState
import app.data.content.HomeModel

class HomeState(
    data: HomeModel?, isLoading: Boolean
) : UiState<HomeModel>(data, isLoading) {

    private val empty: Boolean

    constructor() : this(null, true)

    override fun isEmpty(): Boolean {
        return empty
    }

    fun allScrollersEmpty(): Boolean{
        return data?.scrollers?.all { it.items.isEmpty() } ?: true
    }

    /**
     * The state is empty when loading has finished with no data, or when data exists but every
     * section is null or empty; null scrollers also count as empty.
     */
    init {
        empty = data == null && !isLoading || (data != null && data.events.isNullOrEmpty() && data.journeyContent.isNullOrEmpty() &&
                (data.recommendedContent.isNullOrEmpty() && allScrollersEmpty()) &&
                data.assignedTrainings.isNullOrEmpty() && data.fromTrainers.isNullOrEmpty())

    }
}
