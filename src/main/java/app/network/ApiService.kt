/*
 * Declares the Retrofit endpoints for the backend: catalogue and titles, profile and organisation,
 * consent, notifications, events, insights, certificates and SCORM/xAPI state sync. Retrofit turns
 * each annotated method into an HTTP request. Relative paths resolve against the base URL of the
 * Retrofit instance, while methods taking @Url go to whatever address the caller passes. A method
 * returns one of three things: a deferred Call that the caller must execute or enqueue, a suspend
 * Response or bare body for coroutines, or LiveData wrapped in ApiResponse, which works only if a
 * LiveData call adapter is registered on the Retrofit builder. Values marked encoded = true are
 * sent unescaped, so callers percent-encode them first.
 */
package app.network

import androidx.lifecycle.LiveData

import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Certificate
import com.hl.ecosystem.data.remote.models.HleContentTypeModel
import com.hl.ecosystem.data.remote.models.LockedTitles
import com.hl.ecosystem.data.remote.models.Participant
import com.hl.ecosystem.data.remote.models.PlaylistInfoModel
import com.hl.ecosystem.data.remote.models.UploadPhoto
import com.hl.ecosystem.data.remote.models.agreement.Agreement
import com.hl.ecosystem.data.remote.models.catalog.Catalog
import com.hl.ecosystem.data.remote.models.catalog.Folder
import com.hl.ecosystem.data.remote.models.catalog.Resource
import com.hl.ecosystem.data.remote.models.catalog.Title
import com.hl.ecosystem.data.remote.models.catalog.TitleStatus
import com.hl.ecosystem.data.remote.models.event.Event
import com.hl.ecosystem.data.remote.models.event.EventTitles
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.remote.models.notification.EventsNotification
import com.hl.ecosystem.data.remote.models.notification.Notifications
import com.hl.ecosystem.data.remote.models.notification.NtfRequest
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire
import com.hl.ecosystem.data.remote.models.search.SearchModel
import com.hl.ecosystem.data.remote.models.sync.TincanSyncObj
import com.hl.ecosystem.data.user.UserProfile

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.scorm.ScormTitleMaps
import app.scorm.SyncRequest

import java.io.InputStream
import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.OPTIONS
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Several endpoints appear twice, once as a Call and once as LiveData, so callers can pick
 * one-shot or observable delivery against the same server path.
 */
interface ApiService {

    /**
     * Returns an unexecuted Call, so nothing is sent until execute() or enqueue() runs, and a Call
     * can be run only once unless it is cloned.
     */
    @GET("report/Certificates")
    fun getCertificates(): Call<List<Certificate>>

    /**
     * Same path as getCertificates, but the result reaches the caller through the LiveData adapter
     * rather than through a Call.
     */
    @GET("report/Certificates")
    fun getCertificatesLive(): LiveData<ApiResponse<List<Certificate>>>

    //Register the device token and device info
    @POST("user/userdevice")
    suspend fun registerUserDevice(@Body deviceInfo: JsonObject): Response<ResponseBody>

