/*
 * Contract for fetching an organization profile by code and return URL as an observable Resource,
 * and for clearing its cache.
 */
package login

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile

interface OrganizationRepository {
    fun getOrganizationProfile(orgCode: String, returnUrl: String): LiveData<Resource<OrganizationProfile>?>
    fun clearCache()
}
