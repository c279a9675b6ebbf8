/*
 * Implements RemoteDataSource by forwarding each call to one of four injected services:
 * nxApiService, hleApiService, or one of two DownloadApiService instances. Most methods delegate
 * directly. Others first build Gson JSON payloads, URL-encode path or query values, or split a URL
 * into a base address and a query map. callUrl chooses the download service by comparing a URL's
 * authority with that of ServerSettings.baseUrl. Results come back as a Call for the caller to
 * execute, as suspend Response or body values, or as LiveData of ApiResponse; the class keeps no
 * state beyond the services.
 */
package app.network

import android.annotation.SuppressLint
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.lifecycle.LiveData

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Badge
import com.hl.ecosystem.data.remote.models.Certificate
import com.hl.ecosystem.data.remote.models.HleContentTypeModel
import com.hl.ecosystem.data.remote.models.HomeScreen.HomeScreen
import com.hl.ecosystem.data.remote.models.Like
import com.hl.ecosystem.data.remote.models.LockedTitles
import com.hl.ecosystem.data.remote.models.Participant
import com.hl.ecosystem.data.remote.models.PlayListItem
import com.hl.ecosystem.data.remote.models.PlayListTitles
import com.hl.ecosystem.data.remote.models.Playlist
import com.hl.ecosystem.data.remote.models.PlaylistInfoModel
import com.hl.ecosystem.data.remote.models.UploadPhoto
import com.hl.ecosystem.data.remote.models.agreement.Agreement
import com.hl.ecosystem.data.remote.models.award.AwardCertificate
import com.hl.ecosystem.data.remote.models.award.Awards
import com.hl.ecosystem.data.remote.models.catalog.Catalog
import com.hl.ecosystem.data.remote.models.catalog.Folder
import com.hl.ecosystem.data.remote.models.catalog.Resource
import com.hl.ecosystem.data.remote.models.catalog.Title
import com.hl.ecosystem.data.remote.models.catalog.TitleStatus
import com.hl.ecosystem.data.remote.models.event.Event
import com.hl.ecosystem.data.remote.models.event.EventTitles
import com.hl.ecosystem.data.remote.models.event.Events
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.remote.models.notification.EventsNotification
import com.hl.ecosystem.data.remote.models.notification.Notifications
import com.hl.ecosystem.data.remote.models.notification.NtfRequest
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire
import com.hl.ecosystem.data.remote.models.search.SearchModel
import com.hl.ecosystem.data.remote.models.sync.TincanSyncObj
import com.hl.ecosystem.data.user.UserProfile

import app.content.ContentType
import app.scorm.ScormTitleMaps
import app.scorm.SyncRequest
import app.utils.DbUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

/**
 * downloadLocal handles URLs on the same authority as ServerSettings.baseUrl and downloadExternal
 * handles all others; see callUrl.
 */
