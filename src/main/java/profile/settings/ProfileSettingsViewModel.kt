/*
 * Holds a list state for the profile settings screen and reads and writes the
 * download-only-over-WiFi preference on the user profile. publishTrainers turns a Resource into
 * TrainersState, and trainersObserver feeds it and is detached from trainersLiveData when the view
 * model is cleared.
 */
package profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.domain.profile.UserProfileManager
import app.home.repo.ItemSource
import com.hl.ecosystem.data.remote.models.Resource
import state.UiState

open class ProfileSettingsViewModel(
    private val userProfileUsecase: UserProfileManager,
    private val trainersUsecase: ItemSource
) :BaseViewModel<List<Any>>() {
    private var trainersLiveData : LiveData<Resource<List<Any>>>? = null

    init {
        liveData.value = TrainersState()
    }

    private val trainersObserver = Observer<Resource<List<Any>>> { trainers ->
        publishTrainers(trainers)
    }



    private fun publishTrainers(trainers: Resource<List<Any>>) {
        // Loading is true only for LOADING status; data passes through as the Resource carries it,
        // possibly null.
        liveData.value = TrainersState(trainers.data, trainers.status == Resource.Status.LOADING)
    }

    override fun onCleared() {
        super.onCleared()
        trainersLiveData?.removeObserver(trainersObserver)
    }

    override fun refresh() {
    }

    override fun createState(): UiState<List<Any>> = TrainersState()

    open val isDownloadOnlyWiFi: Boolean
        get() {
            val userProfile = userProfileUsecase.userProfile
            // Without a profile the preference reads as false.
            return if (userProfile != null) userProfile.isDownloadOnlyWiFi else false
        }

    open fun refreshProfile() {
        userProfileUsecase.refreshProfile()
    }


    open fun setDownloadOnlyWiFi(isDownloadWiFi: Boolean) {
        // Does nothing when no profile is loaded; otherwise changes the flag in place and saves
        // the profile back.
        val userProfile = userProfileUsecase.userProfile ?: return
        userProfile.isDownloadOnlyWiFi = isDownloadWiFi
        userProfileUsecase.setUserProfile(userProfile)
    }
}
