/*
 * Declares one Room data-access interface for sync state, the user profile and organization
 * settings, titles, folders, playlists, events, notifications, awards, FAQs, likes and search
 * suggestions. Room generates the body of each annotated method from its @Query or @Insert. Plain
 * return types are read once on the calling thread. LiveData and Flow results run the query off
 * the caller and re-emit whenever a table they read changes. Most inserts use REPLACE, so a row
 * whose primary key is already stored is deleted and written again instead of failing.
 */
package app.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.award.Award2
import app.award.AwardBadgeEntity
import app.award.AwardCertificateEntity
import app.award.AwardCertificateData
import app.award.AwardSummary
import app.badges.BadgeEntity
import app.data2.EventEntity
import app.data2.EventTitlesEntity
import app.download.DownloadManager2
import app.browse2.BrowseContent
import app.home.data.AssignedTrainingEntity
import app.home.data.HomeBadgeEntity
import app.home.data.HomeSectionEntity
import app.home.data.JourneyEntity
import app.home.data.RecommendedEntity
import app.home.data.ScrollersEntity
import app.home.data.ScrollersWithTitles
import app.scorm.ScormTitleMaps
import app.scorm.SyncRequest
import app.state.StatementSender
import state.LocalStatement
import com.hl.ecosystem.data.remote.models.Like
import com.hl.ecosystem.data.remote.models.catalog.Catalog
import com.hl.ecosystem.data.remote.models.catalog.Folder
import com.hl.ecosystem.data.remote.models.catalog.Title
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.remote.models.sync.TincanSyncObj
import com.hl.ecosystem.data.user.UserProfile
import entities.FolderEntity
import entities.TitleEntity
import app.search.SearchSuggestion
import events.notification.EventsNotificationEntity
import faq.model.FaqQuestionEntity
import kotlinx.coroutines.flow.Flow
import participants.ParticipantEntity

@Dao
interface ContentDao {

    //Scorm Domain


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveScormStatus(value: SyncRequest)

    fun getScormData(): SyncRequest

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveScormData(
        latestScormMap: ScormTitleMaps, titleIdXapi: String
    );

    //Sync Data

    @get:Query("Select * from sync LIMIT 1")
    val syncObj: TincanSyncObj

    /**
     * Removes every stored title status.
     */
    @Query("DELETE FROM title_status")
    fun clearStatuses()

    /**
     * REPLACE overwrites the stored sync row with the same primary key; syncObj and
     * getLastSyncDate read back whichever single row LIMIT 1 yields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSyncObj(value: TincanSyncObj)

    /**
     * There is no WHERE clause, so every sync row gets the signature. With an empty table nothing
     * is stored, so a sync row must be saved first.
     */
    @Query("UPDATE sync set signature=:signature")
    fun saveSignature(signature: String?)

    fun updateItemStatus(id: Int, status: String)

    /**
     * Returns null when the sync table is empty or the stored signature is null.
     */
    @Query("Select signature from sync LIMIT 1")
    fun getLastSyncDate(): String?

    val signature: String

    // Users Data
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateUserProfile(profile: UserProfile)

    fun saveProfile(profile: UserProfile, isLogin: Boolean)

    /**
     * Selects every profile row but returns one: Room takes the first row, or null when the table
     * is empty.
     */
    @Query("SELECT * FROM userprofile")
    fun getUserProfile(): UserProfile?

    @Query("SELECT * FROM userprofile")
    fun getUserProfileLive(): LiveData<UserProfile?>

    /**
     * Follows the same single-row rule as getUserProfile: the first row, or null when no settings
     * are stored.
     */
    @Query("Select * from orgsettings")
    fun getOrganizationSettings(): OrganizationSettings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrganizationSettings(orgSettings: OrganizationSettings)

    /**
     * Returns null when no title has this uid. Titles flagged isDeleted = 1 are still returned
     * here.
     */
    @Query("Select * from title where uid = :titleId")
    fun getTitle(titleId: String): TitleEntity?

    @Query("Select Distinct uid from title")
    fun getIdsFlow(): Flow<String>

    /**
     * Emits the full title list again after any write to the title table, including the soft
     * delete done by deleteByIds.
     */
    @Query("SELECT * FROM title")
    fun observeTitles(): Flow<List<TitleEntity>>


    @Query("SELECT * FROM title")
    fun getAllTitles(): LiveData<List<TitleEntity>>

    /**
     * The FAQ topic titles, one for each stored question.
     */
    @Query("SELECT topicTitle FROM faqTable")
    fun getIds(): LiveData<List<String>>

