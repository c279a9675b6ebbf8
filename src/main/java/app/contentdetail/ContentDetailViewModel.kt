/*
 * Builds the UI state for one title and handles its download, playback and share actions.
 * loadContent merges the title, like and agreement streams from the repositories into one LiveData
 * of UiState through combineLiveData and buildState. Sharing runs shareContent, then the
 * fetchTitleAsync callback, then either copyToClipboard or shareWithIntent, and both build their
 * link with buildShareUrl. Results meant for the user are posted to message as string resource
 * ids. Most coroutine work runs in viewModelScope, but download saves and deletes use the injected
 * downloadScope.
 */
package app.contentdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.content.ContentItem
import app.content.ContentType
import app.content2.ContentDetailsItem
import app.content2.Like
import app.awards.BadgeModel
import app.domain.profile.UserProfileManager
import app.download.DownloadItem
import app.repository2.TitleRepository
import agreement.repo.AgreementRepository
import awards.domain.ResourceActions
import playlists.PlaylistService
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.user.UserProfile
import com.intuition.hle.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.UiState

/**
 * A viewModel that accesses data from [TitleRepository].
 */
open class ContentDetailViewModel(
        open val contentDetailUsecase: TitleRepository,
        private val downloadUsecase: ResourceActions,
        private val playListUsecase: PlaylistService,
        open val badgeUsecase: AgreementRepository,
        open val userUsecase: UserProfileManager,
        open val downloadScope: CoroutineScope
) : BaseViewModel<ContentDetailsItem>() {

    /**
     * Holds a string resource id, not text, so the observer has to resolve it with getString.
     */
    open val message: MutableLiveData<Int> = MutableLiveData()

private fun copyToClipboard(context: Context, text: String) {
    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("", text)
    // If the clipboard service is unavailable nothing is copied, yet the copied message is still
    // posted.
    clipboard?.setPrimaryClip(clip)
    message.value = R.string.share_dialog_copied
}

    open fun buildShareUrl(titleId: String, parentId: String, context: Context): String {
        val userProfile = userUsecase.userProfile
        val learnerUrl = context.resources.getString(R.string.learner_url_deepLink)
        return StringBuilder().apply {
            append("https://")
            append(learnerUrl)

            // With no scheme or authority the builder yields only the path and query, so titleId
            // "42", locale "en" and level "2" append "/title/42?locale=en&level=2" after the
            // learner host; with no profile both values are empty, as in "locale=&level=".
            append(Uri.Builder().appendPath("title").appendPath(titleId)
                    .appendQueryParameter("locale", userProfile?.localeValue ?: "")
                    .appendQueryParameter("level", userProfile?.levelValue ?: ""))
        }.toString()
    }

    open fun addToWatchlist(titleId: String) {
        // The launched call is cancelled if the view model is cleared before it finishes.
        viewModelScope.launch {
            contentDetailUsecase.refreshContent(titleId)
        }
    }

    open fun removeFromWatchlist(titleId: String) {
        viewModelScope.launch {
            contentDetailUsecase.prefetch(titleId)
        }
    }

    open fun isWifiOnlyDownload(): Boolean {
        // Needs a loaded profile: the !! throws when userProfile is null.
        val userProfile: UserProfile = userUsecase.userProfile!!
        return userProfile.isDownloadOnlyWiFi
    }

    open fun isPackageShareAllowed(packageName: String): Boolean {
        // A false result makes shareContent send text only, with no image stream; "com.viber.voip"
        // is caught by the case-insensitive contains check.
        return (packageName != "com.facebook.orca") && !packageName.contains("com.viber.", ignoreCase = true)
    }

    open fun onDownloadClicked(title: ContentItem) {
        // Chooses by download status: a completed item is deleted, an item with progress 0 or less
        // (such as -1) is queued, and any other progress value goes to removeResource.
        if (title.isCompleted) {
            downloadScope.launch {
                downloadUsecase.deleteResource(title.url)
            }
        } else if (title.progress <= 0) {
            downloadScope.launch {
                downloadUsecase.saveDownload(with (title) {
                    // The new record starts with size 0L and an empty string in its fifth field,
                    // and stores the content type by enum name.
                    DownloadItem(description, url, 0L, type.name, "", id)
                })
            }
        } else {
            downloadUsecase.removeResource(title.url)
        }
    }

    open fun playContent(url: String, context: Context) {
        // An empty url returns before any intent is built; a blank but non-empty url goes on and
        // is trimmed to "".
        if (url.isEmpty()) return
        val intent = Intent(context, PlayerActivity::class.java)
        intent.putExtra(
            "content_type_key",
            with(ContentPlayModel()) {
                contentType = ContentType.EVENT_URL.name
                titleId = "dummy_title_id"
                resourceId = "dummy_res_id"
                contentId = "dummy_content_id"
                launchUrl = url.trim()
                this
            }
        )
        context.startActivity(intent)
    }

    open fun shareContent(titleId: String,
                     context: Context,
                     titleName: String,
                     bitmap: Bitmap,
                     packageName: String,
                     fragment: Fragment
    ) {
        // The callback gets a string that is passed on as parentId; an empty one stops the share
        // and posts a generic error.
        contentDetailUsecase.fetchTitleAsync(titleId) {
            if (it.isEmpty()) {
                message.value = R.string.error_unknown
                return@fetchTitleAsync
            }
            // "copy_custom_action" is the same marker ShareIntentAdapter shows as its copy row, so
            // the two strings have to stay equal.
            if (packageName == "copy_custom_action") {
                copyToClipboard (
                    context,
                    context.getString(R.string.share_email_text, titleName) + buildShareUrl(
                        titleId,
                        it,
                        context
                    )
                )
            } else {
                shareWithIntent(
                    titleId, it, context, titleName,
                    bitmap,
                    Intent().setPackage(packageName), isPackageShareAllowed(packageName)
                )
            }
        }
    }

    open fun shareWithIntent(
        titleId: String,
        parentId: String,
        context: Context,
        titleName: String,
        bitmap: Bitmap,
        shareIntent: Intent,
        isSupportImage: Boolean
    ) {
        // The MIME type stays text/plain even when a PNG stream is attached below.
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.share_email_subject, titleName)
        )
        // This grants the receiving app read access to the FileProvider uri added as EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(
                R.string.share_email_text,
                titleName
            ) + buildShareUrl(titleId, parentId, context)
        )
        if (isSupportImage) {
            val dir = context.cacheDir
            // Every image share writes to the same cache file, so each share overwrites the
            // previous image.
            val file = File(dir.toString() + "/image.png")
            try {
                val outputStream = FileOutputStream(file)
                // If writing fails the exception is only printed and the stream extra is still
                // added for the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file

                )
            )
        }
        context.startActivity(shareIntent)
    }

    override fun createState(): UiState<ContentDetailsItem> = ContentDetailState()

    override fun refresh() {
        // Assigning value requires the main thread, and it puts out a fresh state with no data
        // before the playlists are cleared.
        liveData.value = ContentDetailState()
        playListUsecase.clearAll()
    }

    // Emits a combined state once title, like and awards data are all present.
    open fun combineLiveData(
        titleLiveData: LiveData<ContentDetailsItem>,
        likeLiveData: LiveData<Resource<Like>>,
        awardsLiveData: LiveData<Resource<List<BadgeModel>>>
    ): MutableLiveData<UiState<ContentDetailsItem>> = MediatorLiveData<UiState<ContentDetailsItem>>().apply {
        // Starts from any values the sources already hold, so one that emitted before subscription
        // still counts toward the all-present check.
        var listData: ContentDetailsItem? = titleLiveData.value
        var likesData = likeLiveData.value
        var itemsData = awardsLiveData.value

        // Until all three are present, observers see only the empty state set here.
        value = ContentDetailState()
        // After the first full state, each later emission from any one source rebuilds the state
        // from the latest value of all three.
        addSource(titleLiveData) {
            listData = it
            if (listData != null && likesData != null && itemsData != null) {
                value = buildState(listData!!, likesData!!, itemsData!!)
            }
        }
        addSource(likeLiveData) {
            likesData = it
            if (listData != null && likesData != null && itemsData != null) {
                value = buildState(listData!!, likesData!!, itemsData!!)
            }
        }
        addSource(awardsLiveData) {
            itemsData = it
            if (listData != null && likesData != null && itemsData != null) {
                value = buildState(listData!!, likesData!!, itemsData!!)
            }
        }
    }

    /**
     * Both nullable arguments are dereferenced with !!, so a null like or awards throws; the title
     * supplies only contentItem, and the rest comes from each Resource's data.
     */
    open fun buildState(contentDetailsItem: ContentDetailsItem, like: Resource<Like>?, awards: Resource<List<BadgeModel>>?): ContentDetailState =
            ContentDetailState(ContentDetailsItem(
                    contentDetailsItem.contentItem,
                    awards!!.data,
                    like!!.data))

    open fun loadContent(titleId: String, parentId: String) {
        contentDetailUsecase.openTitle(titleId)
        contentDetailUsecase.clearTitle(titleId)
        // liveData is replaced by a new mediator, so observers must subscribe after this call to
        // see the merged state; the content Flow is collected in viewModelScope's context.
        liveData = (combineLiveData(
                contentDetailUsecase.observeChildren(titleId, parentId),
                contentDetailUsecase.observeContent(titleId).asLiveData(viewModelScope.coroutineContext),
                badgeUsecase.loadAgreements(titleId)
        ))
    }
}
