/*
 * Carries profile UI state; the no-argument form has no data and is marked loading.
 */
package profile

import com.hl.ecosystem.data.user.UserProfile
import state.UiState

class ProfileState : UiState<UserProfile> {
    constructor(data: UserProfile?, isLoading: Boolean) : super(data, isLoading)
    constructor() : super(null, true)
}
