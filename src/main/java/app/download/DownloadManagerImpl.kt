/*
 * Downloads content items through Retrofit calls, stores them under a per-user directory and
 * tracks their progress. downloadFile registers the call in mActiveDownloads, runs it on the
 * calling thread, lets a ContentWriter copy the body, and for EPUB re-zips the extracted folder
 * into a ".epub" file. It then closes the writer and saves the launch URL through ContentDao.
 * Progress arrives through onProgress, is kept in mStatusesList and is posted to statusLiveData as
 * a copy. Success and failure both remove the id from both maps.
 */
package app.download

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.ContentType
import app.persistence.ContentDao
import crypto.CipherStreamFactory
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import net.lingala.zip4j.ZipFile
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import net.lingala.zip4j.model.ZipParameters

class DownloadManagerImpl(context: Context, mDatabase: ContentDao) :
    DownloadManager2, ContentWriter.ProgressListener {
    private val database: ContentDao

    private val filesDir: File
    /**
     * Latest status per resource id; an entry is removed when its download finishes or fails.
     */
    private val mStatusesList: MutableMap<String, DownloadStatus> =
        Collections.synchronizedMap(HashMap<String, DownloadStatus>())
    /**
     * Calls in flight, keyed by resource id; isDownloading and cancelDownload both read this map.
     */
    private val mActiveDownloads: MutableMap<String, Call<ResponseBody>> =
        Collections.synchronizedMap(HashMap<String, Call<ResponseBody>>())
    private val statusLiveData: MutableLiveData<Map<String, DownloadStatus>> =
        MutableLiveData<Map<String, DownloadStatus>>()
    /**
     * Shared across all ids, so a post for one download can hold back another download's post for
     * up to 2 seconds.
     */
    private var lastUpdateTime = 0L

    init {
        this.database = mDatabase
        this.filesDir = context.getFilesDir()
    }

    /**
     * Takes the name after the last '/' and its extension from the last dot; "ch1.html" gives
     * true, while "toc.ncx", "page.xhtml" (contains "xml") and ".opf" (dot at index 0) give false.
     */
    private fun isContentFile(file: File): Boolean {
        val path = file.getAbsolutePath()
        val startIndex = file.getAbsolutePath().lastIndexOf('/')
        val name = path.substring(startIndex + 1)
        if (name.lastIndexOf(".") > 0) {
            val extension = name.substring(name.lastIndexOf("."))
            return !extension.contains("xml") && !extension.contains("ncx") && !extension.contains("opf")
        }
        return false
    }

    private fun createDownloadFile(
        resourceId: String,
        url: String?,
        zipped: Boolean,
        isEpub: Boolean
    ): File {
        val name: String
        // replace drops every ".epub" occurrence, e.g. ".../book1.epub" becomes "book1"; a URL
        // with no path segment throws at !!, and downloadFile's catch handles it.
        if (isEpub) name = Uri.parse(url).getLastPathSegment()!!.replace(".epub", "")
        else if (zipped) name = ""
        else name = Uri.parse(url).getLastPathSegment()!!
        val result = File(getDownloadDir(resourceId), name)
        // The EPUB target is the folder that downloadFile later zips with addFolder.
        if (isEpub) ZipExtractor.ensureDirectory(result)
        return result
    }

    /**
     * A missing or empty header gives -1, e.g. "2048" gives 2048; a non-numeric value throws
     * NumberFormatException.
     */
    private fun parseContentLength(headers: Headers): Long {
        var value = headers["Content-Length"]
        value = if (value != null) value
        else ""
        value = if (TextUtils.isEmpty(value)) "-1"
        else value
        return value.toLong()
    }

    /**
     * Case-insensitive match against ContentType names; "pdf" gives false, while "epub" and
     * unknown types (which fall back to NONE) give true.
     */
    private fun isZipped(type: String): Boolean {
        val typeUpper = type.uppercase(Locale.ENGLISH)
        var contentType: ContentType = ContentType.NONE
        try {
            contentType = ContentType.valueOf(typeUpper)
        } catch (e: IllegalArgumentException) {
            // ignore
        }
        when (contentType) {
            ContentType.AUDIO, ContentType.VIDEO, ContentType.PDF -> return false
            else -> return true
        }
    }

    private fun removeDownload(resourceId: String) {
        mStatusesList.remove(resourceId)
        mActiveDownloads.remove(resourceId)
        postStatuses()
    }

    private fun finishDownload(item: DownloadItem) {
        val id = item.resourceId
        mStatusesList.remove(id)
        mActiveDownloads.remove(id)
        database.saveLaunchUrl(item.resourceId, item.launchUrl)
        postStatuses()
    }

    private fun deleteRecursively(file: File) {
        if (file.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty directory.
            for (child in file.listFiles()) deleteRecursively(child)
        }
        file.delete()
    }

    private fun postStatuses() {
        // The copy is taken under the map's lock, so observers get a snapshot that later puts do
        // not change; postValue lets download threads publish it.
        statusLiveData.postValue(synchronized(mStatusesList) { HashMap(mStatusesList) })
    }

    override fun isDownloading(resourceId: String): Boolean {
        return mActiveDownloads.containsKey(resourceId)
    }

    override fun getDownloadStatuses(): LiveData<Map<String, DownloadStatus>> {
        return statusLiveData
    }

    override fun markStarted(id: String) {
        // 1 is neither 0 nor 100, so this update goes through the 2-second throttle and may not be
        // posted right away.
        onProgress(id, 1, 0)
    }

    /**
     * Unlike deleteDownloads, this also clears the stored launch URL.
     */
    override fun deleteDownload(id: String) {
        database.saveLaunchUrl(id, "")
        deleteRecursively(getDownloadDir(id))
    }

    override fun deleteDownloads(ids: List<String>) {
        for (resourceId in ids) {
            deleteRecursively(getDownloadDir(resourceId))
        }
    }

    override fun getProgress(id: String): Int {
        // Reads the last posted snapshot rather than mStatusesList, so it can lag by up to the
        // throttle window; before the first post, value is null and the result is 0.
        val statuses = statusLiveData.value
        if (statuses != null && statuses.containsKey(id)) {
            val status = statuses.get(id)
            return if (status != null) status.progress else 0
        }
        return 0
    }

    override fun downloadFile(
        item: DownloadItem,
        request: Call<ResponseBody>,
        nxDataBaseProvider: CipherStreamFactory
    ) {
        Log.d("DownloadManagerImpl", "downloadFile id: " + item.resourceId)
        Log.d("DownloadManagerImpl", "downloadFile downloadUrl: " + item.downloadUrl)
        val resourceId = item.resourceId
        val downloadUrl = item.downloadUrl
        // The call is registered before execute, so cancelDownload can reach it during both the
        // request and the body copy.
        mActiveDownloads.put(resourceId, request)
        val writer = ContentWriter.create(this, isZipped(item.type))

        var fileSize: Long = 0
        var contentPath: String? = null
        try {
            // Retrofit's execute blocks the calling thread until the response arrives.
            val response = request.execute()
            val headers = response.headers()
            val body = response.body()!!
            fileSize = body.contentLength()
            // contentLength is -1 when the length is unknown; the header fallback can also give
            // -1.
            if (fileSize <= 0) fileSize = parseContentLength(headers)
            val downloadFilePath = createDownloadFile(
                resourceId,
                downloadUrl,
                isZipped(item.type),
                item.type == ContentType.EPUB.name
            )

            // Blocks until the whole body is copied; progress comes back through onProgress.
            writer.startWriting(nxDataBaseProvider, body.byteStream(), fileSize, downloadFilePath.getAbsolutePath(), resourceId)
            contentPath = writer.contentPath

            // For EPUB, the content path becomes the download path plus ".epub": the book's files
            // zipped again from its folder's root, chapters included.
            if (!TextUtils.isEmpty(contentPath) && item.type == ContentType.EPUB.name) {
                // E.g. ".../res42/book1" gives "book1", and the archive becomes
                // ".../res42/book1.epub"; with isIncludeRootFolder false, the folder's contents
                // sit at the archive's root.
                val fileName = downloadFilePath.getAbsolutePath().substring(downloadFilePath.getAbsolutePath().lastIndexOf('/') + 1)
                val filter = ZipParameters()
                filter.isIncludeRootFolder = false
                val extractor =
                    ZipFile(downloadFilePath.getAbsolutePath().substring(0, downloadFilePath.getAbsolutePath().lastIndexOf('/') + 1) + fileName + ".epub")
                extractor.addFolder(File(downloadFilePath.getAbsolutePath()), filter)
                contentPath = downloadFilePath.getAbsolutePath() + ".epub"
            }
        } catch (e: Exception) {
            Log.e("DownloadManagerImpl", "download error ", e)
            e.printStackTrace()
            try {
                writer.closeOutput()
                writer.closeInput()
            } catch (_: IOException) {
            }
            removeDownload(resourceId)
            return
        } catch (t: Throwable) {
            try {
                writer.closeOutput()
                writer.closeInput()
            } catch (_: IOException) {
            }
            removeDownload(resourceId)
            throw t
        }
        try {
            writer.closeOutput()
            writer.closeInput()
        } catch (_: IOException) {
        }
        Log.d("DownloadManagerImpl", "contentPath: " + contentPath)
        Log.d("DownloadManagerImpl", "contentPath fileSize: " + fileSize)
        // A null contentPath throws here, outside the try, so finishDownload is skipped and both
        // map entries stay.
        item.launchUrl = contentPath!!
        item.fileSize = fileSize
        finishDownload(item)
    }

    /**
     * Every call replaces the stored status, so a skipped post still leaves the latest value for
     * the next one.
     */
    override fun onProgress(id: String, progress: Int, downloadedBytes: Long) {
        val status = DownloadStatus(
            id = id,
            progress = progress,
            path = null,
            downloadedBytes = downloadedBytes,
            isDownloading = true
        )
        if (mStatusesList.get(id) == null) mStatusesList.put(
            id,
            status
        )
        else mStatusesList.put(id, status)
        // 0 and 100 are always posted; other values at most once per 2000 ms, e.g. updates at 0
        // ms, 1500 ms and 2100 ms post the first and third.
        if (progress == 0 || progress == 100) {
            Log.i("DownloadManagerImpl", "updateStatus: status: $status")
            postStatuses()
        } else {
            val now = System.currentTimeMillis()
            if (now - lastUpdateTime >= 2000) {
                Log.i("DownloadManagerImpl", "updateStatus: status: $status")
                postStatuses()
                lastUpdateTime = now
            }
        }
    }

    override fun cancelDownload(id: String) {
        val call = mActiveDownloads.get(id)
        Log.d("DownloadManagerImpl", "cancelDownloading id: " + id + "call: " + call)
        // An unknown id is a no-op; the entry itself is removed by downloadFile's cleanup.
        if (call != null) call.cancel()
    }

    /**
     * Resolves filesDir/.content/<userId>/<id> and creates it with mkdirs on first access, so even
     * deletion creates the folder first.
     */
    fun getDownloadDir(id: String): File {
        val profile = database.getUserProfile()
        val userId = UserFileLocator.getUserDirectory(
            this.filesDir,
            profile?.userId ?: ""
        )
        var result = File(userId, id)
        if (!result.exists()) result.mkdirs()
        return result
    }

    companion object UserFileLocator {
        fun getUserDirectory(filesDir: File, userId: String?): File {
            return File(File(filesDir, ".content"), userId ?: "")
        }
    }
}
