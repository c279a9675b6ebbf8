/*
 * Forwards both operations to UserSessionRepository unchanged.
 */
package login

import androidx.lifecycle.LiveData
import app.repository.UserSessionRepository
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile

class OrganizationRepositoryImpl(private val userRepository: UserSessionRepository) : OrganizationRepository {

    override fun getOrganizationProfile(orgCode: String, returnUrl: String): LiveData<Resource<OrganizationProfile>?> {
        // At runtime the cast checks only for LiveData, because generic arguments are erased; a
        // different element type would fail later, where the value is read.
        return userRepository.getOrganizationProfile(orgCode, returnUrl) as LiveData<Resource<OrganizationProfile>?>;
    }

    override fun clearCache() {
        return userRepository.clearCache();
    }
}
