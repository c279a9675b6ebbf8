/*
 * UI state for event details, starting empty and loading by default.
 */
package event.detail

import event.EventWithContent
import state.UiState

class EventDetailState : UiState<EventWithContent> {
    constructor(data: EventWithContent?, isLoading: Boolean) : super(data, isLoading)
    constructor() : this(null, true)
}
