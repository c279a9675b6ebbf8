/*
 * Hosts one content player screen: it reads a ContentPlayModel from the launch intent, picks a
 * fragment by the model's content type and places it in the fragment container. Downloaded items
 * and non-streaming types get their fragment at once. Undownloaded audio and video first ask the
 * view model to open the launch URL, then wait for playerData to report a stream link. SCORM and
 * TinCan content goes to ContentPlayerHelper, which launches its own fragment through
 * showFragment. Streaming failures end the activity with a message in the result intent, and saved
 * SCORM state, window focus and back presses are routed to the helper or the current fragment.
 */
package com.hl.ecosystem.content.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.ContentViewModel
import app.content.ContentType
import app.content.fragment.ContentAudioFragment
import app.content.fragment.ContentBaseFragment
import app.content.fragment.EpubReaderFragment
import app.content.fragment.PdfContentFragment
import app.content.fragment.VideoContentFragment
import app.contentplay.ContentPlayer
import app.contentplay.ContentPlayerHelper
import app.contentplay.PlayerExtraData
import app.repository.AppUtils
import di.SessionHost
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.data.remote.models.catalog.Resource
import com.intuition.hle.R
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import listeners.WindowFocusListener
import ui.events.PdfViewerFragment
import scorm.ScormStateListener
import javax.inject.Inject

