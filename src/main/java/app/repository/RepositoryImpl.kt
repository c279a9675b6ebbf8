/*
 * Connects the local content store, the remote API and the download manager behind
 * ResourceRepository. The like and catalog readers are flows that emit loading values first, then
 * a remote result. For likes, the flow then keeps following the local store, and a network error
 * becomes an error resource that carries the cached value. Like changes go through
 * errorPublisher.safeApiCall and, after a 2xx reply, end in syncTitleLike, which stores the like
 * the server returns. A download is marked started, fetches SCORM state where the type needs it,
 * resolves its binary link from the catalog and then hands an encrypting stream factory to the
 * download manager. The sync methods push stored xAPI and SCORM data and save whatever body the
 * server sends back.
 */
package app.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.data.remote.models.Like
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.catalog.Resource as CatalogResource
import com.hl.ecosystem.data.remote.models.catalog.TITLE_STATUS
import com.hl.ecosystem.data.remote.models.sync.TincanSyncObj
import app.network.NetworkErrorHandler
import app.network.RemoteDataSource
import app.network.ServerSettings
import app.ui.ExecutorProvider
import app.download.DownloadItem
import app.download.DownloadManager2
import app.content.ContentType
import app.content2.Like as Like2
import app.download2.DownloadItem as DownloadItemModel
import app.persistence.ContentDao
import app.persistence.LikeEntity
import entities.TitleEntity
import app.state.StatementRecord
import app.state.StatementSender
import app.state.TinCanManager
import app.scorm.ScormMapBuilder
import app.xapi.XapiIdUtils
import app.utils.DbUtils
import crypto.CipherStreamFactory
import crypto.CryptoUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import retrofit2.Response
import java.util.Locale

/**
 * Keeps no cached data of its own; likes, titles, SCORM data and sync objects live in dataSource,
 * and download progress is tracked by downloadManager. Methods that call execute() block their
 * calling thread until the request finishes.
 */
