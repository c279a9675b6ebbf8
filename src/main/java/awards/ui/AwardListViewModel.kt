/*
 * Subscribes permanently to the repository's award-group Resource stream from construction onward
 * and maps each emission into an AwardListState on liveData. refresh re-subscribes the same
 * observer, and onCleared detaches it. selectAward looks up a certificate or badge by id in the
 * current list and posts either the matching group index with the item, or a no-access error, to
 * uiState.
 */
package awards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.awards.AwardItem
import app.awards.AwardsGroupModel
import app.awards.DetailsModel
import app.base.BaseViewModel
import state.UiState
import app.repository.SingleLiveEvent
import awards.usecase.NotificationRepository
import com.hl.ecosystem.data.remote.models.Resource
import com.intuition.hle.R

open class AwardListViewModel(
    open val awardUsecase: NotificationRepository
) : BaseViewModel<List<AwardsGroupModel>>() {

    open val uiState = SingleLiveEvent<DetailsModel>()
    /**
     * The source is created lazily, on first access in init.
     */
    private val awardsSource: LiveData<Resource<List<AwardsGroupModel>>> by lazy { awardUsecase.getNotifications() }
    private val resourceObserver = Observer<Resource<List<AwardsGroupModel>>> { data->
            liveData.value = AwardListState(data.data, data.status == Resource.Status.LOADING)
    }

    init {

        // observeForever keeps delivering; refresh subscribes again, so a new view gets the current list.
        awardsSource.observeForever(resourceObserver)
    }

    override fun createState(): UiState<List<AwardsGroupModel>> = AwardListState()

    override fun refresh() {
        awardsSource.removeObserver(resourceObserver)
        awardsSource.observeForever(resourceObserver)
    }

    override fun onCleared() {
        // observeForever is not bound to a lifecycle, so the observer must be removed here.
        awardsSource.removeObserver(resourceObserver)
        super.onCleared()
    }

    open fun selectAward(id: String, isBadge: Boolean) {
        val data = liveData.value?.data

        var groupId: Int = -1
        var award: AwardItem? = null
        if (!isBadge) {
            // For certificates, the id is compared with the group id, and a group without a
            // certificate yields the error result.
            data?.find { it.id.toString() == id }?.let {
                groupId = it.id
                award = it.certificate
            }
        } else {
            // For badges, the search stops at the first group holding a badge with this id and
            // records both the group and the badge.
            data?.find { group ->
                group.badges?.any { badge ->
                    if (badge.id.toString() == id) {
                        groupId = group.id
                        award = badge
                        true
                    } else
                        false
                } ?: false
            }
        }

        // The index is the found group's position in the list; for a badge with id "7" in the
        // second group this gives DetailsModel(1, badge).
        uiState.setValue(award?.let {
            DetailsModel(data?.indexOfFirst { it.id == groupId } ?: 0, it)
        } ?: DetailsModel(
            errorRes = if (isBadge) R.string.fragment_awards_badge_no_access else R.string.fragment_awards_award_no_access
        ))
    }
}
