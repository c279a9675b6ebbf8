/*
 * Contract for loading award group lists and single award details as observable Resource results.
 */
package awards.usecase

import androidx.lifecycle.LiveData
import app.awards.AwardInfo
import app.awards.AwardsGroupModel
import com.hl.ecosystem.data.remote.models.Resource

interface NotificationRepository {
    fun getNotifications(): LiveData<Resource<List<AwardsGroupModel>>>

    fun loadAward(awardId: Int): LiveData<Resource<AwardInfo>>
}
