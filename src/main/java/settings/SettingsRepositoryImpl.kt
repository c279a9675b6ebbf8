/*
 * Passes every settings query straight to UserSessionRepository and returns its LiveData
 * unchanged; refresh only clears that repository's cache and fetches nothing itself.
 */
package settings

import androidx.lifecycle.LiveData
import app.repository.UserSessionRepository
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import faq.model.FaqHeaderEntity
import faq.model.FaqTopicEntity

class SettingsRepositoryImpl(
    private val userRepository: UserSessionRepository
) : SettingsRepository {

    override fun observeOrgLocale(): LiveData<OrgLocale?> = userRepository.getOrgLocale()
    override fun observeTopic(topic: String): LiveData<FaqTopicEntity> = userRepository.getTopicDetails(topic)
    override fun observeChannels(): LiveData<List<FaqHeaderEntity>> = userRepository.getItemList()
    override fun observeOrganizationSettings(): LiveData<OrganizationSettings?> = userRepository.getOrgSettings2()
    override fun refresh() {
        // Whether observers then receive reloaded data depends on UserSessionRepository.
        userRepository.clearCache()
    }
}
