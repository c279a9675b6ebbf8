package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentplay.PlayerExtraData
import app.domain.profile.UserProfileManager
import app.state.StatementRecord
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.user.UserProfile
import kotlinx.coroutines.launch
import resource.ResourceSource

/**
 * Loads what the player needs before it can open a title: the streamed resource behind a launch
 * url and the stored SCORM record of a title. Both arrive together as one PlayerExtraData, whose
 * loaded flags tell a finished load from one still running.
 */
class ContentViewModel(
    private val resourceSource: ResourceSource,
    private val profileUseCase: UserProfileManager
) : ViewModel() {

    private val playerDataSource = MediatorLiveData<PlayerExtraData>()
    private var current = PlayerExtraData(null, false, null, false)

    val playerData: LiveData<PlayerExtraData> get() = playerDataSource
    val playerExtraData: LiveData<PlayerExtraData> get() = playerDataSource

    val userProfile: UserProfile? get() = profileUseCase.userProfile

    /**
     * Resolves the url to its streamed resource; a failed lookup ends with a loaded null resource.
     */
    fun openUrl(url: String) {
        viewModelScope.launch {
            resourceSource.getResource(url).collect { result ->
                if (result.status != Resource.Status.LOADING) {
                    publish(current.copy(resource = result.data, resourceLoaded = true))
                }
            }
        }
    }

    fun loadContent(url: String) = openUrl(url)

    fun loadScormData(titleId: String, resourceId: String) {
        val source = resourceSource.fetchResource(titleId, resourceId)
        playerDataSource.addSource(source) { result: Resource<StatementRecord?>? ->
            if (result != null && result.status != Resource.Status.LOADING) {
                playerDataSource.removeSource(source)
                publish(current.copy(scormItem = result.data, scormLoaded = true))
            }
        }
    }

    private fun publish(data: PlayerExtraData) {
        current = data
        playerDataSource.value = data
    }
}
