/*
 * Supplies a title's badge list as observable resource data.
 */
package agreement.repo

import androidx.lifecycle.LiveData
import app.awards.BadgeModel
import com.hl.ecosystem.data.remote.models.Resource

interface AgreementRepository {
    fun loadAgreements(titleId:String): LiveData<Resource<List<BadgeModel>>>
}
