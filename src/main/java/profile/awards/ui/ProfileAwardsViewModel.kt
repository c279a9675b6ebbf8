/*
 * Merges the user profile and the certificate list into one AwardsUiState for the profile awards
 * screen. Both sources are LiveData observed forever from init until onCleared, and each change
 * rebuilds the state. A profile change reads the latest certificate resource, and a certificate
 * change reuses the profile already held in the state. refresh detaches and reattaches both
 * observers so that their current values are delivered again.
 */
package profile.awards.ui

import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.content2.CertificateAward
import app.data.profile.ProfileModel
import app.domain.profile.ContentSource
import app.domain.profile.UserProfileManager
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.user.UserProfile
import state.UiState

/**
 * View model used in the MVVM architecture to handle
 * updating the UI for the Profile Awards screen.
 */
open class ProfileAwardsViewModel(
        private val userProfileUsecase: UserProfileManager,
        private val certificatesUseCase: ContentSource
) : BaseViewModel<ProfileModel>() {

    /**
     * The sources are fetched from the use cases on first use, and the same instance is then
     * reused for observing and for removing observers.
     */
    private val userProfileLiveDataLazy = lazy {
        userProfileUsecase.profileLiveData
    }
    private val certificatesLiveDataLazy = lazy {
        certificatesUseCase.contents
    }

    private fun getUserProfileLiveData() = userProfileLiveDataLazy.value

    private fun getCertificatesLiveData() = certificatesLiveDataLazy.value


    override fun createState(): UiState<ProfileModel> {
        return AwardsUiState()
    }

    private val profileObserver: Observer<UserProfile?> = Observer {
        it?.let { onProfileChanged(it) }
    }

    private fun onProfileChanged(profile: UserProfile) {
        // For example, certificates still LOADING with no data yield a state with the profile,
        // null certificates and isLoading true.
        val isLoading = getCertificatesLiveData().value?.status == Resource.Status.LOADING
        liveData.value = AwardsUiState(ProfileModel(profile.userId, profile.firstName,
                profile.lastName, getCertificatesLiveData().value?.data, displayName = profile.getDisplayName(),
                externalId = profile.externalId), isLoading)
    }

    private val certificatesObserver = Observer<Resource<List<CertificateAward>>> {
        onCertificatesChanged(it)
    }

    private fun onCertificatesChanged(resource: Resource<List<CertificateAward>>) {
        // Skipped while the state holds no profile; the next profile change picks up the latest
        // certificates anyway.
        liveData.value?.data?.let {
            liveData.value = AwardsUiState(ProfileModel(it.id, it.firstName,
                    it.lastName, resource.data, displayName = it.displayName, externalId = it.externalId),
                    resource.status == Resource.Status.LOADING)
        }

    }
    /**
     * Observes again, so a new view gets the current profile and certificates.
     */
    override fun refresh() {
        // Removing first keeps one registration per observer; the fresh registration then receives
        // the current values.
        getUserProfileLiveData().removeObserver(profileObserver)
        getCertificatesLiveData().removeObserver(certificatesObserver)
        getUserProfileLiveData().observeForever(profileObserver)
        getCertificatesLiveData().observeForever(certificatesObserver)
    }

    init {
        // observeForever is not tied to a lifecycle, so these observers stay active while the view
        // model lives; refresh attaches them again.
        getUserProfileLiveData().observeForever(profileObserver)
        getCertificatesLiveData().observeForever(certificatesObserver)
    }

    override fun onCleared() {
        super.onCleared()
        getUserProfileLiveData().removeObserver(profileObserver)
        getCertificatesLiveData().removeObserver(certificatesObserver)
    }
}