    /**
     * The stored search suggestions, newest first.
     */
    @Query("SELECT searchSuggestion FROM search_suggestion ORDER BY suggestionDate DESC")
    fun getIdsLive(): LiveData<List<String>>

    suspend fun getItemsByIds(ids: List<String>): List<BrowseContent>

    @Query("SELECT uid FROM title")
    fun getTitleIds(): List<String>

    @Query("Select value from kvp where `key`= :key")
    fun getValue(key: String): String?

    @Query("DELETE FROM title")
    fun clearTitles()

    /**
     * If key is unique in kvp, a second call with the same key replaces the first value, and
     * getValue then returns the newer one.
     */
    @Query("INSERT OR REPLACE INTO kvp (`key`, value) VALUES (:key, :eTagValue)")
    fun storeEtag(key: String, eTagValue: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun saveTitle(
        title: Title,
        downloadManager: DownloadManager2,
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveEventTitles(titles: List<EventTitlesEntity>, eventId: Int)

    @Transaction
    @Query("SELECT * FROM title")
    fun getTitles(): LiveData<List<TitleEntity>>

    /**
     * IS NOT treats null as a value. With the default null argument, only titles whose
     * assignmentLevel is set are kept. Passing "x" keeps every title whose level differs from "x",
     * including titles with no level.
     */
    @Transaction
    @Query("SELECT  * FROM title WHERE parentItemAssignedLevel= :folderId AND assignmentLevel IS NOT :assignmentLevel")
    fun getChildTitles(folderId: String, assignmentLevel: String? = null): LiveData<List<TitleEntity>>

    fun saveCatalog(
        catalog: Catalog,
        downloadManager: DownloadManager2,
        foldersToFilter: List<String>
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFolder(folder: Folder, foldersToFilter: List<String>)

    /**
     * Changes only the folder with this id and does nothing when no such folder exists.
     */
    @Query("UPDATE folder SET description = :description WHERE id = :folderId")
    fun updateFolderDescription(folderId: String, description: String)

    fun updateTitleDescription(titleId: String, description: String)

    @Query("Select description from folder where id= :folderId")
    fun getFolderDescription(folderId: String): LiveData<String>


    /**
     * Yields one row per parentItemId. titleCount counts the folder rows in that group with a
     * non-null uid, and the other columns come from a single row of the group that SQLite picks.
     */
    @Query("SELECT *,count(uid) as titleCount FROM folder group by folder.parentItemId")
    fun getAllFolders(): LiveData<List<TitleEntity>>

    fun getFolderContent(folderId: String): LiveData<List<FolderEntity>>

    //recommended
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRecommendeds(recommendeds: List<RecommendedEntity>)

    //badges
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBadges(badgesMap: Map<String, List<HomeBadgeEntity>>)

    fun saveTitleBadges(titleId: String, badges: List<BadgeEntity>)

    fun getBadges(titleId: String): LiveData<List<BadgeEntity>>

    // content loaded
    @Query("UPDATE configurations SET isContentLoaded= :loaded")
    fun setContentLoaded(loaded: Boolean)

    /**
     * Reads the flag from the first configurations row. setContentLoaded only updates existing
     * rows and never inserts one, so a configurations row must already exist for the flag to be
     * kept.
     */
    @Query("SELECT isContentLoaded FROM configurations")
    fun isLoaded(): Boolean

    //scrollers
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveScrollers(scrollers: List<ScrollersEntity>)

    /**
     * This is an inner join, so scroller entries whose titleId matches no title row are left out.
     * The result refreshes when either table changes.
     */
    @Query("SELECT * FROM scroller INNER JOIN title on title.uid=scroller.titleId")
    fun getScrollers(): LiveData<List<ScrollersWithTitles>>


    //playlist
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun savePlaylists(playlists: LinkedHashMap<Int, PlaylistEntity>)

    fun getAwards():LiveData<List<Award2>>

    fun saveAwards(awards: List<AwardSummary>)

    /**
     * An unknown playlistId updates nothing.
     */
    @Query("Update playlist set contentContributorName = :contributorName where playlistId= :playListId")
    fun updatePlaylistContributor(playListId: Int, contributorName: String)

    fun updateHleContentInfo(titleId: String, type: Int, contributorName: String = "")

    /**
     * The inner join keeps only the links whose titleId has a title row.
     */
    @Query("SELECT * FROM playlistTitles INNER JOIN title on playlistTitles.titleId=title.uid where playlistTitles.playListId = :playlistId")
    fun getPlaylistTitles(playlistId: Int): LiveData<List<TitleEntity>>

    @Query("Select * from playlist where playlistId = :playlistId")
    fun getPlaylist(playlistId: Int): LiveData<PlaylistEntity>

    @Query("Select * from playlist ")
    fun getPlaylists(): List<PlaylistEntity>

    /**
     * Equality never matches a null type, so playlists without a type are excluded.
     * getPlaylistsByType applies the same filter once without observing.
     */
    @Query("Select * from playlist where type= :type")
    fun getPlaylistsLive(type: String): LiveData<List<PlaylistEntity>>

    @Query("Select * from playlist where type=:type")
    fun getPlaylistsByType(type: String): List<PlaylistEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePlaylistTitles(
        playListId: Int,
        playListTitles: List<String>
    )

    @Query("DELETE FROM playlist WHERE playlistId = :playlistId")
    fun deletePlaylist(playlistId: Int);

    /**
     * playlistId and titleId together form the primary key of playlist_titles, so this removes at
     * most one link.
     */
    @Query("DELETE FROM playlist_titles WHERE playlistId = :playlistId AND titleId = :titleId")
    fun deletePlaylistTitle(playlistId: Int, titleId: String);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updatePlayListTitle(playListId: Int, titleId: String, isDeleted: Boolean = false);


    //faq
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFaqs(faq: List<FaqQuestionEntity>)

    /**
     * Matches topic exactly. SQLite's default comparison is case-sensitive.
     */
    @Query("SELECT * FROM faqTable where  topic= :topic")
    fun getFaqsByTopic(topic: String): LiveData<List<FaqQuestionEntity>>


    //searchSuggestion
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSearchSuggestion(searchSuggestion: SearchSuggestion)


    //likes
    suspend fun saveLike(titleId: String, like: Like)

    fun observeLikes(titleId: String): Flow<LikeEntity?>


    @Transaction
    @Query("SELECT * FROM item")
    fun getSendItems(): List<LocalStatement>

    fun registerSendListener(sendInterface: StatementSender.FlushCallback)

    /**
     * Only titles with isDeleted = 0 match. deleteByIds sets that flag to 1 instead of removing
     * rows, so flagged titles drop out here but not from getTitle.
     */
    @Query("SELECT * FROM title where uid= :titleId  AND isDeleted= 0 LIMIT 1")
    fun getTitleValue(titleId: String): String?

    @Query("Update title set isDeleted= 1 where uid in (:ids)")
    fun deleteByIds(ids: List<String>)

    fun deleteTitle(titleId: String)

    /**
     * Matches on the id column, not uid. An empty list expands to IN (), which updates nothing.
     */
    @Query("Update title set status= :status where id in (:ids)")
    fun updateStatusByIds(ids: List<Int>, status: String)

    /**
     * updateNotificationStatus runs the same statement but takes a text id.
     */
    @Query("Update notification set status= :status where id = :id")
    fun updateStatus(id: Int, status: String)

    @Query("Select id from notification where status = :status")
    fun getIdsByStatus(status: String): List<Int>

    @Query("DELETE FROM  notification")
    fun deleteAll()


    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns.
     * NotificationDao.getAllNotifications sorts by createdDate, newest first.
     */
    @Query("SELECT * FROM notification")
    fun getNotifications(): LiveData<List<NotificationEntity>>

    suspend fun getCount(): Int

    fun getUnreadCount(): LiveData<Int>

    @Query("Update notification set status= :status where id = :id")
    fun updateNotificationStatus(id: String, status: String)

    /**
     * The inner join with title_ext leaves out titles that lack an extension row or a
     * certificateUrl.
     */
    @Query("SELECT * FROM title INNER JOIN title_ext ON title.uid=title_ext.titleId WHERE title_ext.certificateUrl IS NOT NULL")
    fun getCertificates(): LiveData<List<CertificateEntity>>

    /**
     * Only updates an existing title_ext row. When the title has none, the launch URL is not
     * stored.
     */
    @Query("UPDATE title_ext SET launchURL = :launchUrl WHERE titleId = :resourceId")
    fun saveLaunchUrl(resourceId: String, launchUrl: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateTitles(pairs: List<Pair<Int, String>>)


    /**
     * Returns null when nothing matches. If several rows match, Room returns the first one read.
     */
    @Query("Select * from notification where requestParameter= :requestParameter")
    fun getNotificationByRequest(requestParameter: String): NotificationEntity?


    @Query("DELETE FROM title")
    fun clearAll()

    fun clearData()


    fun clearAllData()


    @Query("DELETE FROM events")
    fun clearEvents()

    fun clearFaqs()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun saveEvents(events: List<EventEntity>, deleteOld: Boolean, isHome: Boolean=true)

     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun saveEvent(event: EventEntity)

    fun saveEventList(events: List<EventEntity>)

    fun saveEventOwner(eventOwnerEntity: EventOwnerEntity)

    //events booking
     @Query("SELECT * FROM events WHERE (:eventType IS NULL OR eventType = :eventType) " +
             "AND(:isHomeItem IS NULL OR isHomeItem = :isHomeItem)")
     /**
      * Both arguments are non-null Kotlin types, so each condition always filters. With the
      * defaults, getEventsByType() returns only events whose eventType is 0 and whose isHomeItem
      * is false, which Room stores as 0.
      */
     fun getEventsByType(eventType: Int = 0, isHomeItem:Boolean = false): LiveData<List<EventEntity>>

    fun getEvents(eventType: Int, isHomeItem: Boolean): LiveData<List<EventEntity>>

    /**
     * Returns null when no event has this id.
     */
    @Query("SELECT * FROM events WHERE id= :eventId")
    fun getEventById(eventId: Int):EventsNotificationEntity?

    @Query("SELECT * FROM events WHERE id= :eventId")
     fun getEvent(eventId: Int): LiveData<EventEntity>

    /**
     * Runs the same query as getEvent. The LiveData re-emits after any change to the events table.
     */
    @Query("SELECT * FROM events WHERE id= :eventId")
    fun getEventLive(eventId: Int): LiveData<EventEntity>

    // Assigned
     @Transaction
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun saveAssignedTrainings(assignedTrainings: List<AssignedTrainingEntity>)

    //Award Certificate
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAwardCertificate(awardCertificateEntity: AwardCertificateEntity)

    //Award Badges
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAwardBadges(awardBadgeEntities: List<AwardBadgeEntity>)

    @Query("SELECT * FROM award_certificate WHERE awardId = :awardId")
    fun getAward(awardId: Int): LiveData<AwardCertificateData>

    // Journey
     @Transaction
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun saveJourneys(journeys: List<JourneyEntity>)

     // certificate
     @Transaction
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun saveCertificates(certificates: List<CertificateEntity>)


    // Current Id
     @Transaction
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     fun saveStatuses(titlesStatuses: List<TitleStatusEntity>?, fullUpdate: Boolean)

    //Home Sections
    @Transaction
    @Insert(entity = HomeSectionEntity::class,onConflict = OnConflictStrategy.REPLACE)
    fun saveHomeSections(homeSections: List<HomeSectionEntity>)

    /**
     * Emits the whole list again after each write to home_sections, such as saveHomeSections.
     */
    @Query("SELECT * FROM home_sections")
    fun observeHomeSections(): Flow<List<HomeSectionEntity>>

    /**
     * A null parentId makes parentItemId = NULL, which is never true, so the result is empty. The
     * join also requires the title to be linked in playlistTitles.
     */
    @Transaction
    @Query("SELECT  * FROM playlistTitles INNER JOIN title on playlistTitles.titleId=title.uid where title.parentItemId =:parentId AND title.uid= :titleId")
    fun getTitleWithParent(titleId: String, parentId: String?): LiveData<TitleEntity?>

    /**
     * Reads once and returns null when no folder has this id. getFolderLive observes the same row.
     */
    @Query("SELECT * FROM folder where id= :folderId")
    fun getFolder(folderId: String): FolderEntity?

    fun getFolderByName(name: String): FolderEntity?
    
    @Query("SELECT * FROM folder where id= :folderId")
    fun getFolderLive(folderId: String): LiveData<FolderEntity?>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNotifications(notifications: List<EventsNotificationEntity>)

    fun replaceNotifications(notifications: List<NotificationEntity>)


    //Event_Participants Junction

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveEventParticipants(participants: List<ParticipantEntity>, eventId: Int)

    /**
     * Participants stored for the event.
     */
    @Query("SELECT * FROM participants WHERE eventId = :eventId")
    fun getEventParticipants(eventId: Int): LiveData<List<ParticipantEntity>>

    /**
     * Returns only titles linked to this event through event_titles. Links whose titleId has no
     * title row are dropped.
     */
    @Query("SELECT * FROM title INNER JOIN event_titles ON " +
            "title.uid = event_titles.titleId WHERE event_titles.eventId = :eventId")
    fun getEventTitles(eventId: Int): LiveData<List<TitleEntity>>

    /**
     * Counts all event rows live, ignoring type and home flags.
     */
    @Query("SELECT COUNT(*) from events")
    fun getEventCount(): LiveData<Int>
}
