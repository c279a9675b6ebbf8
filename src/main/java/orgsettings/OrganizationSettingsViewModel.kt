package orgsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base.BaseViewModel
import app.domain.profile.UserProfileManager
import app.network.errors.NetworkErrorSource
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile
import com.hl.ecosystem.data.user.UserProfile
import login.OrganizationRepository
import state.UiState

/**
 * Sign-in: looks up the organisation profile for the code the user typed (its authentication
 * method carries the sign-in page), then keeps the token the sign-in page redirected with and
 * loads the user's profile with it.
 */
open class OrganizationSettingsViewModel(
    private val userProfileManager: UserProfileManager,
    private val organizationRepository: OrganizationRepository,
    networkErrorSource: NetworkErrorSource
) : BaseViewModel<OrganizationProfile>() {

    val errors: LiveData<Error> = networkErrorSource.networkError

    val profile: LiveData<UserProfile?> get() = userProfileManager.profileLiveData

    private var orgCode: String = ""

    override fun createState(): UiState<OrganizationProfile> = UiState(null, false)

    override fun refresh() = Unit

    /**
     * Loading while the request runs; then the profile, or no data when the code is unknown.
     */
    open fun loadOrganization(orgCode: String, returnUrl: String) {
        this.orgCode = orgCode
        val state = MediatorLiveData<UiState<OrganizationProfile>>()
        state.value = UiState(null, true)
        state.addSource(organizationRepository.getOrganizationProfile(orgCode, returnUrl)) { res ->
            if (res != null && res.status != Resource.Status.LOADING) {
                state.value = UiState(res.data, false)
            }
        }
        liveData = state
    }

    /**
     * Stores a profile holding the token, then fetches the full profile with it (which brings the
     * consents, questionnaire and settings along).
     */
    open fun onLoginResult(token: String, locale: String?) {
        val profile = UserProfile()
        profile.authToken = token
        profile.organisationCode = orgCode
        profile.locale = locale ?: ""
        userProfileManager.saveProfile(profile)
        userProfileManager.reloadProfile()
    }

    open fun clearCache() {
        organizationRepository.clearCache()
    }
}
