package app.network

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches a file by its full URL, streamed so a large download is not held in memory.
 */
interface DownloadApiService {

    @GET
    @Streaming
    fun callUrl(@Url url: String): Call<ResponseBody>
}
