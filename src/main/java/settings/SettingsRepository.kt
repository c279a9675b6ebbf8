/*
 * Exposes organization locale, FAQ topics, channel headers and organization settings as LiveData,
 * plus a refresh hook; the locale and settings may emit null.
 */
package settings

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import faq.model.FaqHeaderEntity
import faq.model.FaqTopicEntity

interface SettingsRepository {
    fun observeOrgLocale(): LiveData<OrgLocale?>
    fun observeTopic(topic: String): LiveData<FaqTopicEntity>
    fun observeChannels(): LiveData<List<FaqHeaderEntity>>
    fun observeOrganizationSettings(): LiveData<OrganizationSettings?>
    fun refresh()
}