    //Fetching a resource by its full url
    @GET
    fun getResource(@Url fullUrl: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Call<Resource>

    /**
     * The trailing slash is kept in the request path, and Retrofit percent-encodes the titleId
     * path value because it is not marked encoded.
     */
    @GET("hle/ecoservice/TitleMapping/{titleId}/")
    fun getTitleMapping(@Path("titleId") titleId: String): Call<HleContentTypeModel>

    /**
     * Same path pattern as getTitleMapping, keyed by playlist id, with the trailing slash kept in
     * the request path.
     */
    @GET("hle/ecoservice/playlist/details/{playlistId}/")
    fun getPlaylistDetails(@Path("playlistId") playlistId: String): Call<PlaylistInfoModel>

    /**
     * Sends the cached ETag as If-None-Match, and the server can answer 304 Not Modified. Retrofit
     * counts 304 as unsuccessful, so body() is null and the cached catalogue stays valid.
     */
    @GET("hle/catalogue/catalogues")
    fun getCatalogue(@Header("If-None-Match") eTag: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Call<Catalog>

    /**
     * The id is a path value, so a "/" in it is escaped as %2F rather than adding a path segment.
     */
    @GET("hle/catalogue/catalogues/tag/{id}")
    fun getCatalogueTagFolder(@Path("id") id: String): Call<Folder>

    /**
     * Uses the catalogue/Tags path instead of the hle/catalogue path that getCatalogueTagFolder
     * calls.
     */
    @GET("catalogue/Tags/{tagId}")
    fun getTagFolderLive(@Path("tagId") tagId: String): LiveData<ApiResponse<Folder>>

    /**
     * Returns the full list of completion states, while getCompletionStatusDiff returns only
     * changes since a given ETag.
     */
    @GET("report/completionstatus")
    fun getCompletionStatus(): Call<ArrayList<TitleStatus>>

    /**
     * The If-None-Match ETag lets the server reply 304 when nothing changed, which leaves body()
     * null.
     */
    @GET("report/completionstatus/diff")
    fun getCompletionStatusDiff(@Header("If-None-Match") eTag: String): Call<ArrayList<TitleStatus>>

    /**
     * tagName is sent as given, so a space or "&" in it must already be percent-encoded, or it
     * will split or corrupt the query.
     */
    @GET("hle/catalogue/catalogues/tag")
    fun getFolderByTag(@Query(value = "tagName", encoded = true) tagName: String): Call<Folder>

    @GET("user/profile")
    fun getUserProfile(): Call<UserProfile>

    /**
     * The query map is encoded = true, so a URL placed in it, such as a return address, has to be
     * percent-encoded beforehand.
     */
    @GET("user/organisationprofiles/{organizationCode}")
    fun getOrganizationProfile(@Path("organizationCode") organizationCode: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Call<OrganizationProfile>

    @GET("hle/organisation/settings")
    fun getOrganizationSettings(): Call<OrganizationSettings>

    @GET("hle/ecoservice/UserConsent")
    fun getUserConsent(): Call<List<Agreement>>

    /**
     * Same endpoint as getUserConsent, delivered as LiveData.
     */
    @GET("hle/ecoservice/UserConsent")
    fun getAgreementsLive(): LiveData<ApiResponse<List<Agreement>>>

    /**
     * A POST whose keyword travels in the query string unescaped while the other search settings
     * travel in the JSON body.
     */
    @POST("hle/catalogue/catalogues/search")
    suspend fun searchCatalogue(@Query(value = "keyword", encoded = true) keyword: String, @Body body: JsonObject): Response<SearchModel>

    /**
     * Retrofit renders both values with toString(), so the request path ends in, for example,
     * /12/true.
     */
    @PUT("hle/ecoservice/UserConsent/{consentid}/{consentaccepted}")
    fun updateUserConsent(@Path("consentid") consentid: Int, @Path("consentaccepted") consentaccepted: Boolean): Call<ResponseBody>

    /**
     * The map is handed to the configured converter as the request body.
     */
    @PUT("hle/ecoservice/Contact/{requestParameter}/status")
    fun updateContactStatus(@Path("requestParameter") requestParameter: String, @Body status: Map<String, String>): Call<ResponseBody>

    /**
     * Uses the hle/catalogue path, whereas getTitleById calls catalogue/titles.
     */
    @GET("hle/catalogue/catalogues/title/{id}")
    fun getTitle(@Path("id") id: String): Call<Title>

    /**
     * Same Title model as getTitle, fetched from a different path.
     */
    @GET("catalogue/titles/{titleId}")
    fun getTitleById(@Path("titleId") titleId: String): Call<Title>

    /**
     * Because it returns the bare body, a non-2xx reply throws HttpException instead of returning
     * a Response the caller could inspect.
     */
    @GET
    suspend fun fetchResource(@Url fullUrl: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Resource

    /**
     * Renames the profile photo. uploadProfilePhoto uploads the file itself.
     */
    @PUT("user/profile/photo-profile/{imageName}")
    fun updateProfilePhotoName(@Path("imageName") imageName: String): Call<ResponseBody>

    @Multipart
    @POST("hle/ecoservice/Profile/profile-image")
    fun uploadProfilePhoto(@Part file: MultipartBody.Part): Call<UploadPhoto>

    //Insights
    @GET("hle/ecoservice/Insights")
    fun getInsights(): Call<Questionnaire>

    /**
     * Same endpoint as getInsights, delivered as LiveData.
     */
    @GET("hle/ecoservice/Insights")
    fun fetchInsightsLive(): LiveData<ApiResponse<Questionnaire>>

    //Notifications
    @GET("hle/notification/UserNotification")
    fun getNotifications(): Call<Notifications>

    /**
     * Returns event-type notifications as a plain list, whereas getNotifications returns the
     * Notifications model.
     */
    @GET("hle/notification/UserNotification/events")
    fun getNotificationEvents(): Call<List<EventsNotification>>

    //Update the status of a single notification
    @PUT("hle/notification/UserNotification/{id}/status")
    fun updateNotificationStatus(@Path("id") id: Int, @Body status: Map<String, String>): Call<ResponseBody>

    //Update the status of a notification request
    @PUT("hle/notification/UserNotificationRequest/{id}/status")
    fun updateNotificationRequestStatus(@Path("id") id: String, @Body status: Map<String, String>): Call<ResponseBody>

    //Update the status of all notifications
    @PUT("hle/notification/UserNotification/status")
    fun updateNotificationsStatus(@Body status: Map<String, String>): Call<ResponseBody>

    /**
     * requestId is a String, while updateNotificationStatus takes an Int id.
     */
    @GET("hle/notification/UserNotificationRequest/{requestId}")
    fun getNotificationRequest(@Path("requestId") requestId: String): Call<NtfRequest>

    //Update profile extra fields
    @PUT("user/Profile/extrafieldsvalue")
    fun updateExtraFields(@Body extraFieldsArray: JsonArray): Call<ResponseBody>

    //Streaming calls by full url
    @OPTIONS
    @Streaming
    fun optionsStream(
        @Url fullUrl: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    @PUT
    @Streaming
    fun putStream(
        @Url fullUrl: String,
        @QueryMap options: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    /**
     * Same as putStream but sends the string as the body. Its query options are likewise escaped
     * by Retrofit.
     */
    @PUT
    @Streaming
    fun putStreamBody(
        @Body body: String,
        @Url fullUrl: String,
        @QueryMap options: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    @GET
    @Streaming
    fun downloadStream(
        @Url fullUrl: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>


    //Events
    @GET("hle/ecoservice/ContributorEvent/Events")
    fun getContributorEvents(): Call<List<Event>>

    /**
     * Same path as getContributorEvents, delivered as LiveData.
     */
    @GET("hle/ecoservice/ContributorEvent/Events")
    fun getEventListLive(): LiveData<ApiResponse<List<Event>>>

    /**
     * The Int event id becomes a single path segment via toString().
     */
    @GET("hle/ecoservice/ContributorEvent/{eventId}")
    fun getEventLive(@Path("eventId") eventId: Int): LiveData<ApiResponse<Event>>

    /**
     * The learner titles come from a sub-path of the event's title resource.
     */
    @GET("hle/ecoservice/ContributorEvent/title/{eventId}/learner-titles")
    fun getLearnerTitles(@Path("eventId") eventId: Int): Call<EventTitles>

    /**
     * Participants come from the quad sub-path keyed by the event id.
     */
    @GET("hle/ecoservice/ContributorEvent/quad/participants/{eventId}")
    fun getEventParticipants(@Path("eventId") eventId: Int): Call<List<Participant>>

    /**
     * Takes no parameters and returns the titles locked behind badges for the current user.
     */
    @GET("hle/ecoservice/Badges/title/lock")
    fun getLockedTitles(): Call<LockedTitles>

    /**
     * The Content-Type header marks the body as JSON, and the reply is parsed into the same
     * SyncRequest type that was posted.
     */
    @Headers("Content-Type: application/json")
    @POST("statesync/xapi/scorm")
    fun postScormSync(@Body syncObj: SyncRequest): Call<SyncRequest?>?

    @Headers("Content-Type: application/json")
    @POST("statesync/xapi/states")
    fun saveTincanState(@Body tincanSyncObj: TincanSyncObj): Call<TincanSyncObj?>?

    @GET("statesync/xapi/scorm")
    @Headers("Content-Type: application/json")
    fun getScormState(
        @Query(
            value = "activityId",
            encoded = true
        ) titleId: String, @Query(
            value = "agent",
            encoded = true
        ) agentJson: String, @Query(
            value = "lrs",
            encoded = true
        ) lrsUrl: String, @Query(
            value = "deviceType",
            encoded = true
        ) devicetype: String
    ): Call<ScormTitleMaps?>?
}
