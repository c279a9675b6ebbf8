/*
 * Serves agreement loading by handing the title id straight to the user session repository and
 * returning its LiveData unchanged.
 */
package agreement.repo

import androidx.lifecycle.LiveData
import app.awards.BadgeModel
import app.repository.UserSessionRepository
import com.hl.ecosystem.data.remote.models.Resource

class AgreementRepositoryImpl(
    private val repository: UserSessionRepository) : AgreementRepository {
      override fun loadAgreements(titleId:String): LiveData<Resource<List<BadgeModel>>> = repository.getTitleContent(titleId)


}
