package prefs

import androidx.lifecycle.ViewModel
import app.domain.profile.UserProfileManager

/**
 * View model of the preferences, over the signed-in user's profile; the component's view-model
 * map builds it from the profile manager.
 */
open class PreferencesViewModel(
    private val userProfileUsecase: UserProfileManager
) : ViewModel()
