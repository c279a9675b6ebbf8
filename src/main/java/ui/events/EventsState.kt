/*
 * UI state for event groups: the no-argument constructor passes null data with true (loading), and
 * the list constructor passes the list with false (loaded).
 */
package ui.events

import groups.EventGroup
import state.UiState

class EventsState : UiState<List<EventGroup>> {

    constructor() : super(null, true)

    constructor(data: List<EventGroup>) : super(data, false)
}
