package app.network

import androidx.lifecycle.LiveData

import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Badge
import com.hl.ecosystem.data.remote.models.Certificate
import com.hl.ecosystem.data.remote.models.HleContentTypeModel
import com.hl.ecosystem.data.remote.models.HomeScreen.HomeScreen
import com.hl.ecosystem.data.remote.models.Like
import com.hl.ecosystem.data.remote.models.LockedTitles
import com.hl.ecosystem.data.remote.models.Participant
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

import java.io.File
import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/**
 * Data-layer contract over the network. Most methods take plain values instead of the Map, builder
 * and part types that ApiService expects.
 */
interface RemoteDataSource {

    suspend fun fetchResource(url: String): Resource?
    fun getResource(url: String): Call<Resource>
    fun getAgreementsLive(): LiveData<ApiResponse<List<Agreement>>>

    fun callUrl(url: String): Call<ResponseBody>
    suspend fun getLike(titleId: String): Like?
    suspend fun likeTitle(titleId: String): Response<Like>
    suspend fun unlikeTitle(titleId: String): Response<ResponseBody>?
    suspend fun dislikeTitle(titleId: String): Response<ResponseBody>?
    fun getHomeScreen(): Call<HomeScreen>?

    fun getQuestionnaire(): Call<Questionnaire>

    //State sync
    fun postScormSync(scormSyncObjRequest: SyncRequest): Call<SyncRequest>
    /**
     * No device type is taken here, although ApiService.getScormState sends one. ApiService sends
     * agentJson and lrsUrl verbatim as query values, so RemoteRepositoryImpl percent-encodes them
     * first.
     */
    fun getScormState(tincanActivityTitleid: String, agentJson: String, lrsUrl: String): Call<ScormTitleMaps>
    /**
     * Returns a non-null Call, unlike the nullable Call<TincanSyncObj?>? declared in ApiService.
     */
    fun saveTincanState(tincanSyncObjRequest: TincanSyncObj): Call<TincanSyncObj>

    //Events
    fun getContributorEvents(): Call<List<Event>>
    fun getEventTitles(eventId: Int): Call<EventTitles>
    fun getLockedTitles(): Call<LockedTitles>

    fun getNotifications(): Call<Notifications>
    fun getNotificationEvents(): Call<List<EventsNotification>>
    /**
     * Takes a single status string, whereas the matching ApiService endpoint takes a Map body.
     */
    fun updateNotificationStatus(id: Int, status: String): Call<ResponseBody>
    /**
     * Takes a single status string, whereas the matching ApiService endpoint takes a Map body.
     */
    fun updateRequestStatus(id: String, status: String): Call<ResponseBody>
    /**
     * Takes a single status string, whereas the matching ApiService endpoint takes a Map body.
     */
    fun updateStatus(status: String): Call<ResponseBody>
    fun getNotificationRequest(id: String): Call<NtfRequest>

    fun getCertificates(): Call<List<Certificate>>
    fun getCertificatesLive(): LiveData<ApiResponse<List<Certificate>>>
    /**
     * The eTag suits an If-None-Match request, so a 304 without a Catalog has to be read as
     * "unchanged".
     */
    fun getCatalogue(eTag: String): Call<Catalog>
    fun getCatalogueTagFolder(id: String): Call<Folder>
    fun getTagFolderLive(tagId: String): LiveData<ApiResponse<Folder>>

    /**
     * Same eTag rule as getCatalogue: an empty 304 means no new statuses.
     */
    fun getCompletionStatusDiff(eTag: String): Call<ArrayList<TitleStatus>>
    fun getTitleById(titleId: String): Call<Title>
    /**
     * The id serves as a tag name. ApiService.getFolderByTag sends it verbatim, so it is
     * percent-encoded first.
     */
    fun getFolderByTag(id: String): Call<Folder>
    fun getUserProfile(): Call<UserProfile>

