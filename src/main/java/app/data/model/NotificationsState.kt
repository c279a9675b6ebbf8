/*
 * UI state for notifications; the empty constructor means loading with no data yet.
 */
package app.data.model

import state.UiState

class NotificationsState(data: List<NotificationItem>?, isLoading: Boolean) : UiState<List<NotificationItem>>(data, isLoading) {
    constructor() : this(null, true)
}
