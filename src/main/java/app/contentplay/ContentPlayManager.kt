package app.contentplay

import android.app.Application
import android.net.Uri
import android.util.Log
import app.content.ContentType
import app.utils.DbUtils
import app.download.DownloadManagerImpl
import app.loader.ContentLoader
import listeners.ConnectionCheck
import app.persistence.ContentDao
import app.state.TinCanManager
import xapi.SessionRepository
import com.evtelix.content.localserver.LocalContentServer
import com.hl.ecosystem.ContentLibSupportApp
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.utils.ConnectionStateManager
import crypto.CryptoUtils
import crypto.EmptyDataSource
import java.io.IOException
import lrs.server.LocalServerConfig
import lrs.server.LrsLog

class ContentPlayManager(mApplication: Application,
                         dataSource: ContentDao,
                         mTinCanManager: TinCanManager,
                         connectionStateManager: ConnectionStateManager,
                         xApi: SessionRepository
                         ) : ContentPlayer {

    /**
     * Only stored and returned here; nothing in this class reads it to decide playback.
     */
    private var currentModel: ContentPlayModel? = null

    override fun getCurrentModel() : ContentPlayModel? = currentModel
    private val application: Application
    private val dataSource: ContentDao
    private val tinCanManager: TinCanManager
    private val connectionStateManager: ConnectionStateManager
    /**
     * Null both before the first start and after a stop or a failed start; startServer and
     * stopServer depend on this to know whether a server exists.
     */
    private var localServer: LocalContentServer? = null
    private val xApi: SessionRepository
    /**
     * Read lazily by the content loader on every key request, so changing it affects later
     * requests to an already running server.
     */
    private var contentId: String? = null
    private var userProfile: UserProfile? = null

    /**
     * Rebuilds the URL as server URL plus the path from the first occurrence of contentId onward.
     * For example, path "/files/abc/index.html" with contentId "abc" becomes serverUrl +
     * "/abc/index.html". With no running server the input is returned unchanged.
     */
    private fun toLocalUri(uri: Uri, contentId: String): Uri {

        // A URI already on the local server host is returned as is, so rewriting an already local
        // URL does not prefix it a second time.
        if(uri.authority?.startsWith("127.0.0.2") == true){
            return uri
        }

        localServer?.let { server->
            //keeping the path from "contentId" on and prefixing it with the local server url
            return uri.path!!.let { basePath ->
                val url = server.getServerUrl() + "/" + basePath.substring(basePath.indexOf(contentId), basePath.length)
                Uri.parse(url)
            }
        }

        return uri
    }

    private fun startLocalServer() {

        if (localServer != null) {
            return
        }

        // contentId is read each time a key is requested, so setContentId must run before content
        // loads. A non-null contentId also needs userProfile to be set.
        // The key is the bundle asked for, the resource folder: the download stored it under that id.
        val contentLoader =  ContentLoader{ key ->
            if (contentId != null) {
                CryptoUtils.createCipherStreamFactory(
                                userProfile!!.encryptionEnabled,
                                key,
                                DbUtils.getSecretKey(application),
                                DbUtils.getSecretIv(application))
            } else {
                EmptyDataSource()
            }
        }

        // The user directory and the ".content/<userId>" path use the profile as it stands at this
        // moment, so a profile that arrives later only takes effect after stopServer and a fresh
        // start.
        localServer = LocalContentServer(
            null,
            false,
            DownloadManagerImpl.UserFileLocator.getUserDirectory(application.filesDir, userProfile?.userId),
            contentLoader,
            LocalServerConfig(
                    xApiSession = xApi,
                    stateManager = tinCanManager,
                    connectionCheck = ConnectionCheck { connectionStateManager.isConnected() }
            ),
            ".content/${userProfile?.userId}",
            "127.0.0.2")

        // A failed start is logged and localServer is cleared, so a later startServer retries.
        try {
            localServer!!.start()
        }
        catch (ex: IOException) {
            LrsLog.error("ContentPlayManager", "The app cannot start local server", ex)
            ex.printStackTrace()
            localServer = null
        }
    }

    /**
     * Returns the launch URL, or "" when it is null; the early return inside the block instead
     * yields the local server URL. The cast requires the Application to be a ContentLibSupportApp.
     */
    override fun resolveStartUrl(contentPlayModel: ContentPlayModel) : String {
        return contentPlayModel.launchUrl.also {
            setContentId(contentPlayModel.contentId)
            (application as ContentLibSupportApp).playContent(contentPlayModel)
            // EPUB content is compared case-insensitively against the enum name and always keeps
            // its original launch URL.
            if(!contentPlayModel.contentType.equals(ContentType.EPUB.name, true)){
                if(contentPlayModel.isDownloaded) {
                    val uri = Uri.parse(it)
                    // The resourceId, not the contentId, marks where the kept path begins, because
                    // the download folder is named after the resource.
                    return toLocalUri(uri, contentPlayModel.resourceId).toString()
                }
            }
        } ?: ""
    }

    override fun hasCurrentModel(): Boolean {
        return currentModel != null
    }

    override fun setCurrentModel(currentTitle: ContentPlayModel?) {
        this@ContentPlayManager.currentModel = currentTitle
    }

    override fun setContentId(contentId: String?) {
        this@ContentPlayManager.contentId = contentId
    }

    override fun startServer() {
        if (localServer == null) {
            startLocalServer()
        }
    }

    override fun stopServer() {
        localServer?.let {
            it.stop()
            // Clearing the field lets startServer create a new server instead of returning early.
            localServer =  null
        }
    }

    init {
        application = mApplication
        this@ContentPlayManager.dataSource = dataSource
        this@ContentPlayManager.tinCanManager = mTinCanManager
        this@ContentPlayManager.connectionStateManager = connectionStateManager
        this@ContentPlayManager.xApi = xApi

        // Keeps userProfile in step with the stored profile for the lifetime of this object; until
        // the first value arrives the server's user directory is built with a null userId.
        dataSource.getUserProfileLive().observeForever({
            userProfile = it
        })

        Log.d("ContentPlayManager","this: $this");
    }
}
