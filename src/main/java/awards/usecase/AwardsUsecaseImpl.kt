/*
 * Implements the contract by delegating both calls to UserSessionRepository. The group list comes
 * from its enrollments, and award details are cast to the declared LiveData type.
 */
package awards.usecase

import androidx.lifecycle.LiveData
import app.awards.AwardInfo
import app.awards.AwardsGroupModel
import app.repository.UserSessionRepository
import com.hl.ecosystem.data.remote.models.Resource

class NotificationRepositoryImpl(
    private val repositoriy: UserSessionRepository
) : NotificationRepository {


    override fun getNotifications(): LiveData<Resource<List<AwardsGroupModel>>> {
        return repositoriy.getEnrollments()
    }

    override fun loadAward(awardId: Int): LiveData<Resource<AwardInfo>> {
        return repositoriy.getAwardDetails(awardId) as LiveData<Resource<AwardInfo>>
    }

}