    /**
     * returnUrl holds a URL, and ApiService's query map is encoded = true, so it is
     * percent-encoded before going there.
     */
    fun getOrganizationProfile(orgCode: String, returnUrl: String): Call<OrganizationProfile>
    fun getOrganizationSettings(): Call<OrganizationSettings>
    fun getUserConsent(): Call<List<Agreement>>
    suspend fun registerDevice(token: String, deviceId: String, maker: String, model: String, os: String, appVersion: String): Response<ResponseBody>

    /**
     * query matches the query value that ApiService.searchCatalogue sends verbatim, so it is
     * percent-encoded first.
     */
    suspend fun searchCatalogue(query: String, limit: Int, offset: Int, types: Set<ContentType>, sortOrder: String): Response<SearchModel>
    fun getTitle(id: String): Call<Title>

    fun updateDisplayName(displayName: String): Call<ResponseBody>

    //Profile Photo Updates-----------
    fun updateProfilePhoto(imageName: String): Call<ResponseBody>

    /**
     * Takes a plain File, whereas ApiService.uploadProfilePhoto expects a ready multipart part.
     */
    fun uploadProfilePhoto(file: File): Call<UploadPhoto>

    //Insights
    fun getInsightsLive(loadInsights: Boolean): LiveData<ApiResponse<Questionnaire>>
    fun getInsights(): Call<Questionnaire>
    fun submitInsightsAnswers(questions: ArrayList<Question>, isInsightsAnswers: Boolean): Call<ResponseBody>


    /**
     * Badges services modal interfaces
     * Get title badges info [getTitleBadgesLive(titleId: String)]
     * Get Awards Info [getAwardsLive()]
     * Get Award certificate Info [getAwardCertificateLive(awardid: Int)]
     */

    fun getTitleBadgesLive(titleId: String): LiveData<ApiResponse<List<Badge>>>
    fun getAwardsLive(): LiveData<ApiResponse<Awards>>
    fun getAwardCertificateLive(awardid: Int): LiveData<ApiResponse<AwardCertificate>>


    /**
     * Event Services modal interfaces
     * Get backend Events [getEventsLive()]
     */
    fun getEventsLive(): LiveData<ApiResponse<Events>>
    /**
     * Observable form. getEventParticipants below returns a Call that the caller must execute or
     * enqueue.
     */
    fun getEventLive(eventId: Int): LiveData<ApiResponse<Event>>
    fun getEventParticipants(eventId: Int): Call<List<Participant>>
    fun getEventListLive(): LiveData<ApiResponse<List<Event>>>



    /**
     * Playlist services modal interfaces
     * get user playlists [getPlaylists()]
     * update playlist by id [updatePlaylist()]
     * Remove playlist by id [removePlaylist()]
     * Add title to playlist by id [addTitleToPlaylist()]
     * Remove title from playlist by id [removeTitleFromPlaylist()]
     * Create new playlist [createPlaylist()]
     * get Playlists titles from backend [getPlaylistTitlesLive()]
     */
    fun getPlaylists(): Call<List<Playlist>>
    fun updatePlaylist(playlistId: Int, title: String, description: String): Call<ResponseBody>
    fun removePlaylist(playlistId: Int): Call<ResponseBody>
    fun addTitleToPlaylist(playlistId: Int, titleId: String): Call<ResponseBody>
    fun removeTitleFromPlaylist(playlistId: Int, titleId: String): Call<ResponseBody>
    fun createPlaylist(title: String, description: String): Call<ResponseBody>
    fun getPlaylistTitlesLive(playlistId: Int): LiveData<ApiResponse<PlayListTitles>>
    fun getTitleMapping(titleId: String): Call<HleContentTypeModel>
    fun getPlaylistInfo(titleId: String): Call<PlaylistInfoModel>
    fun getTitlePlaylists(titleId: String): Call<List<Playlist>>

    /**
     * consentaccepted reaches the path as "true" or "false".
     */
    fun updateUserConsent(consentid: Int, consentaccepted: Boolean): Call<ResponseBody>


    fun updateContactStatus(requestParameter: String, status: String): Call<ResponseBody>
    }