class RepositoryImpl(
    private val context: Context,
    private val dataSource: ContentDao,
    private val remoteDataSource: RemoteDataSource,
    private val executors: ExecutorProvider,
    private val downloadManager: DownloadManager2,
    private val userRepo: UserSessionRepository,
    private val tinCanManagerModel: TinCanManager,
    networkErrorLivaData: MutableLiveData<Error>
) : ResourceRepository {

    /**
     * saveDownload also posts to this handler's liveData directly when a resource id is empty.
     */
    private val errorPublisher = NetworkErrorHandler(networkErrorLivaData)

    // Emits the cached like state, refreshes it from the server, then follows the local store.
    override fun observeTitle(titlrId: String): Flow<Resource<Like2>> {
        return flow {
            emit(Resource.loading(null))

            // first() takes only the current row, so the cache can be shown before the network
            // call; a missing row becomes count 0 and not liked.
            val likeFlow = dataSource.observeLikes(titlrId)
                .map { like: LikeEntity? ->
                    Like2(
                        like?.count ?: 0,
                        like?.isLiked ?: false
                    )
                }
                .first()

            emit(Resource.loading(likeFlow))

            // Both branches return a flow over the same local query, so later changes to the
            // stored like keep reaching the collector; only the status wrapped around each value
            // differs.
            val source = try {
                val like = remoteDataSource.getLike(titlrId)
                // A null reply leaves the stored like untouched, so the success stream shows the
                // old cached value.
                if (like != null) dataSource.saveLike(titlrId, like)
                dataSource.observeLikes(titlrId)
                    .map { like: LikeEntity? -> Like2(like?.count ?: 0, like?.isLiked ?: false) }.map { Resource.success(it) }
            } catch (e: Throwable) {
                Log.e("FlowNetworkBoundRes", "flow error: ", e)
                dataSource.observeLikes(titlrId)
                    .map { like: LikeEntity? -> Like2(like?.count ?: 0, like?.isLiked ?: false) }
                    .map {
                        // The error still carries the cached like, e.g. count 5 and liked,
                        // alongside the message.
                        Resource.error(e.message, it)
                    }
            }
            // emitAll keeps this flow running for as long as the local query keeps emitting.
            emitAll(source)
        }
    }

    /**
     * syncTitleLike runs only when the Result succeeded, the response is non-null and its status
     * is 2xx; any other outcome leaves the stored like unchanged.
     */
    override suspend fun completeTitle(titleId: String) {
        val result =
            errorPublisher.safeApiCall { remoteDataSource.unlikeTitle(titleId) }
        if (result.isSuccess) {
            val response = result.getOrNull()
            if (response != null) {
                if (response.isSuccessful) {
                    syncTitleLike(titleId)
                }
            }
        }
    }

    override suspend fun saveDownload(downloadItem: DownloadItem) {
        // An empty id is rejected before markStarted, so no download is marked for it.
        if (downloadItem.resourceId.isEmpty()) {
            errorPublisher.liveData.postValue(Error("call failed: cannot download, res iD is empty"))
            return
        }

        // A repeated request for a resource already in progress returns here.
        if (downloadManager.isDownloading(downloadItem.resourceId)) {
            Log.d(
                "DownloadManagerImpl",
                "The resource: " + downloadItem.resourceId + " currently is downloading"
            )
            return
        }

        downloadManager.markStarted(downloadItem.resourceId)
        withContext(executors.getDownloadDispatcher()) {
            if (!fetchScormState(downloadItem.resourceId, downloadItem.titleId, downloadItem.type)) {
                Log.e("DownloadManagerImpl", "The state object is not received or not valid")
                return@withContext
            }

            // downloadUrl must be non-null here or the assertion throws; it first points at the
            // catalog entry, whose binary link then replaces it for the actual file request.
            val resource: CatalogResource? = getCatalogResource(downloadItem.downloadUrl!!)
            if (resource == null || resource.links.getBinary().isEmpty()) {
                // A missing resource or an empty binary link cancels the mark set by markStarted.
                downloadManager.cancelDownload(downloadItem.resourceId)
                return@withContext
            } else {
                downloadItem.downloadUrl = resource.links.getBinary()
            }

            val call = remoteDataSource.callUrl(downloadItem.downloadUrl!!)
            // The factory takes the user's encryption flag, the resource id and the database name
            // and key; getUserProfile() must return a profile or the assertion throws.
            val nxDataBaseProvider: CipherStreamFactory = CryptoUtils.createCipherStreamFactory(
                userRepo.getUserProfile()!!.encryptionEnabled,
                downloadItem.resourceId,
                DbUtils.getDbName(context),
                DbUtils.getDbKey(context)
            )
            downloadManager.downloadFile(downloadItem, call, nxDataBaseProvider)
        }
    }

    // Only SCORM content needs its state stored before downloading.
    private fun fetchScormState(resourceId: String, titleId: String, type: String): Boolean {
        if (!isScormContent(type)) {
            return true
        }
        val activityIdXapi = XapiIdUtils.getActivityIdXapi(resourceId)
        // Blocking call to the lrs path under the base URL, passing the TinCan profile JSON.
        val response = remoteDataSource.getScormState(
            activityIdXapi, tinCanManagerModel.getProfileJson(), ServerSettings.baseUrl + "/lrs/"
        ).execute()
        // A failed status or an empty body returns false, which stops saveDownload before the
        // catalog lookup; a body is stored under the xAPI form of the title id.
        if (response.isSuccessful) {
            val tinCanScorm = response.body()
            if (tinCanScorm != null) {
                val titleIdXapi = XapiIdUtils.getTitleIdXapi(titleId)
                dataSource.saveScormData(tinCanScorm, titleIdXapi)
                return true
            }
        }
        return false
    }

    /**
     * Uses the same guard chain as completeTitle: success, a non-null response, a 2xx status, then
     * syncTitleLike.
     */
    override suspend fun removeTitle(titleId: String) {
        val result =
            errorPublisher.safeApiCall { remoteDataSource.dislikeTitle(titleId) }
        if (result.isSuccess) {
            val response = result.getOrNull()
            if (response != null) {
                if (response.isSuccessful) {
                    syncTitleLike(titleId)
                }
            }
        }
    }

    /**
     * A null or empty url returns null without a request; otherwise the request blocks, and a null
     * body also yields null.
     */
    fun getCatalogResource(url: String?): CatalogResource? {
        if (url == null || url.isEmpty()) {
            return null
        }
        val resource: CatalogResource? = remoteDataSource.getResource(url).execute().body()
        return resource
    }

    /**
     * The listener is registered only when pending statements exist; with none, only the count is
     * logged.
     */
    override fun clearCache() {
        val statements = dataSource.getSendItems()
        Log.d("SYNC_XAPI_TAG", "Syncing -  Sending Statements - statements to send : " + statements.size)
        if (!statements.isEmpty()) dataSource.registerSendListener(SyncLogListener())
    }


    /**
     * Skips the request when the stored sync object reports nothing to send. Exceptions are logged
     * and swallowed, so the stored object stays as it was; a reply with a body replaces it.
     */
    override fun refreshAll() {
        val syncObj: TincanSyncObj = dataSource.syncObj
        if (!syncObj.somethingToSend()) {
            Log.d("SYNC_XAPI_TAG", "nothing to send")
            return
        }
        try {
            val response = remoteDataSource.saveTincanState(syncObj).execute()
            val body: TincanSyncObj? = response.body()
            if (body != null) {
                dataSource.saveSyncObj(body)
            }
        } catch (ex: Exception) {
            Log.e("SYNC_XAPI_TAG", "Sync States Tincan error ", ex)
        }
    }


    override suspend fun deleteResource(resourceId: String) {
        // Runs on the same download dispatcher as saveDownload's work.
        withContext(executors.getDownloadDispatcher()) { downloadManager.deleteDownload(resourceId) }
    }

    override fun clearResource(resourceId: String) {
        Log.d("RepositoryImpl", "cancelDownloading")
        // Cancels on the caller's thread, unlike deleteResource.
        downloadManager.cancelDownload(resourceId)
    }

    override fun observeCatalog(url: String): Flow<Resource<CatalogResource>> {
        return flow {
            emit(Resource.loading(null))

            // flow {} emits nothing, so firstOrNull gives null and this second loading also
            // carries no data.
            val response = flow<CatalogResource> { }.firstOrNull()
            emit(Resource.loading(response))

            // On success the fetched resource is emitted here directly; the returned flow is
            // empty, so emitAll adds nothing and collection ends after the success.
            val source = try {
                val r = remoteDataSource.fetchResource(url)
                emit(Resource.success(r))
                flow<CatalogResource> {}
                    .map { r1 -> Resource.success(r1) }
            } catch (e: Throwable) {
                Log.e("FlowNetworkBoundRes", "flow error: ", e)
                // The error carries no data, since nothing is read from a local store in this
                // method.
                emit(Resource.error(e.message, null))
                flow<CatalogResource> { }.map { r -> Resource.error(e.message, r) }
            }
            emitAll(source)
        }
    }

    override fun observeTitles(): Flow<List<DownloadItemModel>> {
        // Each list the store emits is mapped again, so every change to the titles yields a fresh
        // model list.
        return dataSource.observeTitles().map { source -> toStatementModels(source) }
    }

    /**
     * Follows the pattern of refreshAll for SCORM data: skip when there are no maps, log and
     * swallow failures, and store the server status only when a body comes back.
     */
    override fun resetState() {
        val body = dataSource.getScormData()
        if (!body.hasScormMaps) {
            Log.d("SYNC_SCORM_TAG", "nothing to send")
            return
        }
        try {
            val response = remoteDataSource.postScormSync(body).execute()
            val result = response.body()
            if (result != null) {
                dataSource.saveScormStatus(result)
            }
        } catch (ex: Exception) {
            Log.e("SYNC_SCORM_TAG", "error ", ex)
        }
    }

    override fun observeActivity(
        activityIdXapi: String,
        titleIdXapi: String,
        agentJson: String,
        resourceId: String
    ): LiveData<Resource<StatementRecord?>> {
        // The value is set later from the worker, so observers see nothing until then.
        val scormMapLiveData = MutableLiveData<Resource<StatementRecord?>>()
        // Network and database work run on the worker executor; the LiveData is set only through
        // mainExecutor, because setValue must run on the main thread.
        executors.workerExecutor.execute {
            var scormMap: StatementRecord? = null
            try {
                val response = remoteDataSource.getScormState(
                    activityIdXapi, agentJson, ServerSettings.baseUrl + "/lrs/"
                ).execute()
                if (response.isSuccessful) {
                    val tinCanScorm = response.body()
                    if (tinCanScorm != null) {
                        // A failed or empty response does not stop the build below, which then
                        // uses whatever SCORM data is already stored.
                        dataSource.saveScormData(tinCanScorm, titleIdXapi)
                    }
                }
                scormMap = ScormMapBuilder.build(XapiIdUtils.getActivityIdXapi(resourceId), titleIdXapi, context)
            } catch (e: Exception) {
                executors.mainExecutor.execute { scormMap = ScormMapBuilder.build(XapiIdUtils.getActivityIdXapi(resourceId), titleIdXapi, context) }
            }

            // The posted resource is always a success, even when scormMap is null.
            executors.mainExecutor.execute {
                scormMapLiveData.setValue(
                    Resource.success<StatementRecord>(
                        scormMap
                    )
                )
            }
        }
        return scormMapLiveData
    }

    /**
     * Posts a like request and stores the returned like; a failed call, a non-2xx status or a null
     * body leaves the store unchanged.
     */
    suspend fun syncTitleLike(titleId: String) {
        val result: Result<Response<Like>> = errorPublisher.safeApiCall { remoteDataSource.likeTitle(titleId) }
        if (result.isSuccess) {
            val response = result.getOrNull()
            if (response != null) {
                if (response.isSuccessful) {
                    val like: Like? = response.body()
                    like?.let { dataSource.saveLike(titleId, it) }
                }
            }
        }
    }

    private fun isScormContent(contentType: String): Boolean {
        // This compares against the enum constant's name, so the type string must match its case
        // exactly.
        return contentType == ContentType.SCORM.name
    }

    private fun toStatementModels(source: List<TitleEntity>): List<DownloadItemModel> {
        val result: MutableList<DownloadItemModel> = ArrayList<DownloadItemModel>(source.size)
        for (t in source) {
            val link: String?
            if (t.downloaded) {
                link = t.launchUrl
            } else {
                link = t.resource
            }
            // Uppercasing with a fixed locale keeps the enum lookup independent of device
            // language, e.g. "scorm" becomes "SCORM".
            val upperCusName: String = t.contentType.uppercase(Locale.ENGLISH)
            var contentType: ContentType?

            try {
                contentType = ContentType.valueOf(upperCusName)
            } catch (ignored: IllegalArgumentException) {
                // Unknown type strings map to NONE, so one bad row does not fail the whole list.
                contentType = ContentType.NONE
            }

            // Fields the store does not hold are filled with zero, empty strings or today's date,
            // and a null imageSetId becomes an empty string.
            result.add(
                DownloadItemModel(
                    t.titleId,
                    t.contentId,
                    t.resourceId,
                    0,
                    link,
                    t.downloaded,
                    t.title,
                    "",
                    contentType,
                    "",
                    0,
                    LocalDate.now(),
                    "",
                    TITLE_STATUS.getTitleStatus(t.status),
                    (t.imageSetId ?: ""),
                    t.duration
                )
            )
        }

        return result
    }

    /**
     * Only logs the outcome of the flush; it changes no stored data.
     */
    private class SyncLogListener : StatementSender.FlushCallback {
        override fun onComplete() {
            Log.d("SYNC_XAPI_TAG", "all statements are sent")
        }

        override fun onError(error: String) {
            Log.e("SYNC_XAPI_TAG", "statements sending error :" + error)
        }
    }
}
