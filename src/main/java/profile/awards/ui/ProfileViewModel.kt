package profile.awards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import app.data.profile.ProfileModel
import app.domain.profile.UserProfileManager
import com.hl.ecosystem.data.user.UserProfile
import settings.SettingsRepository
import state.UiState

/**
 * Profile editing: the signed-in user's names, whether the organisation lets them be edited, and
 * the display name and avatar updates with their outcome.
 */
open class ProfileViewModel(
    private val settingsRepository: SettingsRepository,
    private val userProfileUsecase: UserProfileManager
) : BaseViewModel<ProfileModel>() {

    open val editable: LiveData<Boolean> =
        Transformations.map(settingsRepository.observeOrgLocale()) { it?.profileEditable ?: false }

    /**
     * true or false for each update the server answered.
     */
    open val updateResult: LiveData<Boolean> = userProfileUsecase.isLoggedIn

    private var observing = false

    private val profileObserver = Observer<UserProfile?> { profile ->
        profile?.let { liveData.value = AwardsUiState(toModel(it), false) }
    }

    override fun createState(): UiState<ProfileModel> = AwardsUiState()

    override fun refresh() = Unit

    open fun loadProfile() {
        if (!observing) {
            observing = true
            userProfileUsecase.profileLiveData.observeForever(profileObserver)
        }
    }

    /**
     * Sends the display name when it changed and the picked image when there is one; false when
     * there is nothing to send.
     */
    open fun updateProfile(displayName: String, photoPath: String): Boolean {
        val profile = userProfileUsecase.userProfile ?: return false
        val nameChanged = displayName != profile.getDisplayName()
        if (!nameChanged && photoPath.isEmpty()) return false
        if (nameChanged) userProfileUsecase.setDisplayName(displayName, photoPath.isEmpty())
        if (photoPath.isNotEmpty()) userProfileUsecase.uploadProfileImage(photoPath)
        return true
    }

    /**
     * Shows the stored profile again once an update was answered.
     */
    open fun onUpdateFinished() {
        userProfileUsecase.userProfile?.let { liveData.value = AwardsUiState(toModel(it), false) }
    }

    override fun onCleared() {
        super.onCleared()
        if (observing) userProfileUsecase.profileLiveData.removeObserver(profileObserver)
    }

    private fun toModel(profile: UserProfile) = ProfileModel(
        profile.userId, profile.firstName, profile.lastName, null,
        displayName = profile.getDisplayName(), externalId = profile.externalId,
        displayNameSize = profile.getDisplayNameSize()
    )
}
