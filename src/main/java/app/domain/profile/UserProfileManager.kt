package app.domain.profile

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.user.UserProfile

interface UserProfileManager {
    fun setDisplayName(displayName: String, reloadProfile: Boolean)
    fun uploadProfileImage(filePath: String)
    /**
     * Suspends, so callers need a coroutine; a null token is accepted.
     */
    suspend fun registerDeviceToken(deviceFcmToken: String)

    /**
     * Stores the specified user profile.
     * @param profile A [UserProfile] instance to be stored.
     */
    fun saveProfile(profile: UserProfile)

    /**
     * Returns a [LiveData] observable delivering the value indicating
     * whether a user profile can be edited.
     * @return True if a user profile is editable; otherwise, returns False
     */
    val isProfileEditable: LiveData<Boolean>

    /**
     * Returns the settings of the current organization.
     */
    fun getOrganizationSettings(): LiveData<OrganizationSettings?>

    /**
     * The current user profile.
     */
    val userProfile: UserProfile?

    /**
     * Returns a [LiveData] observable of the profile progress.
     */
    fun getProfileProgress(): LiveData<Int>

    /**
     * setUserProfile assigns the profile directly. refreshProfile and reloadProfile reach
     * different repository operations and cannot stand in for each other.
     */
    fun setUserProfile(profile: UserProfile)
    fun refreshProfile()
    fun reloadProfile()
    val profileLiveData: LiveData<UserProfile?>

    /**
     * The implementation refreshes the session in logout and clears the cache in clearSession, so
     * the two are distinct.
     */
    fun logout()
    fun clearSession()

    /**
     * Returns the access token.
     */
    fun getAccessToken(): String
    /**
     * A null signature is accepted.
     */
    fun setSignature(signature: String?)

    /**
     * Returns the observable live data indicating whether the current user is logged in.
     */
    val isLoggedIn: LiveData<Boolean>
}
