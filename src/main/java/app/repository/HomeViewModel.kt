/*
 * Resolves a pending deep link into a DeeplinkModel published through LiveData, fetching the
 * target from the server when the local store lacks it. setDeepLink stores the link and, for a
 * logged-in user, queues a local lookup on the single-thread executor. onCatalogUpdated then, on
 * that executor, either publishes from local data or first refreshes on the worker executor. The
 * link fields are volatile because the caller writes them and those executors read them.
 */
package app.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deeplink2.DeeplinkModel
import app.deeplink2.DeeplinkType
import app.download.DownloadManager2
import app.network.RemoteDataSource
import app.persistence.ContentDao
import app.ui.ExecutorProvider
import com.hl.ecosystem.utils.ConnectionStateManager
import java.io.IOException

class HomeViewModel(private val executors: ExecutorProvider, private val dataSource: ContentDao, private val remoteDataSource: RemoteDataSource, private val downloadManager: DownloadManager2, private val connectionStateManager: ConnectionStateManager): DeepLinkHandler {

    private val uiState = MutableLiveData<DeeplinkModel>()

    @Volatile private var deepLinkValue: String = ""
    @Volatile private var deepLinkType: DeeplinkType = DeeplinkType.Title
    @Volatile private var level: String = ""
    @Volatile private var locale: String = ""
    /**
     * Stays true until the local lookup finds the target, and the remote fetch happens only while
     * it is set and a connection exists. A logged-out user clears it, so the link resolves from
     * local data only.
     */
    @Volatile private var needsRefresh: Boolean = true

    override fun observeUiState(): LiveData<DeeplinkModel> {
        // Observing also tries to resolve any pending link, using only the loaded state of the
        // local store.
        onCatalogUpdated()
        return uiState
    }

    override fun onCatalogUpdated(isCatalogUpdated: Boolean) {
        executors.singleThreadExecutor.execute {
            applyCatalogUpdate(isCatalogUpdated)
        }
    }

    override fun setDeepLink(deepLinkValue: String, type: DeeplinkType, level: String, locale: String) {
        this.deepLinkValue = deepLinkValue
        this.deepLinkType = type
        this.level = level
        this.locale = locale
        refreshIfLoggedIn()
    }

    private fun refreshIfLoggedIn(): Boolean {
        // The profile is read on the calling thread, but the lookup is queued, so the returned
        // flag may still hold the earlier state.
        val user = dataSource.getUserProfile()
        if (user != null && user.isLoggedIn) {
            executors.singleThreadExecutor.execute {
                updateEmptyFlag()
            }
        } else {
            needsRefresh = false
        }
        return needsRefresh
    }

    private fun applyCatalogUpdate(isCatalogUpdated: Boolean) {
        // Nothing is published until the catalog is loaded or reported updated and a link is set.
        // For example, onCatalogUpdated(true) with link "abc" passes even before isLoaded.
        if ((dataSource.isLoaded() || isCatalogUpdated) && deepLinkValue.length > 0) {
            if (needsRefresh && connectionStateManager.isConnected()) {
                executors.resetWorkerExecutor()
                executors.workerExecutor.execute { refreshAndPublish() }
            } else {
                uiState.postValue(buildUiState())
            }
        }
    }

    private fun updateEmptyFlag() {
        val titleId = when (deepLinkType) {
            DeeplinkType.Title -> dataSource.getTitle(deepLinkValue)?.titleId ?: ""
            DeeplinkType.Folder -> dataSource.getFolder(deepLinkValue)?.folderId ?: ""
            DeeplinkType.SmartFolder -> dataSource.getFolderByName(deepLinkValue)?.folderId ?: ""
            else -> ""
        }
        // An unmatched lookup gives an empty id, which marks the link as needing a remote fetch;
        // all other link types always get the empty id.
        needsRefresh = titleId.isEmpty()
    }

    private fun refreshAndPublish() {
        // A network failure is only logged; the state is still posted from whatever the local
        // store holds.
        try {
            fetchRemoteTitle()
        } catch (e: IOException) {
            Log.w("HomeFragment", "fetchRemoteTitle failed", e)
        }
        uiState.postValue(buildUiState())
    }

    private fun buildUiState(): DeeplinkModel {
        var id: String?
        var name: String? = ""
        when (deepLinkType) {
            DeeplinkType.Title -> {
                id = dataSource.getTitle(deepLinkValue)?.titleId
            }
            DeeplinkType.Folder -> {
                val folder = dataSource.getFolder(deepLinkValue)
                name = folder?.name
                id = folder?.folderId
            }
            DeeplinkType.SmartFolder -> {
                val folder = dataSource.getFolderByName(deepLinkValue)
                name = folder?.name
                id = folder?.folderId
            }
            DeeplinkType.AwardDetails, DeeplinkType.BadgeDetails -> {
                id = deepLinkValue
            }
            DeeplinkType.None -> {
                id = ""
                name = ""
            }
        }
        // Missing records give empty strings. For example, a Folder link with no stored folder
        // yields id "" and name "", with the saved level and locale.
        return DeeplinkModel(id ?: "", deepLinkType, name ?: "", level, locale)
    }


    override fun removeDeepLink() {
        Log.d("HomeFragment","removeDeepLink")
        deepLinkValue = ""
        needsRefresh = true
        // Uses setValue, so this must run on the main thread; observers receive null.
        uiState.value = null
    }

    private fun fetchRemoteTitle() {
        when (deepLinkType) {
            DeeplinkType.Title -> {
                // These are blocking Retrofit calls, reached only from the worker executor;
                // unsuccessful or empty responses save nothing.
                val response = remoteDataSource.getTitle(deepLinkValue).execute()

                val title = response.body()
                if (response.isSuccessful && title != null) {
                    dataSource.saveTitle(title, downloadManager)
                }
            }
            DeeplinkType.Folder, DeeplinkType.SmartFolder -> {
                val response = if (deepLinkType == DeeplinkType.Folder) {
                    remoteDataSource.getCatalogueTagFolder(deepLinkValue).execute()
                } else {
                    remoteDataSource.getFolderByTag(deepLinkValue).execute()
                }
                val folder = response.body()
                if (response.isSuccessful && folder != null) {
                    dataSource.saveFolder(folder, getPrefixes())
                }
            }
            else -> {}
        }
    }
}
