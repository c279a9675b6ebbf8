/*
 * Implements the profile manager by forwarding each call to UserSessionRepository, and keeps no
 * state of its own. Most methods pass their arguments straight through. isProfileEditable maps the
 * organization locale to a Boolean, and setSignature stores an empty string in place of null.
 */
package app.domain.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.repository.UserSessionRepository
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.user.UserProfile

class UserProfileManagerImpl(private val repository: UserSessionRepository) :
    UserProfileManager {
    override fun setDisplayName(displayName: String, reloadProfile: Boolean) {
        repository.updateDisplayName(displayName, reloadProfile)
    }

    override fun uploadProfileImage(filePath: String) {
        repository.setProfileImage(filePath)
    }

    override suspend fun registerDeviceToken(deviceFcmToken: String) {
        repository.registerFcmToken(deviceFcmToken)
    }

    override fun saveProfile(profile: UserProfile) {
        // Passes false as the second argument to storeUserProfile.
        repository.storeUserProfile(profile, false)
    }

    override val isProfileEditable: LiveData<Boolean>
        get() = Transformations.map(repository.getOrgLocale()) { it?.profileEditable ?: false }

    /**
     * Returns the settings of the current organization.
     */
    override fun getOrganizationSettings(): LiveData<OrganizationSettings?> {
        return repository.getOrgSettings2()
    }

    override val userProfile: UserProfile?
        get() = repository.getUserProfile()

    override fun getProfileProgress(): LiveData<Int> {
        return repository.getBadgeCount()
    }

    override fun setUserProfile(profile: UserProfile) {
        repository.setUserProfile(profile)
    }

    override fun refreshProfile() {
        repository.resetSettings()
    }

    override fun reloadProfile() {
        // Passes true to requestUserProfile.
        repository.requestUserProfile(true)
    }

    override val profileLiveData: LiveData<UserProfile?>
        get() = repository.observeUserProfile()

    override fun logout() {
        repository.refreshSession()
    }

    override fun clearSession() {
        repository.clearCache()
    }

    override fun getAccessToken(): String {
        return repository.getSessionToken()
    }

    override fun setSignature(signature: String?) {
        repository.saveSignature(signature ?: "")
    }

    override val isLoggedIn: LiveData<Boolean>
        get() = repository.getSignatureRequired()
}
