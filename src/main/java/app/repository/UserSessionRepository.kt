package app.repository

import androidx.lifecycle.LiveData
import app.awards.AwardInfo
import app.awards.AwardsGroupModel
import app.awards.BadgeModel
import agreement.AgreementModel
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.user.UserProfile
import faq.model.FaqHeaderEntity
import faq.model.FaqTopicEntity

/**
 * Central contract for the user session.
 * Provides access to user authentication state, profile, [OrganizationProfile] data,
 * and related data like FAQs, settings and awards.
 */
interface UserSessionRepository {

    /**
     * Requests the latest user profile.
     * Can optionally store the result immediately.
     */
    fun requestUserProfile(isLogin: Boolean, storeImmediately: Boolean = false)

    /**
     * Refreshes the current session.
     */
    fun refreshSession()

    /**
     * Saves the given signature.
     */
    fun saveSignature(signature: String)

    /**
     * Returns a LiveData stream that reflects whether a user is currently logged in.
     */
    fun getLoggedInState(): LiveData<Boolean>

    /**
     * Emits whether the user needs to provide their signature.
     */
    fun getSignatureRequired(): LiveData<Boolean>

    /**
     * Returns a LiveData stream of [OrganizationProfile] metadata for the provided organization.
     */
    fun getOrganizationProfile(
        orgCode: String,
        returnUrl: String,
    ): LiveData<Resource<OrganizationProfile>?>

    /**
     * Returns a stream of all FAQ headers.
     */
    fun getItemList(): LiveData<List<FaqHeaderEntity>>

    /**
     * Returns a stream of the completion state of the given items.
     */
    fun hasCompletedItems(items: List<AgreementModel>): LiveData<Boolean>

    /**
     * Returns a stream of details for a specific FAQ topic.
     */
    fun getTopicDetails(topic: String): LiveData<FaqTopicEntity>

    /**
     * Returns a stream with details for a specific title content.
     */
    fun getTitleContent(titleId: String): LiveData<Resource<List<BadgeModel>>>

    /**
     * Returns a stream with details for a specific award.
     */
    fun getAwardDetails(awardId: Int): LiveData<Resource<AwardInfo?>>

    /**
     * Returns a stream of user enrollments.
     */
    fun getEnrollments(): LiveData<Resource<List<AwardsGroupModel>>>

    /**
     * Returns a stream of assignments.
     */
    fun getAssignments(): LiveData<Resource<List<AgreementModel>>>

    /**
     * Returns a stream of the badge count.
     */
    fun getBadgeCount(): LiveData<Int>

    /**
     * Returns the currently active [UserProfile], or null.
     */
    fun getUserProfile(): UserProfile?

    /**
     * Updates the current user's display name. Optionally triggers a profile reload.
     */
    fun updateDisplayName(displayName: String, reloadProfile: Boolean)

    /**
     * Returns a stream of the [OrganizationSettings].
     */
    fun getOrgSettings2(): LiveData<OrganizationSettings?>

    /**
     * Sets the user's profile image from the given file path.
     */
    fun setProfileImage(filePath: String)

    /**
     * May return null, so callers must handle a missing locale.
     */
    fun getCurrentOrgLocale(): OrgLocale?
    fun storeUserProfile(profile: UserProfile, isLogin: Boolean)
    /**
     * Suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun registerFcmToken(deviceFcmToken: String)
    fun resetSettings()
    /**
     * Takes the same arguments as storeUserProfile, including a null profile.
     */
    fun cacheUserProfile(profile: UserProfile, isLogin: Boolean)
    fun signOut()
    /**
     * One-off read. Use getLoggedInState() to be told of changes.
     */
    fun isLoggedIn(): Boolean
    fun clearDatabase()

    /**
     * The stream can emit null, so observers must handle a missing locale.
     */
    fun getOrgLocale(): LiveData<OrgLocale?>

    /**
     * Returns internal access token
     */
    fun getSessionToken(): String

    /**
     * Returns a stream of the current user profile
     */
    fun observeUserProfile(): LiveData<UserProfile?>

    /**
     * Sets the current user profile
     */
    fun setUserProfile(profile: UserProfile)

    /**
     * Clears session-related data.
     */
    fun clearCache()
}
