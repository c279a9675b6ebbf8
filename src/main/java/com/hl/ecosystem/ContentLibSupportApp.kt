/*
 * Provides the application object that fills its injected fields, tracks the signed-in user's
 * profile and answers the host interfaces from that profile and the content player.
 * attachBaseContext injects and then reads and observes the profile. When the profile is null or
 * logged out, the content server stops. playContent starts the server and sets the model, and save
 * clears both. A regained connection queues a sync job that is not a full sync, and onCreate sets
 * up WorkManager with the injected worker factory.
 */
package com.hl.ecosystem

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.work.Configuration
import androidx.work.Data

import sync.SyncHooks

import com.google.firebase.FirebaseApp
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.data.work.SyncDbWorker
import com.hl.ecosystem.utils.ConnectionStateManager

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import app.ui.ConnectionCallbacks
import app.ui.ProfileImageLoader

import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory

import appcontext.AppContext

import app.domain.profile.UserProfileManager

import app.contentplay.ContentPlayer

import app.state.TinCanManager

import tincan.AgentUtils

import app.pdf.reader.PdfReaderControl

import tincan.AdvantageApplication

import userinfo.UserInfo

import di.DiGraph

import app.network.ServerSettings

import application.MainApplication

import core.AppConfig
import core.TokenApplication

import app.core.ContentApplication

open class ContentLibSupportApp : Application(), SyncHooks, AppContext, AdvantageApplication, PdfReaderControl, ConnectionCallbacks,
        TokenApplication, AppConfig, ContentApplication, MainApplication {

    @Inject
    lateinit var userProfileUsecase: UserProfileManager

    @Inject
    lateinit var connectionStateManager: ConnectionStateManager

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var workerFactory: WorkerFactory

    @Inject
    lateinit var tinCanManagerModel: AgentUtils

    @Inject
    lateinit var contentManager: ContentPlayer

    @Inject
    lateinit var imageLoader: ProfileImageLoader

    /**
     * Built on first use by getUserAgent and kept for later calls.
     */
    private var userAgent: String? = null
    /**
     * Replaced by every LiveData update, so all getters below read the latest profile or fall back
     * to empty strings when it is null.
     */
    private var userProfile: UserProfile? = null
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Any null or logged-out profile stops the content server, whether or not playContent ever
     * started it.
     */
    private fun handleProfile(userProfile: UserProfile?) {
        Log.d("ContentLibSupportApp", "handleProfile: $userProfile")
        this.userProfile = userProfile
        if (userProfile == null || !userProfile.isLoggedIn) {
            contentManager.stopServer()
        }
    }

    /**
     * SyncDbWorker gets the flag under the key "fullSync".
     */
    private fun buildSyncData(fullSync: Boolean): Data {
        return Data.Builder().putBoolean("fullSync", fullSync).build()
    }

    open fun playContent(title: ContentPlayModel) {
        contentManager.startServer()
        contentManager.setCurrentModel(title)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Injection must come first; reading userProfileUsecase before it would throw, because the
        // lateinit field is still unset.
        DiGraph.inject(this)
        userProfile = userProfileUsecase.userProfile
        // The observer is never removed here, so it receives every later profile change for the
        // life of the process.
        userProfileUsecase.profileLiveData.observeForever { handleProfile(it) }
        // Registering here means onConnected can run before onCreate has set up WorkManager.
        connectionStateManager.addListener(this)
    }

    override fun onConnected() {
        clearSelection()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * TextUtils.isEmpty treats both null and "" as unset, so the JSON is built once and then
     * reused.
     */
    override fun getUserAgent(): String? {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = JsonObject().also {
                JsonObject().apply {
                    addProperty("type", "native")
                    addProperty("flavour", "exampleFlavor")
                    // "4.8" has no ".debug", so the value becomes "4.8(791)".
                    addProperty("version", "4.8".replace(".debug", " ") + "(791)")
                }.also { jsonBuilder -> it.add("client", jsonBuilder) }
                JsonObject().apply {
                    addProperty("platform", "android")
                    addProperty("version", getSystemVersionInfo())
                }.also { jsonBuilder -> it.add("operatingSystem", jsonBuilder) }
                JsonObject().apply {
                    addProperty("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                }.also { jsonBuilder -> it.add("device", jsonBuilder) }
            }.toString()
        }
        return userAgent
    }

    /**
     * Each call queues a new one-time job; repeated reconnects queue several jobs.
     */
    override fun clearSelection() {
        val syncRequest = OneTimeWorkRequest.Builder(SyncDbWorker::class.java)
                .setInputData(buildSyncData(false)).build()
        WorkManager.getInstance(this).enqueue(syncRequest)
    }

    /**
     * Without a profile, every field is an empty string.
     */
    override fun getUserInfo(): UserInfo {
        return userProfile?.let {
            UserInfo(it.userId, it.username, it.lastName, it.firstName, it.email)
        } ?: UserInfo("", "", "", "", "")
    }

    // Context has its own getUserId() (an Int) on this platform, so the user's id goes by another name.
    override fun getUserIdentifier(): String {
        return userProfile?.userId ?: ""
    }

    override fun getAuthToken(): String {
        return userProfile?.authToken ?: ""
    }

    override fun getAuthorization(): String {
        // Without a profile, this yields "Bearer " followed by nothing.
        return "Bearer ${userProfile?.authToken ?: ""}"
    }

    override fun getDocument(): TinCanManager {
        return tinCanManagerModel
    }

    override fun getSafeUserId(): String {
        return userProfile?.userId ?: ""
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(workerFactory).build())
        Log.d("ContentLibSupportApp", "onCreate ")
    }

    override fun save() {
        // After this, getLocalizedString returns null until a model is set again.
        contentManager.setContentId(null)
        contentManager.setCurrentModel(null)
    }

    override fun getPlaceholder(): String {
        return ""
    }

    override fun isOfflineMode(): Boolean {
        return false
    }

    override fun setReadOnly(b: Boolean) {

    }

    override fun setNightMode(b: Boolean) {

    }

    /**
     * Returns null when no model is current; when a model exists, a null width or height throws at
     * the !! assertion.
     */
    override fun getLocalizedString(width: String?, height: String?): String? {
        return contentManager.getCurrentModel()?.let {
            imageLoader.buildImageSetUrl(it.imageSetId, width!!, height!!)
        }
    }

    override fun getLanguageCode(): String {
        return ""
    }

    override fun getRegionCode(): String {
        return ""
    }

    override fun getDocumentTitle(): String {
        return ""
    }

    override fun stopPlayback() {
        contentManager.stopServer()
    }

    override fun onDisconnected() {
    }

    open fun getSystemVersionInfo(): String {
        val release = Build.VERSION.RELEASE
        // For example, "Android SDK: 34 (14)".
        return "Android SDK: ${Build.VERSION.SDK_INT} ($release)"
    }

    override fun getEndpointUrl(): String {
        // The base URL is followed by "/lrs/" with no slash check, so a base ending in "/" gives a
        // double slash.
        return ServerSettings.baseUrl + "/lrs/"
    }

    override fun getPlatform(): String {
        return "android"
    }

    // The embedded PDF view sends this as the Authorization header of its download.
    override fun getPdfSettings(): String {
        return getAuthorization()
    }

    // The web content view appends this client description to its user agent.
    override fun getWebConfig(): String? {
        return getUserAgent()
    }

    // The SCORM runtime bridge reports this learner as cmi.core.student_id / student_name.
    override fun getScormConfig(): UserInfo {
        return getUserInfo()
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    override fun getCurrentPage(): Int {
        return 95
    }
}