class RemoteRepositoryImpl(
    private val nxApiService: ApiService,
    private val hleApiService: HleApiService,
    private val downloadLocal: DownloadApiService,
    private val downloadExternal: DownloadApiService
) : RemoteDataSource {
    /**
     * Notification status names accepted by updateStatus, matched after lowercasing with the
     * English locale.
     */
    companion object {
        private const val UPDATE_STATUS_KEY = "status"
        private const val NOTIFIED = "notified"
        private const val VIEWED = "viewed"
        private const val ACKNOWLEDGED = "acknowledged"
    }

    // A URL is external when its authority differs from the platform API host
    private fun isExternalUrl(fullUrl: String): Boolean {
        // If either URL is malformed, the URL constructor throws and the method reports the URL as
        // not external, so callUrl sends it to downloadLocal. Authority includes any port, so
        // host:8443 and host count as different.
        return try {
            !TextUtils.equals(URL(fullUrl).authority, URL(ServerSettings.baseUrl).authority)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Plain delegations return the service's Call unchanged, and the caller decides when and how
     * to execute it.
     */
    override fun getContributorEvents(): Call<List<Event>> =
        nxApiService.getContributorEvents()

    override fun getQuestionnaire(): Call<Questionnaire> =
        hleApiService.getQuestionnaire()

    override fun getUserConsent(): Call<List<Agreement>> =
        nxApiService.getUserConsent()

    override fun updateUserConsent(consentid: Int, consentaccepted: Boolean): Call<ResponseBody> =
        nxApiService.updateUserConsent(consentid, consentaccepted)

    override fun getScormState(
        tincanActivityTitleid: String,
        agentJson: String,
        lrsUrl: String
    ): Call<ScormTitleMaps> =
        nxApiService.getScormState(tincanActivityTitleid, URLEncoder.encode(agentJson, "UTF-8"), URLEncoder.encode(lrsUrl, "UTF-8"), "mobile") as Call<ScormTitleMaps>

    override fun saveTincanState(tincanSyncObjRequest: TincanSyncObj): Call<TincanSyncObj> =
        nxApiService.saveTincanState(tincanSyncObjRequest) as Call<TincanSyncObj>

    override fun postScormSync(scormSyncObjRequest: SyncRequest): Call<SyncRequest> =
        nxApiService.postScormSync(scormSyncObjRequest) as Call<SyncRequest>

    override fun getTitleMapping(titleId: String): Call<HleContentTypeModel> =
        nxApiService.getTitleMapping(titleId)

    override fun getTitlePlaylists(titleId: String): Call<List<Playlist>> =
        hleApiService.getTitlePlaylists(titleId)

    override fun getPlaylists(): Call<List<Playlist>> =
        hleApiService.getPlaylists()

    override fun removePlaylist(playlistId: Int): Call<ResponseBody> {
        return hleApiService.removePlaylist(playlistId)
    }

    /**
     * The description key is left out entirely when description is empty rather than sent as an
     * empty string; name is always sent.
     */
    override fun createPlaylist(title: String, description: String): Call<ResponseBody> {
        val payLoad = JsonObject()
        payLoad.addProperty("name", title)
        if (!TextUtils.isEmpty(description ?: "")) {
            payLoad.addProperty("description", description)
        }

        return hleApiService.createPlaylist(payLoad)
    }

    /**
     * Same payload rule as createPlaylist, with the playlist id added: id and name are always
     * sent, description only when non-empty.
     */
    override fun updatePlaylist(
        playlistId: Int,
        title: String,
        description: String
    ): Call<ResponseBody> {
        val payLoad = JsonObject()
        payLoad.addProperty("id", playlistId)
        payLoad.addProperty("name", title)
        if (!TextUtils.isEmpty(description ?: "")) {
            payLoad.addProperty("description", description)
        }

        return hleApiService.updatePlaylist(payLoad)
    }

    override fun addTitleToPlaylist(playlistId: Int, titleId: String): Call<ResponseBody> {
        return hleApiService.addTitleToPlaylist(playlistId, titleId)
    }

    override fun removeTitleFromPlaylist(
        playlistId: Int,
        titleId: String
    ): Call<ResponseBody> {
        // Unlike addTitleToPlaylist, the two ids travel together in a PlayListItem body rather
        // than as separate arguments.
        return hleApiService.removeTitleFromPlaylist(
            PlayListItem(
                playlistId = playlistId,
                titleId = titleId
            )
        )
    }

    /**
     * Routing example: a URL on the base URL's host goes through downloadLocal, a URL on any other
     * host goes through downloadExternal, and an unparsable URL also goes local.
     */
    override fun callUrl(url: String) = if (isExternalUrl(url)) {
        downloadExternal.callUrl(url)
    } else {
        downloadLocal.callUrl(url)
    }

    override suspend fun searchCatalogue(
        query: String,
        limit: Int,
        offset: Int,
        types: Set<ContentType>,
        sortOrder: String
    ): Response<SearchModel> {

        // Body shape is {sort key: sortOrder, paging: {offset, limit}, contentTypes: [...]}, with
        // each content type sent in its toString form. An empty types set yields an empty array.
        val body = JsonObject().apply {
            addProperty("sotring", sortOrder)
            add("paging", JsonObject().apply {
                addProperty("offset", offset)
                addProperty("limit", limit)
            })
            add("contentTypes", JsonArray().apply {
                types.forEach { contentType ->
                    add(contentType.toString())
                }
            })
        }
        // Only the query text is URL-encoded (UTF-8), so "math basics" becomes "math+basics";
        // paging and filters ride in the body.
        return nxApiService.searchCatalogue(URLEncoder.encode(query, "UTF-8"), body)
    }

    /**
     * Status names map case-insensitively to codes: notified → "1", viewed → "2", acknowledged →
     * "3". Any other string, including an empty one, falls back to "2".
     */
    override fun updateStatus(status: String): Call<ResponseBody> =
        nxApiService.updateNotificationsStatus(
            mapOf(
                UPDATE_STATUS_KEY to when (status.lowercase(Locale.ENGLISH)) {
                    NOTIFIED -> "1"
                    VIEWED -> "2"
                    ACKNOWLEDGED -> "3"
                    else -> "2"
                }
            )
        )

    override fun getUserProfile(): Call<UserProfile> =
        nxApiService.getUserProfile()

    override fun getInsights(): Call<Questionnaire> =
        nxApiService.getInsights()

    @SuppressLint("CheckResult")
    override fun submitInsightsAnswers(
        questions: ArrayList<Question>,
        isInsightsAnswers: Boolean
    ): Call<ResponseBody> {

        // Builds {type, answers} with a flat answers array: one entry per selected answer id
        // across all questions. A question with two selected answers therefore contributes two
        // entries, each repeating that question's free text.
        val jSubmitAnswers = JsonObject().also { json ->

            val answers = JsonArray()
            // map is used only to fill answers as a side effect; the lists it returns are
            // discarded.
            questions.map { question ->
                question.userAnswers.map {
                    val answer = JsonObject().also { jAnswser ->

                        jAnswser.addProperty("answerid", it.toInt())
                        // A null or empty free-text answer is sent as JSON null rather than
                        // omitted or sent as an empty string.
                        if (TextUtils.isEmpty(question.freeTextAnswer ?: "")) jAnswser.add("freetext",
                            JsonNull.INSTANCE)
                        else jAnswser.addProperty("freetext",question.freeTextAnswer)
                        answers.add(jAnswser)
                    }
                }
            }
            // type is 2 for insights answers and 1 otherwise; both go to the same hleApiService
            // call.
            json.addProperty(
                "type",
                if (isInsightsAnswers) 2
                else 1
            )
            json.add("answers", answers)
        }

        return hleApiService.submitInsightsAnswers(jSubmitAnswers)
    }

    override fun getLockedTitles(): Call<LockedTitles> =
        nxApiService.getLockedTitles()

    /**
     * likeTitle hands back the full Response, while getLike returns only the parsed Like body.
     */
    override suspend fun likeTitle(titleId: String): Response<Like> =
        hleApiService.getTitleLike(titleId)

    override suspend fun getLike(titleId: String): Like =
        hleApiService.loadTitleLike(titleId)

    /**
     * LiveData variants return an observable ApiResponse wrapper instead of a Call.
     */
    override fun getCertificatesLive(): LiveData<ApiResponse<List<Certificate>>> =
        nxApiService.getCertificatesLive()

    override fun getTagFolderLive(tagId: String): LiveData<ApiResponse<Folder>> =
        nxApiService.getTagFolderLive(tagId)

    override fun getEventsLive(): LiveData<ApiResponse<Events>> =
        hleApiService.getEvents()

    override fun getCatalogueTagFolder(id: String): Call<Folder> =
        nxApiService.getCatalogueTagFolder(id)

    override fun getCertificates(): Call<List<Certificate>> =
        nxApiService.getCertificates()

    override suspend fun registerDevice(
        token: String,
        deviceId: String,
        maker: String,
        model: String,
        os: String,
        appVersion: String
    ): Response<ResponseBody> {
        // All six values go as strings under these capitalized keys in a single JSON object posted
        // through nxApiService.
        val payLoad = JsonObject()
        payLoad.addProperty("DeviceRegistrationToken", token)
        payLoad.addProperty("DeviceId", deviceId)
        payLoad.addProperty("Make", maker)
        payLoad.addProperty("Model", model)
        payLoad.addProperty("Os", os)
        payLoad.addProperty("AppVersion", appVersion)
        return nxApiService.registerUserDevice(payLoad)
    }

    /**
     * The status string is wrapped unchanged as {"status": status}, unlike updateStatus, which
     * maps names to numeric codes.
     */
    override fun updateContactStatus(requestParameter: String, status: String): Call<ResponseBody> =
        nxApiService.updateContactStatus(requestParameter, mapOf("status" to status))

    override suspend fun fetchResource(url: String): Resource {
        val resourceUrl = DbUtils.toUrl(url)
        val baseUrl = resourceUrl.protocol + "://" + resourceUrl.authority + resourceUrl.path
        val queryMap = DbUtils.splitQuery(resourceUrl.query)
        return nxApiService.fetchResource(baseUrl, queryMap)
    }

    override fun getCatalogue(eTag: String): Call<Catalog> {
        // Always requests the catalogue with device=all; eTag is passed to nxApiService unchanged.
        val queryMap = HashMap<String, String>()
        queryMap["device"] = "all"
        return nxApiService.getCatalogue(eTag, queryMap)
    }

    /**
     * An empty eTag selects the full completion status call; any other value selects the diff call
     * with that eTag.
     */
    override fun getCompletionStatusDiff(eTag: String): Call<ArrayList<TitleStatus>> =
        if (eTag.isNotEmpty()) nxApiService.getCompletionStatusDiff(eTag)
        else nxApiService.getCompletionStatus()

    /**
     * Sent as a one-element array holding {name: "DisplayName", value}, so no other extra field is
     * part of the request.
     */
    override fun updateDisplayName(displayName: String): Call<ResponseBody> {
        val field = JsonObject()
        field.addProperty("name", "DisplayName")
        field.addProperty("value", displayName)
        return nxApiService.updateExtraFields(JsonArray().apply { add(field) })
    }

    override fun getTitleBadgesLive(titleId: String): LiveData<ApiResponse<List<Badge>>> =
        hleApiService.getBadges(titleId)

    override fun getPlaylistInfo(titleId: String): Call<PlaylistInfoModel> =
        nxApiService.getPlaylistDetails(titleId)

    override fun getAwardCertificateLive(awardid: Int): LiveData<ApiResponse<AwardCertificate>> =
        hleApiService.getAwardCertificate(awardid)

    override fun getNotificationEvents(): Call<List<EventsNotification>> =
        nxApiService.getNotificationEvents()

    override suspend fun dislikeTitle(titleId: String): Response<ResponseBody> =
        hleApiService.likeTitle(titleId)

    override suspend fun unlikeTitle(titleId: String): Response<ResponseBody> =
        hleApiService.unlikeTitle(titleId)

    override fun updateProfilePhoto(imageName: String): Call<ResponseBody> =
        nxApiService.updateProfilePhotoName(imageName)

    override fun getTitle(id: String): Call<Title> =
        nxApiService.getTitle(id)

    override fun getEventTitles(eventId: Int): Call<EventTitles> =
        nxApiService.getLearnerTitles(eventId)

    /**
     * Same URL split as fetchResource, but returns a Call instead of suspending.
     */
    override fun getResource(url: String): Call<Resource> {
        val resourceUrl = DbUtils.toUrl(url)
        val baseUrl = resourceUrl.protocol + "://" + resourceUrl.authority + resourceUrl.path
        val queryMap = DbUtils.splitQuery(resourceUrl.query)
        return nxApiService.getResource(baseUrl, queryMap)
    }

    /**
     * loadInsights chooses the source: true reads insights from nxApiService, false reads the
     * questionnaire from hleApiService. Both produce ApiResponse of Questionnaire.
     */
    override fun getInsightsLive(loadInsights: Boolean): LiveData<ApiResponse<Questionnaire>> =
        if (loadInsights) nxApiService.fetchInsightsLive()
        else hleApiService.getQuestionnaireLiveData()

    override fun updateRequestStatus(id: String, status: String): Call<ResponseBody> =
        nxApiService.updateNotificationRequestStatus(id, mapOf("status" to status))

    override fun getAwardsLive(): LiveData<ApiResponse<Awards>> =
        hleApiService.getAwards()

    /**
     * The media type is "image/" plus the extension MimeTypeMap reads from the path, so photo.png
     * is sent as image/png. The part is named profileImage and keeps the file's own name.
     */
    override fun uploadProfilePhoto(file: File): Call<UploadPhoto> {
        val requestBody = file.asRequestBody(
            ("image/" + MimeTypeMap.getFileExtensionFromUrl(file.toString())).toMediaTypeOrNull()
        )
        val part = MultipartBody.Part.createFormData("profileImage", file.name, requestBody)
        return nxApiService.uploadProfilePhoto(part)
    }

    override fun getAgreementsLive(): LiveData<ApiResponse<List<Agreement>>> =
        nxApiService.getAgreementsLive()

    override fun getOrganizationProfile(orgCode: String, returnUrl: String): Call<OrganizationProfile> {
        val queryMap = HashMap<String, String>()
        // returnUrl is URL-encoded as UTF-8 before going into the query map; orgCode is passed as
        // is.
        queryMap["returnUrl"] = URLEncoder.encode(returnUrl, "UTF-8")
        return nxApiService.getOrganizationProfile(orgCode, queryMap)
    }

    override fun getNotifications(): Call<Notifications> =
        nxApiService.getNotifications()

    override fun updateNotificationStatus(id: Int, status: String): Call<ResponseBody> =
        nxApiService.updateNotificationStatus(id, mapOf("status" to status))

    /**
     * A single event comes from nxApiService here, while getEventsLive reads events from
     * hleApiService.
     */
    override fun getEventLive(eventId: Int): LiveData<ApiResponse<Event>> =
        nxApiService.getEventLive(eventId)

    override fun getPlaylistTitlesLive(playlistId: Int): LiveData<ApiResponse<PlayListTitles>> =
        hleApiService.getPlaylistTitles(playlistId)

    override fun getNotificationRequest(id: String): Call<NtfRequest> =
        nxApiService.getNotificationRequest(id)

    /**
     * Like getTitle, this returns Call of Title, but it goes to a separate nxApiService method.
     */
    override fun getTitleById(titleId: String): Call<Title> =
        nxApiService.getTitleById(titleId)

    override fun getEventListLive(): LiveData<ApiResponse<List<Event>>> =
        nxApiService.getEventListLive()

    /**
     * The tag id is URL-encoded as UTF-8 here, unlike getCatalogueTagFolder, which passes its id
     * unchanged.
     */
    override fun getFolderByTag(id: String): Call<Folder> =
        nxApiService.getFolderByTag(URLEncoder.encode(id, "UTF-8"))

    override fun getOrganizationSettings(): Call<OrganizationSettings> =
        nxApiService.getOrganizationSettings()

    override fun getEventParticipants(eventId: Int): Call<List<Participant>> =
        nxApiService.getEventParticipants(eventId)

    /**
     * Home screen data comes from hleApiService rather than nxApiService.
     */
    override fun getHomeScreen(): Call<HomeScreen> =
        hleApiService.getHomeScreen()

}
