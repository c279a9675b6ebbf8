/*
 * Loads a title's content and opens it in a fragment inside a PlayerActivity. On construction it
 * requests the SCORM record for SCORM titles. A downloaded title gets a local Resource built from
 * its launch URL; for any other title the view model is asked to load it. Each playerExtraData
 * emission may deliver the SCORM record, the resource, or both. The awaitingScormLoad flag holds
 * back opening and closing until the record arrives. openContent builds the fragment arguments and
 * hands the fragment to the FragmentLauncher. saveScormObject writes the record's map JSON back,
 * and scormObject reads it.
 */
package app.contentplay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.base.ContentViewModel
import app.content.ContentType
import app.content.fragment.ScormContentFragment
import app.pdf.reader.PdfReaderActivity
import app.repository.AppUtils
import app.state.StatementRecord
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.remote.models.catalog.Links
import com.hl.ecosystem.data.remote.models.catalog.Resource
import com.intuition.hle.R
import app.utils.DbUtils
import app.scorm.ScormMapBuilder
import lrs.server.LrsLog
import java.net.URI
import java.net.URISyntaxException

class ContentPlayerHelper(
    context: PlayerActivity,
    private val title: ContentPlayModel,
    private val contentLaunch: FragmentLauncher,
    private val managerModel: ContentPlayer,
    private val viewModel: ContentViewModel,
    private val topBarHeight: Int,
) {
    companion object {
        private const val TAG = "HtmlContentHelper"
    }
    /**
     * Created only by requestScormData's loading spinner; cancelDialog and openContent close it.
     */
    private var progressDialog: ProgressDialog? = null
    private val activity: PlayerActivity = context
    /**
     * Set only for downloaded titles in initContent; when non-null, the SCORM branch of the
     * observer opens content itself.
     */
    private var resource: Resource? = null
    private var scormItem: StatementRecord? = null
    /**
     * True from requestScormData until the first SCORM emission; while set, no path opens content
     * or closes the player.
     */
    private var awaitingScormLoad = false
    /**
     * Latches true on the first emission with resourceLoaded and is never reset.
     */
    private var resourceLoaded = false
    /**
     * Computed once: true for SCORM or TINCAN compared case-insensitively, so a null content type
     * gives false.
     */
    private val fullScreen = isScormType(title.contentType)

    /**
     * Parses a fixed URI on every read and returns its host, or null if parsing throws.
     */
    private val host2: String?
        get() {
            var external: String? = null
            try {
                external = URI("https://api.contenthost.example").host
            } catch (ex: URISyntaxException) {
                ex.printStackTrace()
            }
            return external
        }

    /**
     * initContent runs before the observer is registered, so the flags and any local resource are
     * set before the first emission is handled.
     */
    init {
        initContent()
        viewModel.playerExtraData.observe(context) { playerExtraData: PlayerExtraData ->
            onPlayerExtraDataChanged(
                managerModel,
                playerExtraData
            )
        }
    }

    private fun onPlayerExtraDataChanged(
        managerModel: ContentPlayer,
        playerExtraData: PlayerExtraData
    ) {
        Log.d(TAG, "playerExtraData: $playerExtraData")
        // Takes the SCORM record once; later emissions are ignored after it is stored or when no
        // request is pending.
        if (awaitingScormLoad && scormItem == null && playerExtraData.scormLoaded) {
            scormItem = playerExtraData.scormItem
            awaitingScormLoad = false
            // Only a downloaded title has resource set here; a streamed one is opened by the
            // resourceLoaded branch below.
            if (resource != null) {
                openContent(managerModel.resolveStartUrl(title))
            }
        }
        val contentUrlsObj = playerExtraData.resource
        if (playerExtraData.resourceLoaded) {
            resourceLoaded = true
            // Stops here if the player was finished for missing data.
            if (checkResourceAndClose(contentUrlsObj)) return
            // The stream link, or an empty string, is written into title before title is passed to
            // resolveStartUrl.
            title.launchUrl = contentUrlsObj?.links?.getStream() ?: ""
            // Skipped while the SCORM record is still pending.
            if (!awaitingScormLoad) {
                openContent(managerModel.resolveStartUrl(title))
            }
        }
    }

    // Closes the player when loading finished without a SCORM item or a resource.
    private fun checkResourceAndClose(contentUrlsObj: Resource?): Boolean {
        var scormMapsIsEmpty = true
        // A TINCAN resource never closes the player here, whatever the SCORM state.
        if (contentUrlsObj != null && contentUrlsObj.contentType.equals(
                ContentType.TINCAN.name,
                ignoreCase = true
            )
        ) {
            return false
        }
        if (scormItem != null || title.contentType != ContentType.SCORM.name) scormMapsIsEmpty = false
        // True when the resource, or for SCORM titles the SCORM record, is missing.
        scormMapsIsEmpty = scormMapsIsEmpty or (contentUrlsObj == null)
        // Example: a SCORM title whose SCORM emission carried no record has awaitingScormLoad
        // cleared and scormItem null, so once the resource loads it closes with the
        // streaming-issue message.
        if (resourceLoaded && !awaitingScormLoad) {
            if (scormMapsIsEmpty) {
                LrsLog.warn(TAG, "onReceive the contentUrlsObj is null, will close the content")
                cancelDialog()
                finishWithResult(
                    activity.resources.getString(R.string.player_activity_content_streaming_issue),
                    title.titleId
                )
                return true
            }
        }
        return false
    }

    private fun createResource(url: String?, contentModel: ContentPlayModel): Resource {
        val resource = Resource()
        // url must be non-null; initContent calls this only after checking launchUrl is non-empty.
        // It fills the middle Links argument, leaving the other two empty.
        resource.links = Links("", url!!, "")
        resource.contentType = contentModel.contentType
        resource.resourceId = contentModel.contentId
        return resource
    }

    private fun cancelDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
        }
    }

    private fun requestScormData() {
        // A no-op when the record is already held; once the flag is set, opening waits for the
        // SCORM emission.
        if (scormItem == null) {
            viewModel.loadScormData(title.titleId, title.resourceId)
            showLoadingDialog()
            awaitingScormLoad = true
        }
    }

    private fun isScormType(contentType: String?): Boolean {
        return if (contentType.equals(
                ContentType.SCORM.name,
                ignoreCase = true
            ) || contentType.equals(ContentType.TINCAN.name, ignoreCase = true)
        ) {
            true
        } else {
            false
        }
    }

    private fun openContent(url: String) {
        // Closes any loading spinner before the fragment is handed over.
        cancelDialog()
        val arguments = PlayerActivity.buildArguments(title)
        // The start URL's host is rewritten by AppUtils before it goes into the arguments.
        arguments.putString("startUrl", AppUtils.rewriteHost(url))
        arguments.putString("contentExternalDomain", host2)
        arguments.putBoolean("contentFullScreen", fullScreen)
        arguments.putBoolean("show_pdf_download_button", true)
        arguments.putInt("top_bar_height", topBarHeight)
        arguments.putBoolean("is_scorm_link", title.isHleLink)
        arguments.putBoolean("show_scorm_top_bar", true)
        arguments.putBoolean("show_scorm_loading", true)

        val fragment: Fragment
        // This comparison is exact and case-sensitive, unlike isScormType, so TINCAN and every
        // other type get PdfReaderActivity.
        if (title.contentType == ContentType.SCORM.name)
            fragment = ScormContentFragment()
        else
            fragment = PdfReaderActivity()
        fragment.setArguments(arguments)
        contentLaunch.launch(fragment)
    }

    private fun initContent() {
        // The SCORM request goes first so awaitingScormLoad is already set when the downloaded
        // branch checks it.
        if (title.contentType == ContentType.SCORM.name) {
            requestScormData()
        }
        if (!title.isDownloaded) {
            val url = title.launchUrl
            // A null launch URL is sent as an empty string; opening then happens from the
            // playerExtraData observer.
            viewModel.loadContent(url ?: "")
        } else {
            // A downloaded title with an empty launch URL neither loads nor opens anything.
            if (!TextUtils.isEmpty(title.launchUrl)) {
                resource = createResource(title.launchUrl, title)
                if (!awaitingScormLoad) {
                    openContent(managerModel.resolveStartUrl(title))
                }
            }
        }
    }

    private fun finishWithResult(msg: String?, titleID: String?) {
        // Does nothing if the activity is already finishing, so repeated closes finish it once.
        if (activity != null && !activity.isFinishing) {
            // A result is set only with a non-empty message; otherwise the activity finishes
            // without setting one.
            if (!TextUtils.isEmpty(msg)) {
                val data = Intent()
                data.putExtra("responseMsg", msg)
                if (!TextUtils.isEmpty(titleID)) {
                    data.putExtra("titleID", titleID)
                }
                activity.setResult(Activity.RESULT_OK, data)
            }
            activity.finish()
        }
    }

    private fun showLoadingDialog() { // Dismiss any previous dialog
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // Not cancelable, so the back key is left to onLoadingKey rather than simply closing the
        // dialog.
        progressDialog = ProgressDialog(activity).apply {
            setMessage(activity.getString(R.string.player_activity_please_wait))
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            isIndeterminate = true
            progress = 0
            setCancelable(false)
            show()
            setOnKeyListener { di: DialogInterface, keyCode: Int, event: KeyEvent ->
                onLoadingKey(
                    di,
                    keyCode,
                    event
                )
            }
        }
    }

    private fun onLoadingKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Back cancels the spinner and finishes the activity without result data; other keys
        // return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            progressDialog!!.cancel()
            finishWithResult(null, null)
            return true
        }
        return false
    }

    /**
     * Returns the map JSON of the loaded SCORM record, so scormItem must be set before this is
     * read.
     */
    val scormObject: String?
        get() {
            LrsLog.info(
                TAG,
                "getScormObject, scormMapJsonString"
            )
            val scormMapJsonString = scormItem!!.mapsJson
            LrsLog.info(TAG, "getScormObject, scormMapJsonString: $scormMapJsonString")
            return scormMapJsonString
        }

    /**
     * With a record present it always clears synced, stores sessionId and saves; the JSON and
     * finish date change only when new JSON is given. Without a record it only logs.
     */
    @SuppressLint("WrongConstant")
    fun saveScormObject(scormMapJsonString: String?, sessionId: String?) {
        LrsLog.info(TAG, "saveScormObject, scormMapJsonString: $scormMapJsonString")
        if (scormItem != null && scormMapJsonString != null) {
            scormItem!!.mapsJson = scormMapJsonString
            scormItem!!.finishSessionDate = DbUtils.formatDate(DbUtils.now())
        }
        if (scormItem != null) {
            scormItem!!.synced = 0
            scormItem!!.sessionId = sessionId
            ScormMapBuilder.save(scormItem, activity, true)
        }
    }

    /**
     * openContent passes each fragment it builds here; how it is shown is up to the implementer.
     */
    interface FragmentLauncher {
        fun launch(fragment: Fragment)
    }
}
