/*
 * Turns the profile published by UserProfileManager into ProfileState values for the UI, and
 * builds DownloadManager requests that save a PDF in the public Downloads folder. The state starts
 * as an empty, loading ProfileState. After refresh subscribes with observeForever, each emitted
 * profile replaces the state with a non-loading one. onCleared removes that same observer.
 */
package profile

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.domain.profile.UserProfileManager
import com.hl.ecosystem.data.user.UserProfile
import state.UiState

open class ProfileDownloadViewModel constructor(
    private val userProfileUsecase: UserProfileManager
) : BaseViewModel<UserProfile>() {

    /**
     * Read lazily, so the manager's LiveData is fetched on first use by refresh or onCleared.
     */
    private val profileLiveData: LiveData<UserProfile?> by lazy {
        userProfileUsecase.profileLiveData
    }

    private val profileObserver = Observer<UserProfile?> {
        onProfileChanged(it)
    }

    private fun onProfileChanged(data: UserProfile?) {
        liveData.value = ProfileState(data, false)
    }

    override fun onCleared() {
        super.onCleared()
        profileLiveData
            .removeObserver(profileObserver)
    }

    override fun createState(): UiState<UserProfile> {
        return ProfileState()
    }

    override fun refresh() {
        profileLiveData
            .observeForever(profileObserver)
    }

    open fun createDownloadRequest(url: String, name: String, description: String): DownloadManager.Request {
        // Only the first 100 characters of the name are used
        val newFileName: String = if (name.length > 100) {
            // For example, a 130-character name keeps its first 100 characters, and with .pdf
            // appended the saved file name is 104 characters.
            name.substring(0, 100)
        } else {
            name
        }
        val request = DownloadManager.Request(Uri.parse(url))
        // The profile is read each time a request is built, so the header carries the token
        // current at that moment.
        val user = userProfileUsecase.userProfile
        request.addRequestHeader("Authorization", "Bearer ${user?.authToken ?: ""}")
        request.setDescription(description)
        request.setTitle(newFileName)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "$newFileName.pdf"
        )
        return request
    }

}