class PlayerActivity : AppCompatActivity(), SessionHost, ScormStateListener {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolves the theme's actionBarSize attribute into pixels for the current display and falls
     * back to 50 when the theme does not define it. It is recomputed on every read.
     */
    private val actionBarHeight: Int
        private get() {
            val typedValue = TypedValue()
            return if (theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    typedValue,
                    true
                )
            ) {
                TypedValue.complexToDimensionPixelSize(
                    typedValue.data,
                    resources.displayMetrics
                )
            } else 50
        }

    /**
     * Notify complete with given message.
     *
     * @param msg the response message to notify
     */
    private fun finishWithResult(msg: String, titleID: String) {
        // An empty message finishes without setting a result, so the caller receives responseMsg
        // and titleID only when there is something to report.
        if (!TextUtils.isEmpty(msg)) {
            val intent = Intent()
            intent.putExtra("responseMsg", msg)
            if (!TextUtils.isEmpty(titleID)) {
                intent.putExtra("titleID", titleID)
            }
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Builds the shared arguments (ids, title, rewritten start URL, auth and encryption flags) and
     * then adds type-specific ones. It reads the type field, so onCreate must set that first. It
     * returns null for any type not matched by the when, and showFragment turns a null into an
     * error toast and finish.
     */
    private fun createFragment(contentItem: ContentPlayModel, addAuth: Boolean): Fragment? {
        val bundle: Bundle = buildArguments(contentItem)
        val startUrl = contentManger.resolveStartUrl(contentItem)
        bundle.putString(
            "startUrl",
            AppUtils.rewriteHost(startUrl)
        )
        bundle.putBoolean("sendClickAction", false)
        // The key is put only when true, so content that is downloaded or loaded directly leaves
        // it absent rather than false.
        if (addAuth) {
            bundle.putBoolean("use_auth_header", true)
        }
        var fragment : Fragment? = null
        // A downloaded EPUB is read through the cipher it was stored with, as the profile says.
        bundle.putBoolean("epubEncryption", viewModel.userProfile?.encryptionEnabled == true)
        when (type) {
            ContentType.VIDEO.name -> {
                configureStatusBar()
                fragment =  VideoContentFragment.newInstance(bundle)
            }
            ContentType.AUDIO.name -> {
                // Tablets keep their current orientation for audio; only phones are forced to
                // portrait.
                if (!EcosystemApplication.isTablet()) {
                    super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
                configureStatusBar()
                bundle.putInt(
                    "title_color",
                    ContextCompat.getColor(
                        this,
                        R.color.content_audio_player_background_color
                    )
                )
                bundle.putBoolean("stopAudioWhenExit", true)
                fragment =  ContentAudioFragment.newInstance(bundle)
            }
            ContentType.EVENT_URL.name -> {
                bundle.putString(
                    "contentExternalDomain",
                    "learning.example"
                )
                fragment =  PdfViewerFragment.newInstance(bundle, addAuthHeader = false, showNavBar = true, actionBarHeight, getString(R.string.fragment_event_detail_error))
            }
            ContentType.PDF.name -> {
                val profile = viewModel.userProfile
                val userId = profile?.userId
                // A missing profile or user id is passed as an empty string.
                fragment =  PdfContentFragment.newInstance(bundle, userId?: "", false)
            }
            ContentType.EPUB.name -> fragment =  EpubReaderFragment.newInstance(bundle)
        }
        return fragment
    }

    lateinit var viewModel: ContentViewModel
    private lateinit var type: String
    private var scormHelper: ContentPlayerHelper? = null
    private lateinit var currentFragment: Fragment
    @Inject
    lateinit var contentManger: ContentPlayer
    lateinit var item: ContentPlayModel

    /**
     * Handles three cases. Loaded with no resource, the activity finishes with the streaming-issue
     * message, and a loaded resource with an empty stream link ends the same way. Otherwise the
     * link replaces item.launchUrl, and non-SCORM types get a fragment with the auth header; data
     * that is not yet loaded is ignored.
     */
    private fun onPlayerDataChanged(playerExtraData: PlayerExtraData) {

        val resource: Resource? = playerExtraData.resource
        if (playerExtraData.resourceLoaded && resource == null) {
            finishWithResult(
                resources.getString(R.string.player_activity_content_streaming_issue), item.titleId
            )
        } else if (resource != null) {
            // Playable link is available here.
            if (playerExtraData.resourceLoaded) {
                val link: String = resource.links.getStream()
                if(link.isEmpty()) {
                    finishWithResult(resources.getString(R.string.player_activity_content_streaming_issue), item.titleId)
                } else {
                    item.launchUrl = link
                    // SCORM and TinCan are skipped here because ContentPlayerHelper launches their
                    // fragment itself.
                    if (!isScormType()) {
                        showFragment(createFragment(item, true))
                    }
                }
            }
        }
    }

    private fun isScormType(): Boolean {
        return type == ContentType.SCORM.name || type == ContentType.TINCAN.name
    }

    /**
     * Downloaded content and types other than audio and video get their fragment straight away,
     * without the auth header. Streaming audio and video instead call openUrl and get their
     * fragment later from onPlayerDataChanged.
     */
    private fun loadContent(contentModel: ContentPlayModel) {
        if (!isScormType()) {
            if (contentModel.isDownloaded) {
                showFragment(createFragment(contentModel, false))
            } else if (type == ContentType.AUDIO.name || type == ContentType.VIDEO.name) {
                // launchUrl must be non-null here, or the !! throws.
                viewModel.openUrl(contentModel.launchUrl!!)
            } else {
                showFragment(createFragment(contentModel, false))
            }
        } else {
            // The helper is kept so saveScormState and getSessionId can reach it, and it shows its
            // fragments through this activity's showFragment.
            scormHelper = ContentPlayerHelper(this, contentModel, object : ContentPlayerHelper.FragmentLauncher {
                override fun launch(fragment: Fragment) {
                    showFragment(fragment)
                }
            }, contentManger, viewModel, actionBarHeight)
        }
    }

    private fun showFragment(fragment: Fragment?) {
        if (fragment == null) {
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // A callback that arrives after destruction must not commit a fragment transaction on a
        // dead activity.
        if (isDestroyed) {
            return
        }

        currentFragment = fragment
        // replace swaps out whatever the container holds, so a later call, such as the one after
        // the stream link is resolved, supersedes the earlier fragment.
        supportFragmentManager.beginTransaction()
                .replace(
                    R.id.activity_content_player_fragment_container,
                    currentFragment,
                    "contentBaseFragment"
                )
                .commit()
    }

    /**
     * Makes the status bar opaque and gives it the player color. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * is required for statusBarColor to take effect.
     */
    private fun configureStatusBar() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.content_audio_video_player_statusbar_color)
    }

    override fun attachBaseContext(base: Context) {
        // The saved language is applied only when the application is an EcosystemApplication;
        // otherwise the base context is used unchanged.
        if (base.applicationContext is EcosystemApplication) {
            val app: EcosystemApplication = base.applicationContext as EcosystemApplication
            super.attachBaseContext(app.localeManager.wrapWithSavedLanguage(base))
        } else {
            super.attachBaseContext(base)
        }
    }

    // Outside requests are ignored; audio content locks the orientation through super.
    override fun setRequestedOrientation(requestedOrientation: Int) {}

    /**
     * Does nothing until loadContent has created a helper for SCORM or TinCan content.
     */
    override fun saveScormState(scormMapJsonString: String?, sessionId: String) {
        scormHelper?.saveScormObject(scormMapJsonString, sessionId)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Null for other content types, since scormHelper is created only for SCORM and TinCan.
     */
    override fun getSessionId(): String? {
        return scormHelper?.scormObject
    }

    override fun onBackPressed() {
        // A ContentBaseFragment whose isEnabled is false swallows the back press. Before any
        // fragment is shown, the default behavior applies.
        if (::currentFragment.isInitialized && currentFragment is ContentBaseFragment && !(currentFragment as ContentBaseFragment).isEnabled) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are ready when fragments are
        // restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContentViewModel::class.java)
        setContentView(R.layout.activity_player)
        // The launch intent must carry the model under content_type_key, or the !! throws.
        item = intent.getParcelableExtra<ContentPlayModel>("content_type_key")!!
        type = item.contentType
        // Registered before loadContent, which may call openUrl, so stream results for audio and
        // video reach onPlayerDataChanged.
        viewModel.playerData.observe(this) { playerData: PlayerExtraData ->
            onPlayerDataChanged(
                playerData
            )
        }
        loadContent(item)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Every fragment shown here must implement WindowFocusListener, or this cast throws
        // ClassCastException.
        if (::currentFragment.isInitialized) {
            (currentFragment as WindowFocusListener).onWindowFocusChanged(hasFocus)
        }
    }

    companion object {
        /**
         * Base arguments shared by every fragment type; title may be null and is stored as null.
         */
        fun buildArguments(item: ContentPlayModel): Bundle {
            val args = Bundle()
            args.putString("title_id", item.titleId)
            args.putString("title_name", item.title)
            args.putString("resource_id", item.resourceId)
            return args
        }
    }
}
