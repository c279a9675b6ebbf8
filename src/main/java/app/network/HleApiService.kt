/*
 * Declares the hle/ecoservice endpoints as paths relative to the Retrofit instance's base URL.
 * Methods come in three shapes: Call objects that the caller enqueues or executes, suspend
 * functions for coroutines, and LiveData of ApiResponse. The LiveData shape needs a matching call
 * adapter registered on that Retrofit instance. Some resources are offered in more than one shape,
 * such as a title's like and the questionnaire.
 */
package app.network

import androidx.lifecycle.LiveData

import com.google.gson.JsonObject

import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Badge
import com.hl.ecosystem.data.remote.models.HomeScreen.HomeScreen
import com.hl.ecosystem.data.remote.models.Like
import com.hl.ecosystem.data.remote.models.PlayListItem
import com.hl.ecosystem.data.remote.models.PlayListTitles
import com.hl.ecosystem.data.remote.models.Playlist
import com.hl.ecosystem.data.remote.models.award.AwardCertificate
import com.hl.ecosystem.data.remote.models.award.Awards
import com.hl.ecosystem.data.remote.models.event.Events
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The HLE services: home screen, likes, badges, awards and certificates, playlists, events and the
 * questionnaire. Its Retrofit instance reads dates as "yyyy-MM-dd'T'HH:mm:ss".
 */
interface HleApiService {

    @GET("hle/ecoservice/HomeScreen")
    fun getHomeScreen(): Call<HomeScreen>

    //Likes
    @GET("hle/ecoservice/Like/{titleId}")
    suspend fun getTitleLike(@Path("titleId") titleId: String): Response<Like>

    /**
     * Same endpoint as getTitleLike, but it returns only the parsed body. Retrofit throws an
     * HttpException on a non-2xx answer, whereas getTitleLike hands back the Response so the
     * caller can read the status code.
     */
    @GET("hle/ecoservice/Like/{titleId}")
    suspend fun loadTitleLike(@Path("titleId") titleId: String): Like

    /**
     * POST adds the like and DELETE on the same path removes it. The unparsed ResponseBody is
     * kept, and the Response exposes the status.
     */
    @POST("hle/ecoservice/Like/{titleId}")
    suspend fun likeTitle(@Path("titleId") titleId: String): Response<ResponseBody>

    @DELETE("hle/ecoservice/Like/{titleId}")
    suspend fun unlikeTitle(@Path("titleId") titleId: String): Response<ResponseBody>

    //Badges, awards and certificates
    @GET("hle/ecoservice/Badges/title/{titleId}")
    fun getBadges(@Path("titleId") titleId: String): LiveData<ApiResponse<List<Badge>>>

    @GET("hle/ecoservice/Awards")
    fun getAwards(): LiveData<ApiResponse<Awards>>

    @GET("hle/ecoservice/Awards/{awardId}/certificate")
    fun getAwardCertificate(@Path("awardId") awardId: Int): LiveData<ApiResponse<AwardCertificate>>

    //Playlists
    @GET("hle/ecoservice/playlist")
    fun getPlaylists(): Call<List<Playlist>>

    @GET("hle/ecoservice/playlist/title/{titleId}")
    fun getTitlePlaylists(@Path("titleId") titleId: String): Call<List<Playlist>>

    /**
     * The Int id is written into the path as its decimal text.
     */
    @GET("hle/ecoservice/playlist/{playlistId}/titles")
    fun getPlaylistTitles(@Path("playlistId") playlistId: Int): LiveData<ApiResponse<PlayListTitles>>

    /**
     * The JsonObject is sent as the request body through the Retrofit converter, without a typed
     * model.
     */
    @POST("hle/ecoservice/playlist")
    fun createPlaylist(@Body payLoad: JsonObject): Call<ResponseBody>

    @PUT("hle/ecoservice/playlist")
    fun updatePlaylist(@Body payLoad: JsonObject): Call<ResponseBody>

    @DELETE("hle/ecoservice/playlist/{playlistId}")
    fun removePlaylist(@Path("playlistId") playlistId: Int): Call<ResponseBody>

    @POST("hle/ecoservice/playlist/{playlistId}/title/{titleId}")
    fun addTitleToPlaylist(@Path("playlistId") playlistId: Int, @Path("titleId") titleId: String): Call<ResponseBody>

    @HTTP(method = "DELETE", path = "hle/ecoservice/playlist/title", hasBody = true)
    fun removeTitleFromPlaylist(@Body item: PlayListItem): Call<ResponseBody>

    //Events
    @GET("hle/ecoservice/Events")
    fun getEvents(): LiveData<ApiResponse<Events>>

    //Questionnaire
    @GET("hle/ecoservice/Questionnaire")
    fun getQuestionnaire(): Call<Questionnaire>

    /**
     * Same endpoint as getQuestionnaire, delivered as LiveData instead of a Call.
     */
    @GET("hle/ecoservice/Questionnaire")
    fun getQuestionnaireLiveData(): LiveData<ApiResponse<Questionnaire>>

    @POST("hle/ecoservice/Questionnaire/answers")
    fun submitInsightsAnswers(@Body answers: JsonObject): Call<ResponseBody>
}
