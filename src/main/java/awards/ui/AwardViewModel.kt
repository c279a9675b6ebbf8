/*
 * Passes award-detail and folder lookups straight to the injected NotificationRepository and
 * FolderSource, returning their LiveData unchanged so the dialog can observe it under its own view
 * lifecycle.
 */
package awards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.awards.AwardInfo
import app.browse2.BrowseContent
import browse.usecase.FolderSource
import awards.usecase.NotificationRepository
import com.hl.ecosystem.data.remote.models.Resource

class AwardViewModel(
    private val awardUsecase: NotificationRepository,
    private val browseUseCase: FolderSource
) : ViewModel() {

    fun loadAward(awardId: Int): LiveData<Resource<AwardInfo>> =
        awardUsecase.loadAward(awardId)

    fun loadFolder(folderId: String): LiveData<BrowseContent?> =
        browseUseCase.getFolder(folderId)
}
