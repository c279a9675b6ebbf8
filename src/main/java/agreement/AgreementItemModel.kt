/*
 * Bundles an optional agreement-list resource with an optional organisation locale.
 */
package agreement

import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.login.OrgLocale

data class AgreementItemModel constructor(
    val agreements: Resource<List<AgreementModel>>?,
    val orgLocale: OrgLocale?)
