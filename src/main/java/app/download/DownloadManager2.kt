/*
 * Contract for managing downloads: run a download for an item through a Retrofit call, cancel it,
 * check whether it is active, read its progress, observe all statuses as LiveData, and delete
 * stored files.
 */
package app.download

import androidx.lifecycle.LiveData
import crypto.CipherStreamFactory
import okhttp3.ResponseBody
import retrofit2.Call

interface DownloadManager2 {

    fun isDownloading(resourceId: String): Boolean

    fun getDownloadStatuses(): LiveData<Map<String, DownloadStatus>>

    fun markStarted(id: String)

    fun deleteDownload(id: String)

    fun deleteDownloads(ids: List<String>)

    fun getProgress(id: String): Int

    fun downloadFile(
        item: DownloadItem,
        request: Call<ResponseBody>,
        nxDataBaseProvider: CipherStreamFactory
    )

    fun cancelDownload(id: String)
}
