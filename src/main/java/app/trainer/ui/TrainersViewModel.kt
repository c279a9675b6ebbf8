/*
 * Exposes one trainer item as UI state and builds avatar image requests. The state starts as
 * loading; loadTrainers switches the observed LiveData from the item source, and each emission
 * replaces the state with a loaded TrainerResource. Because the observer is attached with
 * observeForever, it is detached when switching sources and in onCleared.
 */
package app.trainer.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.data.model.ItemModel
import app.domain.profile.UserProfileManager
import app.home.repo.ItemSource
import app.network.ServerSettings
import state.UiState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.intuition.hle.R
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

open class TrainersViewModel(
    private val trainersUseCase: ItemSource,
    private val profileUseCase: UserProfileManager,
) : BaseViewModel<ItemModel>() {

    /**
     * Every result, including null, becomes a state that is no longer loading.
     */
    private val observer = Observer<ItemModel?> { result: ItemModel? ->
        liveData.setValue(TrainerResource(result, false))
    }

    /**
     * Unset until the first loadTrainers call, so both detach sites check isInitialized.
     */
    private lateinit var requestLiveData: LiveData<ItemModel?>

    init {
        liveData.setValue(TrainerResource())
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever has no lifecycle owner, so without this the source would keep holding the
        // observer after the ViewModel is cleared.
        if (::requestLiveData.isInitialized) {
            requestLiveData.removeObserver(observer)
        }
    }

    /**
     * Intentionally empty; new data arrives only through loadTrainers.
     */
    override fun refresh() {}

    override fun createState(): UiState<ItemModel> {
        return TrainerResource()
    }

    /**
     * Uri.Builder encodes both query values before the base URL is prefixed.
     */
    private fun buildImageUrl(imagefilename: String, imagepath: String): String {
        val path = Uri.Builder()
            .appendPath("nxfiles")
            .appendPath("File")
            .appendQueryParameter("filepath", imagepath)
            .appendQueryParameter("filename", imagefilename).toString()
        return ServerSettings.baseUrl + path
    }

    open fun loadAvatar(context: Context, image: String): RequestBuilder<Drawable> {
        // "avatars/u1.png" gives filename "u1.png" and path "avatars"; with no slash, both parts
        // are the whole string.
        val path = buildImageUrl(image.substringAfterLast("/"), image.substringBeforeLast("/"))
        val profile = profileUseCase.userProfile
        val glideUrl = GlideUrl(path, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + (profile?.authToken ?: "")).build())

        // Returns the builder unstarted, so the caller supplies the target.
        return Glide.with(context)
            .load(glideUrl)
            .centerCrop()
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .transition(DrawableTransitionOptions.withCrossFade())
    }

    open fun loadTrainers(id: String) {
        // Detach the observer from the previous request before observing the new one
        if (::requestLiveData.isInitialized) {
            if (requestLiveData.hasObservers()) {
                requestLiveData.removeObserver(observer)
            }
        }
        requestLiveData = trainersUseCase.loadItem(id)
        requestLiveData.observeForever(observer)
    }

    open fun updateStatus(id: String, status: String, requestParameter: String): LiveData<Boolean?> {
        return trainersUseCase.updateStatus(id, status, requestParameter)
    }
}
