/*
 * Keeps the app's local copy of catalog folders and titles, notifications, events, playlists,
 * awards, FAQs and sync state, and serves it through the ContentDao interface. Profile,
 * organization settings, ETags, per-user download flags and the signature string live in
 * SharedPreferences held by AppPreferences, and everything else goes through a Database opened for
 * one user id. saveProfile with isLogin swaps that database, so later calls read and write the new
 * user's store. Catalog saves run in explicit transactions that update known rows, insert new ones
 * and delete rows the server no longer sends. LiveData title lists are combined with the live set
 * of completed or passed title ids, so prerequisite visibility is recomputed whenever statuses
 * change, while xAPI and SCORM sync is handed to helpers built on demand from the TinCanManager
 * actor.
 */
package app.persistence

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.award.Award2
import app.award.AwardBadgeEntity
import app.award.AwardCertificateEntity
import app.award.AwardCertificateData
import app.award.AwardSummary
import app.badges.BadgeEntity
import app.browse2.BrowseContentModel
import app.browse2.BrowseContent
import entities.FolderEntity
import entities.ParentFolderEntity
import entities.TitleEntity
import entities.TitleParents
import app.content.ContentType
import app.data2.EventEntity
import app.data2.EventTitlesEntity
import app.download.DownloadManager2
import app.home.data.AssignedTrainingEntity
import app.home.data.HomeBadgeEntity
import app.home.data.HomeSectionEntity
import app.home.data.JourneyEntity
import app.home.data.RecommendedEntity
import app.home.data.ScrollersEntity
import app.home.data.ScrollersWithTitles
import participants.ParticipantEntity
import app.network.ServerSettings
import app.prefs.AppPreferences
import app.repository.AppUtils
import app.scorm.ScormSyncHelper
import app.scorm.ScormTitleMaps
import app.scorm.SyncRequest
import app.scorm.XapiStateSync
import app.search.SearchSuggestion
import app.state.StateStore
import app.state.StatementSender
import app.state.TinCanManager
import app.ui.StringFormatUtils
import app.ui.combineLatest
import com.hl.ecosystem.data.persistent.Database
import com.hl.ecosystem.data.remote.models.Like
import com.hl.ecosystem.data.remote.models.catalog.Catalog
import com.hl.ecosystem.data.remote.models.catalog.Content
import com.hl.ecosystem.data.remote.models.catalog.Folder
import com.hl.ecosystem.data.remote.models.catalog.ResourceTypes
import com.hl.ecosystem.data.remote.models.catalog.Resource
import com.hl.ecosystem.data.remote.models.catalog.TITLE_STATUS
import com.hl.ecosystem.data.remote.models.catalog.Title
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.remote.models.sync.TincanSyncObj
import com.hl.ecosystem.data.user.UserProfile
import events.notification.EventsNotificationEntity
import faq.model.FaqQuestionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import state.LocalStatement
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The executor runs writes that the caller does not wait for: FAQ saves and clears, organization
 * settings, and the notification wipe after a login. The TinCanManager supplies the offline state
 * store, the statement sender and the actor that each xAPI and SCORM helper here is built with.
 */
class PersistentDataSource(
    private val executor: Executor,
    private val context: Application,
    private val sharedPreferenceUtils: AppPreferences,
    private val tinCanManager: TinCanManager
) : ContentDao {

    /**
     * Single LiveData instance handed out by getUserProfileLive; saveProfile, clearAllData and
     * clearTitles push new values into it, so observers see logins, logouts and changes to the
     * active flag.
     */
    private val userProfileLiveData = MutableLiveData<UserProfile?>()
    /**
     * Opened at construction for the profile already stored, or under an empty user id when none
     * is stored, and replaced on login by saveProfile. storeEtag is handed to createDatabase as a
     * callback.
     */
    private var database: Database = getUserProfile()
        ?.let { profile ->
            // store the download-only-Wi-Fi preference if it is not stored yet
            if (profile.isDownloadOnlyWiFi && !sharedPreferenceUtils.downloadPreferences.contains(profile.userId))
                // Reached only when the profile JSON holds true and nothing is stored yet for this
                // user id, because getUserProfile has already filled a false flag from this same
                // preference; for example a stored true with no key writes true here.
                sharedPreferenceUtils.downloadPreferences.edit().putBoolean(profile.userId, profile.isDownloadOnlyWiFi).apply()
            createDatabase(context, profile.userId, ::storeEtag)
        }
        ?: createDatabase(context, "", ::storeEtag)

    /**
     * Feeds XapiStateSync in saveSyncObj and syncObj.
     */
    private var offlineState: StateStore = tinCanManager.stateStore
    /**
     * Flushes and loads statements that are still held locally.
     */
    private var mTinCanOfflineConnector: StatementSender = tinCanManager.sender


    /**
     * Folders are stored before titles, each in its own transaction; an exception in either step
     * is logged and rethrown, so a failure in the folder step stops the title step.
     */
    override fun saveCatalog(catalog: Catalog,  downloadManager: DownloadManager2,  foldersToFilter: List<String>) {
        Log.d(TAG, "storeCatalog")
        storeFolders(catalog.getFolders(),foldersToFilter)
        storeTitles(catalog.getTitles(), downloadManager)
    }

    /**
     * Stores the folders whose names don't start with any of [foldersToFilter]
     * and deletes the stored folders that are no longer present
     *
     * @param folders          folders to store
     * @param foldersToFilter  list of folder name prefixes to exclude from folders
     */
    private fun storeFolders(folders: List<Folder>, foldersToFilter: List<String>) {
        try {
            database.beginTransaction()
            // Cleared at the start of the pass, before this method registers any parent link
            // through onParentFolder.
            database.folderCallback.clear()
            val tempIds = database.folderDao.getFolderIds()
            // Mutable copy of the stored ids: every id matched by an incoming folder is removed,
            // and the ids left at the end are deleted.
            val ids: MutableList<String> = ArrayList(tempIds)
            val foldersList: MutableList<Folder> = ArrayList()
            for (folder in folders) {
                var toAdd = true
                for (s in foldersToFilter) {
                    // Case-insensitive prefix test; with the filter "temp", a folder named
                    // "Temporary" is skipped while "My temp" is kept.
                    if (folder.getName().startsWith(s, true)) {
                        toAdd = false
                        break
                    }
                }
                if (toAdd) {
                    foldersList.add(folder)
                }
            }

            // index is the position among the kept folders, not in the incoming list, and becomes
            // pos on each of the folder's parent links.
            for ((index, folder) in foldersList.withIndex()) {
                //Get existing folders
                if (ids.contains(folder.getId())) {
                    // A known folder is updated from its id, image set and plain-text name, while
                    // a new one is inserted with an empty description.
                    database.folderDao.updateFolder(folder.getId(), folder.getImageSetId(), AppUtils.toPlainText(folder.getName()))
                    ids.remove(folder.getId())
                } else {
                    database.folderDao.insertFolder(FolderEntity(folder.getId(), folder.getImageSetId(), AppUtils.toPlainText(folder.getName()),"", 1))
                }
                // A folder with parents gets one link per parent; a folder with none is linked
                // under ROOT_FOLDER at position 0 with no prerequisites.
                if(!folder.getParents().isNullOrEmpty()) {
                    folder.getParents().forEach { parent  ->
                        database.folderCallback.onParentFolder(
                            ParentFolderEntity(
                                parent.getId(),
                                folder.getId(),
                                index,
                                parent.getPrerequisites()
                            )
                        )
                    }
                } // add folder with root id
                else{
                    database.folderCallback.onParentFolder(
                        ParentFolderEntity(
                            ROOT_FOLDER,
                            folder.getId(),
                            0,
                            arrayListOf()
                        )
                    )
                }
            }
            //Delete non existing folders
            database.folderDao.deleteFolders(ids)
            // Marked successful only after the deletes, so an exception anywhere above ends the
            // transaction unmarked and its changes are rolled back.
            database.setTransactionSuccessful()
        } catch (ex: Exception) {
            Log.d(DB_TAG, ex.message.orEmpty())
            throw ex
        } finally {
            // Guarded by inTransaction so that a failure inside beginTransaction does not lead to
            // an unmatched endTransaction.
            if (database.inTransaction()) {
                database.endTransaction()
            }

        }
    }

    /**
     * Parses the JSON stored under PREF_USER_PROFILE on every call. When the parsed flag is false,
     * isDownloadOnlyWiFi is filled from the per-user download preference, so a true value written
     * by updateUserProfile wins over a false one in the JSON.
     */
    override fun getUserProfile(): UserProfile? {
        return UserProfile.fromJsonString(sharedPreferenceUtils.profilePreferences.getString(PREF_USER_PROFILE, null))
            .apply { this?.also { if (!isDownloadOnlyWiFi) isDownloadOnlyWiFi = readDownloadOnlyWiFi(userId) } }
    }

    /**
     * Gives false when nothing is stored for the user id.
     */
    fun readDownloadOnlyWiFi(userId: String) = sharedPreferenceUtils.downloadPreferences.getBoolean(userId, false)


    /**
     * Stores titles, updates the ones already stored and deletes the stored titles
     * that are no longer present, together with their statuses, likes, badges and downloads
     *
     * @param titles           titles to store
     * @param downloadManager  instance to remove resource ids from downloads
     */
    private fun storeTitles(titles: List<Title>, downloadManager: DownloadManager2) {
        // Collects only titles that are not stored yet; they are inserted together after the loop.
        val titlesList: MutableList<TitleEntity> = emptyList<TitleEntity>().toMutableList()

        try {
            database.beginTransaction()
            // Mutable so that matched titles can be removed; whatever is left after the loop is
            // what the catalog no longer contains, and it is deleted together with its related
            // data.
            val existingTitles = database.titleDao.getAllTitles().toMutableList()
            var badgeList = arrayListOf<HomeBadgeEntity>()
            titles.forEach { title ->
                if (existingTitles.contains(TitleResource(title.id))){
                    val entity = title.toTitleEntity()
                    database.titleDao.updateTitle(
                        titleId = entity.titleId,
                        assignmentLevel = entity.assignmentLevel,
                        contentId = entity.contentId,
                        resourceId = entity.resourceId,
                        dueDate = entity.dueDate,
                        imageSetId = entity.imageSetId,
                        title = entity.title,
                        canDownload = entity.canDownload.boolToInt(),
                        canStream = entity.canStream.boolToInt(),
                        contentType = entity.contentType,
                        deviceType = entity.deviceType.uppercase(Locale.ENGLISH),
                        initialScormMap = entity.initialScormMap,
                        resource = entity.resource,
                        stream = entity.stream,
                        modifiedTitle = entity.modifiedTitle
                    )
                    existingTitles.remove(TitleResource(title.id))
                } else {
                    titlesList.add(title.toTitleEntity())
                }
                // Each title registers one link per parent folder, using the position the server
                // gives rather than a list index as in storeFolders.
                title.parentFolders.forEach { parent ->
                    database.folderCallback.onParentFolder(ParentFolderEntity(
                        parentId = parent.getId(),
                        childId = title.id,
                        pos = parent.getPos(),
                        prerequisites = parent.getPrerequisites()
                    ))
                }
                // Badges are gathered across all titles and saved per title after the loop.
                badgeList.addAll(title.badges.toTitleBadges(title.id))
            }
            // groupBy creates keys only for titles that have badges, so a title with no badges in
            // this catalog gets no replace call from this step.
            val badgesMap = badgeList.groupBy { it.titleId }
            // saveBadges opens its own runInTransaction inside the transaction begun above.
            saveBadges(badgesMap)

            database.titleDao.insertTitles(titlesList)
            // For example, with stored A, B and C and a catalog of B and D, B is updated, D is
            // inserted, and A and C are deleted along with their statuses, likes, badges and
            // downloads.
            val deletedTitleIds = existingTitles.map { it.titleId }
            database.titleDao.deleteTitles(deletedTitleIds)
            database.titleStatusDao.deleteByIds(deletedTitleIds)
            database.likeDao.deleteByIds(deletedTitleIds)
            database.badgeRepository.deleteBadges(deletedTitleIds)
            // Downloads are removed by resource id, not by title id.
            downloadManager.deleteDownloads(existingTitles.map { it.resourceId })

            database.setTransactionSuccessful()
        } catch (ex: Exception) {
            Log.d(DB_TAG, ex.message.orEmpty())
            throw ex
        } finally {
            if (database.inTransaction()) {
                database.endTransaction()
            }
        }
    }

    /**
     * updateTitle takes these two flags as 1 or 0.
     */
    private fun Boolean.boolToInt() = if (this) 1 else 0

    override fun getNotifications(): LiveData<List<NotificationEntity>> =database.notificationDao.getAllNotifications()

    /**
     * Goes through statusCallback rather than notificationDao.
     */
    override fun updateNotificationStatus(id: String, status: String) {
        database.statusCallback.updateStatus(id, status)
    }

    /**
     * Titles come from the journey query and are passed through mapToTitleEntities.
     */
    override fun getTitles(): LiveData<List<TitleEntity>> =
        database.journeyDao.observeTitleParents().mapToTitleEntities()

    /**
     * Stores one server title whole, with its parent links and badges, in a single transaction;
     * unlike storeTitles, nothing stored is deleted, and an exception is logged without being
     * rethrown.
     */
    override fun saveTitle(title: Title, downloadManager: DownloadManager2) {
        val titlesList: MutableList<TitleEntity> = emptyList<TitleEntity>().toMutableList()

        try {
            database.beginTransaction()
            var badgeList = arrayListOf<HomeBadgeEntity>()
            // Read before the insert so that the download state and the lock can be written back
            // afterwards.
            val stored = database.titleDao.getTitle(title.id)
            titlesList.add(title.toTitleEntity())
            title.parentFolders.forEach { parent ->
                database.folderCallback.onParentFolder(ParentFolderEntity(
                    parentId = parent.getId(),
                    childId = title.id,
                    pos = parent.getPos(),
                    prerequisites = parent.getPrerequisites()
                ))
            }
            badgeList.addAll(title.badges.toTitleBadges(title.id))
            val badgesMap = badgeList.groupBy { it.titleId }
            saveBadges(badgesMap)
            database.titleDao.insertTitles(titlesList)
            // The server's title knows nothing of a download or of the lock list: a stored title keeps both.
            if (stored?.downloaded == true) database.titleDao.setDownloadState(true, stored.resourceId, stored.launchUrl ?: "")
            // The lock is written as 1 for this title id alone.
            if (stored?.isLocked == true) database.titleDao.setLocked(1, listOf(title.id))
            database.setTransactionSuccessful()
        } catch (ex: Exception) {
            Log.d(DB_TAG, ex.message.orEmpty())
        } finally {
            if (database.inTransaction()) {
                database.endTransaction()
            }
        }
    }

    override fun getCertificates(): LiveData<List<CertificateEntity>> = database.certificateDao.getCertificates()

    override fun saveRecommendeds(recommendeds: List<RecommendedEntity>) {
        database.recommendedDao.replaceAll(recommendeds)
    }


    override fun saveSearchSuggestion(searchSuggestion: SearchSuggestion) {
        database.searchSuggestionDao.insertSuggestion(searchSuggestion.searchSuggestion, searchSuggestion.suggestionAddedTime)
    }

    override fun deletePlaylist(playlistId: Int) {
        database.playlistDao.deletePlaylist(playlistId)
    }

    override fun saveEventOwner(eventOwnerEntity: EventOwnerEntity) = database.eventDataSource.postOwner(eventOwnerEntity)


    /**
     * Emits the title after checking it against every one of its parent links and the live list of
     * completed or passed title ids; when either input is null, an empty TitleEntity is emitted
     * instead.
     */
    private fun observeTitleWithParent(titlesLiveData: LiveData<TitleParents?>, parentId: String): LiveData<TitleEntity?> {
        return titlesLiveData.combineLatest(
            database.titleStatusDao.getTitleIdsByStatusesLive(listOf("completed", "passed"))
        ) { titleParents, statuses ->
            if (titleParents != null && statuses != null) {
                titleParents.parents.forEach { parent ->
                    checkPrerequisites(titleParents.title, parent, statuses)
                }
                titleParents.title
            } else {
                TitleEntity()
            }
        }
    }

    /**
     * Removes the completed titles from the parent's prerequisites and keeps a visible title
     * visible only if it is completed or has no prerequisites left
     */
    private fun checkPrerequisites(title: TitleEntity, parent: ParentFolderEntity, completed: List<String>) {
        // removeAll changes the parent entity's own list. With prerequisites [a, b] and completed
        // [a], the list becomes [b]; once b is also completed, it is empty.
        if (!parent.prerequisites.isNullOrEmpty()) {
            parent.prerequisites?.removeAll(completed.toSet())
        }
        // Only a visible title is re-checked, so this method never makes a hidden title visible.
        if (title.visible) {
            // Lower-cased with the English locale so the check does not depend on the device
            // language.
            val status = TITLE_STATUS.getTitleStatus(title.status).lowercase(Locale.ENGLISH)
            // A null prerequisite list counts as zero, so the title stays visible.
            title.visible = TITLE_STATUS.isCompleted(status) || (parent.prerequisites?.size ?: 0) <= 0
        }
    }


    /**
     * Clears the title table only; folders, statuses and preferences are left as they are.
     */
    override fun clearAll() {
        database.titleDao.clearTitles()
    }

    override fun saveLaunchUrl(resourceId: String, launchUrl: String) {
        // An empty launch URL marks the resource as not downloaded; any other value marks it
        // downloaded and stores the URL.
        database.titleDao.setDownloadState(launchUrl.isNotEmpty(), resourceId, launchUrl)
    }

    override fun getPlaylists(): List<PlaylistEntity> = database.playlistDao.getAllPlaylists()

    override fun saveNotifications(notifications: List<EventsNotificationEntity>) {
        database.eventNotificationStore.insertAll(notifications)
    }

    override fun getTitleValue(titleId: String): String? {
        return database.titleDao.getTitleName(titleId)
    }

    override fun getPlaylistsLive(type: String): LiveData<List<PlaylistEntity>> {
        return database.playlistDao.getPlaylistsByTypeLive(type)
    }

    override fun getPlaylistTitles(playlistId: Int): LiveData<List<TitleEntity>> {
        return database.playlistDao2.getPlaylistTitles(playlistId).mapToTitleEntities()
    }

    override fun getFaqsByTopic(topic: String): LiveData<List<FaqQuestionEntity>> {
        return database.faqDao.getQuestionsByTopic(topic)
    }

    override fun getAward(awardId:Int): LiveData<AwardCertificateData> {
        return database.awardCertificateRepository.observeAwardBadges(awardId)
    }

    override fun deleteByIds(ids: List<String>) {
        database.titleDao.removeTitles(ids)
    }

    override fun updateHleContentInfo(titleId: String, type: Int, contributorName: String) {
        // The DAO takes the type first and the title id second.
        database.titleDao.setContributor(type, titleId, contributorName)
    }

    override fun getFolderContent(folderId: String): LiveData<List<FolderEntity>> {
        return database.folderDao.observeFolders(folderId)
    }

    override fun updateFolderDescription(folderId: String, description: String) {
        database.folderDao.setFolderDescription(folderId, description)
    }

    override fun getIdsByStatus(status: String): List<Int> {
        return database.notificationDao.getIdsByStatus(status)
    }

    override fun updatePlayListTitle(playListId: Int, titleId: String, isDeleted: Boolean) {
        database.playlistDao2.saveTitleEntry(PlaylistTitlesEntity(playListId, titleId, isDeleted))
    }

    override fun getChildTitles(folderId: String, assignmentLevel: String?): LiveData<List<TitleEntity>> {
        return database.titleDao.observeTitles(folderId, assignmentLevel).mapToTitleEntities()
    }

    /**
     * Stores one folder and its parent links in a single transaction. Unlike storeFolders, every
     * parent link gets position 0, stored folder ids are neither checked nor deleted, and an
     * exception is logged without being rethrown.
     */
    override fun saveFolder(folder: Folder, foldersToFilter: List<String>) {

        try {
            database.beginTransaction()
            database.folderDao.insertFolder(FolderEntity(folder.getId(), folder.getImageSetId(), AppUtils.toPlainText(folder.getName()),"", 1))
            if(folder.getParents().isNotEmpty()) {
                    folder.getParents().forEach { parent ->
                        database.folderCallback.onParentFolder(ParentFolderEntity(parent.getId(), folder.getId(), 0, parent.getPrerequisites()))
                    }
            } else{
                database.folderCallback.onParentFolder(ParentFolderEntity(
                    ROOT_FOLDER,
                    folder.getId(),
                    0,
                    arrayListOf()
                ))
            }
            database.setTransactionSuccessful()
        } catch (ex: Exception) {
            Log.d(DB_TAG, ex.message.orEmpty())
        } finally {
            if (database.inTransaction()) {
                database.endTransaction()
            }

        }
    }

    /**
     * Clears the stored user profile
     * Notify [getUserProfileLive] observers of change
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun clearAllData() {
        // Clearing the whole profile store removes the stored profile, so the value published next
        // is what getUserProfile reads from the now empty preferences.
        sharedPreferenceUtils.profilePreferences.edit().clear().apply()
        // A 401 wipes the data from the network thread (AuthInterceptor).
        publishProfile(getUserProfile())
    }

    @SuppressLint("NullSafeMutableLiveData")
    override fun getUserProfileLive(): LiveData<UserProfile?> {
        // Re-reads the profile on every call and sets it with setValue, which throws when called
        // off the main thread.
        userProfileLiveData.value = getUserProfile()
        return userProfileLiveData
    }

    /**
     * The profile JSON is written first. With isLogin, sync data is cleared, a database for the
     * new user id replaces the current one, and that database's notification table is emptied on
     * the executor; without isLogin the current database stays in use.
     */
    override fun saveProfile(profile: UserProfile, isLogin: Boolean) {
        sharedPreferenceUtils.profilePreferences.edit().apply { putString(PREF_USER_PROFILE, profile.toJsonString()) }.apply()
        if(isLogin) {
            sharedPreferenceUtils.clearSyncData()
            // From here on, every method in this class reads and writes the store opened for
            // profile.userId.
            database = createDatabase(context, profile.userId, ::storeEtag)
            executor.execute {
                database.notificationDao.deleteAll()
            }
        }
        // The sync worker stores the profile from a background thread.
        publishProfile(profile)
    }

    /** Sets the observed profile at once on the main thread; from any other thread it is posted. */
    private fun publishProfile(profile: UserProfile?) {
        // Looper.myLooper returns null on a thread without a looper, which compares unequal and
        // takes the postValue path.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) userProfileLiveData.value = profile
        else userProfileLiveData.postValue(profile)
    }

    override suspend fun saveLike(titleId: String, like: Like) {
        database.likeDao.saveLike(like, titleId)
    }

    /**
     * @param ids ids of the titles to load
     */
    override suspend fun getItemsByIds(ids: List<String>): List<BrowseContent> {
        // Builds browse models for the given ids in one pass. Visibility is checked against
        // completed or passed ids read once at call time rather than observed, so the result does
        // not update later.
        val models = arrayListOf<BrowseContent>()
        val titleParentsList : List<TitleParents> = database.titleDao.getTitlesByIds(ids)
        var statuses =  database.titleStatusDao.getTitleIdsByStatusesAsync(listOf("completed", "passed"))
            titleParentsList.forEach { titleParents ->
                titleParents.parents.forEach { parent ->
                    checkPrerequisites(titleParents.title, parent, statuses)
                }
                // valueOf throws IllegalArgumentException for an empty string or a name with no
                // matching constant, and such titles get ContentType.NONE.
                val type: ContentType = try {
                    ContentType.valueOf(titleParents.title.contentType.uppercase(Locale.ENGLISH))
                } catch (ignored: IllegalArgumentException) {
                    ContentType.NONE
                }

                // browseType is set to 2 for every title; duration is the whole-minute count
                // written by toTitleEntity; isLocked is true when the stored title is locked or
                // checkPrerequisites has just hidden it.
                models.add(BrowseContentModel(
                    id = titleParents.title.titleId,
                    title = titleParents.title.title,
                    browseType = 2,
                    contentType = type,
                    imageSetId = titleParents.title.imageSetId ?: "",
                    status = TITLE_STATUS.getTitleStatus(titleParents.title.status),
                    duration = titleParents.title.duration.toInt(),
                    isLocked = titleParents.title.isLocked || !titleParents.title.visible,
                    awards = titleParents.badges.toCatalogBadges(),
                    description = titleParents.title.description
                    )
                )
            }
        return models
    }
    override fun getValue(key: String): String {
        // A missing ETag key gives an empty string.
        return sharedPreferenceUtils.etagPreferences.getString(key, "") ?: ""
    }

    override fun updateTitles(pairs: List<Pair<Int, String>>) {
        database.titleDao.setTitleTypes(pairs)
    }

    override fun saveSignature(signature: String?) {
        // Editor.putString with null removes the key; getLastSyncDate reads the same key back.
        sharedPreferenceUtils.signaturePreferences.edit().let { editor ->
                editor.putString("signature", signature)
                editor.apply()
            }
    }
    fun getFolderNameById(parentId: String): String {
        // Returns the id field of the row found by the lookup, or an empty string when the lookup
        // finds none.
        return database.folderDao.getFolderById(parentId)?.folderId ?: ""
    }
    override val signature: String
        get() = getFolderNameById(ROOT_FOLDER)

    override fun saveSyncObj(value: TincanSyncObj) {
        val profile = tinCanManager.actor
        val preferences = sharedPreferenceUtils.appPreferences
        // A fresh XapiStateSync is built on each call from the current actor, app preferences,
        // offline state store and LRS_PATH; syncObj builds its request from a helper made in the
        // same way.
        XapiStateSync(profile, context, preferences, offlineState, LRS_PATH).handleResponse(value)
    }
    override val syncObj: TincanSyncObj
        get() {
            val profile = tinCanManager.actor
            val preferences = sharedPreferenceUtils.appPreferences
            return XapiStateSync(profile, context, preferences, offlineState, LRS_PATH).buildRequest()
        }

    override fun getLastSyncDate(): String? {
        return sharedPreferenceUtils.signaturePreferences.getString("signature", null)
    }

    override fun registerSendListener(sendInterface: StatementSender.FlushCallback) {
        // Starts a flush of stored statements on the sender, reporting through sendInterface.
        mTinCanOfflineConnector.flushStoredStatements(sendInterface)
    }

    override fun getIdsLive(): LiveData<List<String>> {
        return database.searchSuggestionDao.getSuggestionsLive()
    }

    override fun saveEventParticipants(participants: List<ParticipantEntity>, eventId: Int) {
        database.participantDao.insertParticipants(participants, eventId)
    }

    override fun getNotificationByRequest(requestpaPameter: String): NotificationEntity? {
       return database.notificationDao.getByRequestParameter(requestpaPameter)
    }

    override fun saveBadges(badgesMap: Map<String, List<HomeBadgeEntity>>) {
        // Each map entry replaces the stored badges of that title id, all in one transaction;
        // titles absent from the map keep their stored badges.
        database.runInTransaction {
            badgesMap.forEach { (key, value) ->
                database.homeBadgeDao.replaceByTitle(
                    value,
                    key
                )
            }
        }
    }

    override fun getPlaylist(playlistId: Int): LiveData<PlaylistEntity> {
        return database.playlistDao.getPlaylist(playlistId)
    }

    override fun saveFaqs(faqs: List<FaqQuestionEntity>) {
        // Runs on the executor, so a clearFaqs followed by saveFaqs keeps that order only if the
        // executor runs tasks in the order they are submitted.
        executor.execute {
            database.faqDao.insertAll(faqs)
        }

    }

    override fun clearFaqs() {
        executor.execute {
            database.faqDao.clearAll()
        }
    }

    override fun getFolderByName(name: String): FolderEntity? {
        return database.folderDao.findFolderByName(name)
    }

    override fun getScormData(): SyncRequest {
        val profile = tinCanManager.actor
        val preferences = sharedPreferenceUtils.appPreferences
         // Builds the SCORM sync request from the current actor and preferences; saveScormStatus
         // later hands the server's answer to a new helper built in the same way.
         return ScormSyncHelper(profile, context, preferences, LRS_PATH)
            .buildSyncRequest()
    }

    override fun updateTitleDescription(titleId: String, description: String) {
        database.titleDao.setTitleDescription(description, titleId)
    }

    override fun storeEtag(key: String, eTagValue: String) {
        Log.d(TAG, "storeEtag, key: $key, eTagValue: $eTagValue")
        // Empty keys are dropped; a non-empty key overwrites any earlier ETag stored under it.
        if (key.isEmpty()) {
            return
        }
        sharedPreferenceUtils.etagPreferences.edit().putString(key, eTagValue).apply()
    }

    override fun clearData() {
        // Removes every stored ETag at once, so the next getValue for any key returns an empty
        // string.
        sharedPreferenceUtils.etagPreferences.edit().clear().apply()
    }

    override fun getEventById(eventId: Int): EventsNotificationEntity? {
        return database.eventNotificationStore.findById(eventId)
    }

    override fun getFolderDescription(folderId: String): LiveData<String> = database.folderDao.observeFolderDescription(folderId)

    override fun updateStatusByIds(ids: List<Int>, status: String) {
        database.notificationDao.updateStatus(ids, status)
    }

    override fun saveScormData(latestScormMap: ScormTitleMaps, titleIdXapi: String) {
        val profile = tinCanManager.actor
        val preferences = sharedPreferenceUtils.appPreferences
        val save = ScormSyncHelper(profile, context, preferences, LRS_PATH)
        // Sets the title id on the caller's map object before it is synced.
        latestScormMap.titleId = titleIdXapi
        save.syncSingleMap(latestScormMap)
    }

    override fun getEventsByType(eventType: Int, isHomeItem: Boolean) = getEvents(eventType, isHomeItem)

    override fun getEvents(eventType: Int, isHomeItem: Boolean): LiveData<List<EventEntity>> {
        return database.eventDataSource.getEventsByType(eventType, isHomeItem)
    }

    /**
     * Emits the id field of the ROOT_FOLDER row, or an empty string while no such row exists.
     */
    override fun getIdsFlow(): Flow<String> = database.folderDao.flowFolderById(ROOT_FOLDER).map { it?.folderId.orEmpty() }

    override fun clearEvents() {
        database.eventDataSource.clearEvents()
    }

    override fun deleteAll() {
        database.notificationDao.deleteAll()
    }

    override fun observeLikes(titleId: String): Flow<LikeEntity?> {
        return database.likeDao.observeLike(titleId)
    }

    override fun getFolder(folderId: String): FolderEntity? {
        return database.folderDao.getFolder(folderId)
    }

    override fun getPlaylistsByType(type: String): List<PlaylistEntity> {
        return database.playlistDao.getPlaylistsByType(type)
    }

    override fun getBadges(titleId: String): LiveData<List<BadgeEntity>> {
        return database.badgeRepository.observeBadges(titleId)
    }


    override fun saveHomeSections(homeSections: List<HomeSectionEntity>) =
        database.homeSectionDao.replaceAll(homeSections)


    override fun observeHomeSections(): Flow<List<HomeSectionEntity>> = database.homeSectionDao.observeHomeSections()


    override fun getAllTitles(): LiveData<List<TitleEntity>> = database.recommendedDao.observeTitles().mapToTitleEntities()


    override fun saveEvents(events: List<EventEntity>, deleteOld: Boolean, isHome: Boolean) {
        if (deleteOld) {
            // With deleteOld, the events with this home flag are replaced rather than merged.
            database.runInTransaction {
                database.eventDataSource.clearEvents(isHome)
                database.eventDataSource.setEventsForHome(events, isHome)
            }
        } else {
            // Without deleteOld, the list goes to setEvents, the same path used by saveEventList
            // and saveEvent.
            database.eventDataSource.setEvents(events)
        }
    }



    override fun deletePlaylistTitle(playlistId: Int, titleId: String) {
        database.playlistDao2.deletePlaylistTitle(playlistId, titleId)
    }

    override fun deleteTitle(titleId: String) {
        database.playlistDao2.deleteByTitleId(titleId)
    }

    fun addPlaylistTitle(playlistId: Int, titleId: String) {
        database.playlistDao2.insertPlaylistTitle(PlaylistTitlesEntity(playlistId, titleId))
    }

    override fun getFolderLive(folderId: String): LiveData<FolderEntity?> {
        return database.folderDao.observeFolder(folderId)
    }

    override fun saveEventList(events: List<EventEntity>) = database.eventDataSource.setEvents(events)

    override fun updateStatus(id: Int, status: String) {
        database.eventNotificationStore.updateStatus(listOf(id), status)
    }


    override fun saveTitleBadges(titleId: String, badges: List<BadgeEntity>) = database.badgeRepository.replaceBadges(badges, titleId)

    override fun saveJourneys(journeys: List<JourneyEntity>) = database.journeyDao.insertAll(journeys)

    override fun replaceNotifications(notifications: List<NotificationEntity>) = database.notificationDao.replaceAll(notifications)


    override fun saveEvent(event: EventEntity) {
       database.eventDataSource.setEvents(listOf(event))
    }

    override fun getEvent(eventId: Int): LiveData<EventEntity> {
        return database.eventDataSource.observeEvent(eventId)
    }

    override fun savePlaylistTitles(playListId: Int, playListTitles: List<String>) {
        val savedTitles = mutableListOf<PlaylistTitlesEntity>()
        // Each title id gets its list index as its position and is marked as not deleted; for
        // example ids [x, y] become entries for x at 0 and y at 1, which then go to
        // replacePlaylists.
        playListTitles.forEachIndexed { index, title ->
            savedTitles.add(PlaylistTitlesEntity(playListId, title, false, index))
        }
        database.playlistDao2.replacePlaylists(savedTitles)
    }
    override fun getTitleWithParent(titleId: String, parentId: String?): LiveData<TitleEntity?> {
        return observeTitleWithParent(database.titleDao.observeTitle(titleId), parentId ?: "")
    }

    override fun updatePlaylistContributor(playListId: Int, contributorName: String) {
        database.playlistDao.updateContentContributorName(contributorName, playListId)
    }

    override fun getEventLive(eventId: Int): LiveData<EventEntity> = database.eventDataSource.observeEventDetails(eventId)


    @SuppressLint("NullSafeMutableLiveData")
    override fun clearTitles() {
        // Marks the stored profile inactive, writes it back and publishes the re-read profile with
        // setValue, so this must run on the main thread; with no stored profile nothing happens.
        getUserProfile()?.run {
            active = false
            sharedPreferenceUtils.profilePreferences.edit()
                .putString(PREF_USER_PROFILE, toJsonString())
                .apply()
            userProfileLiveData.value = getUserProfile()
        }
    }

    /**
     * Replaces the stored playlists, keeping the contributor names of the playlists already stored
     *
     * @param playlists playlists to save into database
     */
    override fun savePlaylists(playlists: LinkedHashMap<Int, PlaylistEntity>) {
        try{
            database.runInTransaction {
                // Runs before clearPlaylists so the stored names can still be read. Incoming
                // entities are changed in place: if stored playlist 5 has contributor "A" and
                // playlist 5 also arrives, the incoming entity gets "A", while an incoming
                // playlist 7 with no stored match keeps its own value.
                database.playlistDao.getPlaylists()?.forEach { entity ->
                    val savedEntity = playlists[entity.playlistId] ?: return@forEach
                    savedEntity.contentContributorName = entity.contentContributorName
                }
                // Clearing and inserting inside the same runInTransaction means a failure in the
                // insert leaves the stored playlists as they were.
                database.playlistDao.clearPlaylists()
                database.playlistDao.insertPlaylists(playlists.values.toList())
            }
        } catch (ignored :Exception){

        }

    }

    override fun saveAwards(awards: List<AwardSummary>) {
        database.awardsView.addAwards(awards)
    }

    override fun saveAwardBadges(awardBadgeEntities: List<AwardBadgeEntity>) {
        database.awardBadgesCallback.onAwardBadgesLoaded(awardBadgeEntities)
    }

    override fun getAwards(): LiveData<List<Award2>> {
        return database.awardsView.getAwardsLiveData()
    }

    override fun saveAwardCertificate(awardCertificateEntity: AwardCertificateEntity) {
        database.awardCertificateRepository.saveAwardCertificate(awardCertificateEntity)
    }

    /**
     * Scans the resources in order: a mobile resource always replaces the current pick, an "all"
     * resource replaces it unless the pick is already mobile, and any other type is taken only
     * while the pick has an empty resource id. For example, [mobile m, all a] keeps m, and
     * [desktop d, all a, mobile m] ends on m. Missing content or an empty list gives Resource().
     */
    private fun selectResource(content: Content?): Resource {
        var selectedResource = Resource()
        if (content?.getResources().isNullOrEmpty()) {
            return selectedResource
        }
        content?.getResources()?.forEach { resource ->
            if (resource.deviceType == ResourceTypes.ALL.name.lowercase(Locale.ENGLISH)) {
                if (selectedResource.deviceType.equals(ResourceTypes.MOBILE.name, true))
                    return@forEach
            } else {
                if (resource.deviceType != ResourceTypes.MOBILE.name.lowercase(Locale.ENGLISH)
                    && selectedResource.resourceId.isNotEmpty()
                ) {
                    return@forEach
                }
            }
            selectedResource = resource
        }
        return selectedResource
    }

    /**
     * A duration in HH:mm:ss keeps only its minute of the day, so "01:30:00" becomes 90 and
     * "00:00:45" becomes 0; an empty duration or a null parse result gives 0. The three unnamed
     * arguments pass false and two nulls for the fields after stream, and contentType is
     * upper-cased while deviceType is kept as received.
     */
    private fun Title.toTitleEntity(): TitleEntity {

        val resource = selectResource(content)
        var minuteOfDay = 0

        if (!TextUtils.isEmpty(duration)) {
            val parseTime = AppUtils.parseDate(duration, arrayOf("HH:mm:ss"))
            if (parseTime != null)
                minuteOfDay = parseTime.minuteOfDay
        }

        return TitleEntity(
            titleId = id,
            assignmentLevel = assignmentLevel,
            contentId = content.getContentId(),
            resourceId = resource.resourceId,
            dueDate = dueDate?.toLong(),
            imageSetId = imageSetId,
            title = AppUtils.toPlainText(title),
            canDownload = resource.canDownload,
            canStream = resource.canStream,
            contentType = resource.contentType.uppercase(Locale.ENGLISH),
            deviceType = resource.deviceType,
            initialScormMap = resource.initialScormMap,
            resource =  resource.links.getResource(),
            stream = resource.links.getStream(),
            false,
            null,
            null,
            description,
            duration = minuteOfDay.toLong(),
            modifiedTitle = StringFormatUtils.formatTitle(title)
        )
    }

    /**
     * Returns the statements that the sender still holds locally.
     */
    override fun getSendItems(): List<LocalStatement> = mTinCanOfflineConnector.loadStoredStatements()

    override fun getScrollers(): LiveData<List<ScrollersWithTitles>> {
        return observeScrollerTitles(database.scrollerDao.observeScrollersWithTitles())
    }

    override fun saveScrollers(scrollers: List<ScrollersEntity>) {
        database.scrollerDao.replaceAll(scrollers)
    }

    override fun getAllFolders(): LiveData<List<TitleEntity>> {
        return database.assignedTrainingDao.observeTitleParents().mapToTitleEntities()
    }

    /**
     * Applies the same visibility check as mapToTitleEntities to every title in every scroller and
     * copies each title's badges onto its entity; the lists are changed in place and emitted
     * again, and a null from either input gives an empty list.
     */
    private fun observeScrollerTitles(titlesLiveData: LiveData<List<ScrollersWithTitles>>): LiveData<List<ScrollersWithTitles>> {
        return titlesLiveData.combineLatest(
            database.titleStatusDao.getTitleIdsByStatusesLive(listOf("completed", "passed"))
        ) { scrollers, statuses ->
            if (scrollers != null && statuses != null) {
                scrollers.forEach { titleWithParentsEntities ->
                    titleWithParentsEntities.titleParents.forEach { titleParents ->
                        titleParents.parents.forEach { parent ->
                            checkPrerequisites(titleParents.title, parent, statuses)
                          }
                        titleParents.title.badges = titleParents.badges
                     }
                }
                scrollers
            } else {
                listOf()
            }
        }
    }

    /**
     * Used by all of the LiveData title-list queries here. A change to either the query or the
     * live list of completed or passed ids re-runs checkPrerequisites on each title and copies its
     * badges onto the entity; a null from either side gives an empty list.
     */
    private fun LiveData<List<TitleParents>>.mapToTitleEntities(): LiveData<List<TitleEntity>> {
        return this.combineLatest(
            database.titleStatusDao.getTitleIdsByStatusesLive(listOf("completed", "passed"))
        ) { titleParentsList, statuses ->
            if (titleParentsList != null && statuses != null) {
                titleParentsList.map { titleParents ->
                    titleParents.parents.forEach { parent ->
                        checkPrerequisites(titleParents.title, parent, statuses)
                    }
                    val title = titleParents.title
                    title.badges = titleParents.badges
                    title
                }
            } else {
                listOf()
            }
        }
    }

    override fun getOrganizationSettings(): OrganizationSettings? {
        // Parsed from preferences on every call.
        return OrganizationSettings.fromJsonString(
            sharedPreferenceUtils.orgSettingsPreferences.getString(PREF_ORG_SETTINGS, null)
        )
    }

    override fun saveOrganizationSettings(orgSettings: OrganizationSettings) {
        // Written from the executor, so a getOrganizationSettings call right after this one may
        // still return the previous value.
        executor.execute {
            sharedPreferenceUtils.orgSettingsPreferences.edit().apply {
                putString(PREF_ORG_SETTINGS, orgSettings.toJsonString())
                apply()
            }
        }
    }

    override fun setContentLoaded(loaded: Boolean) {
        sharedPreferenceUtils.appPreferences.edit().apply {
            // The key is the prefix plus the current user id, so each user has a separate flag;
            // with no profile the key ends in the text "null" from string concatenation, and
            // isLoaded builds the same key.
            putBoolean(SP_FIRST_LAUNCH_INITIALISED + getUserProfile()?.userId, loaded)
            apply()
        }
    }

    override fun isLoaded() =
        sharedPreferenceUtils.appPreferences.getBoolean(SP_FIRST_LAUNCH_INITIALISED + getUserProfile()?.userId, false)

    override fun getUnreadCount(): LiveData<Int> {
        return database.notificationDao.getUnreadCount()
    }

    override fun getIds(): LiveData<List<String>> {
        return database.faqDao.getTopicTitles()
    }

    override suspend fun getCount(): Int  = database.notificationDao.getCount()

    override fun saveAssignedTrainings(assignedTrainings: List<AssignedTrainingEntity>) {
        database.assignedTrainingDao.replaceAll(assignedTrainings)
    }

    override fun getEventCount(): LiveData<Int> {
        // Counts statuses in the same completed and passed pair that unlocks prerequisites.
        return database.titleStatusDao.countByStatuses(listOf("completed", "passed"))
    }

    override fun getEventTitles(eventId: Int): LiveData<List<TitleEntity>> {
        return database.participantsRepository.observeParticipants(eventId).mapToTitleEntities()
    }

    override fun saveEventTitles(titles: List<EventTitlesEntity>, eventId: Int) {
        database.participantsRepository.setParticipantsForEvent(titles, eventId)
    }

    override fun getEventParticipants(eventId: Int): LiveData<List<ParticipantEntity>> {
        return database.participantDao.getEventParticipants(eventId)
    }

    override fun saveCertificates(certificates: List<CertificateEntity>) {
        database.certificateDao.insertCertificates(certificates)
    }

    override fun getTitleIds(): List<String> {
        // One-shot form of the ids that the LiveData title lists observe.
        return database.titleStatusDao.getTitleIdsByStatuses(listOf("completed", "passed"))
    }

    override fun clearStatuses() {
        database.titleStatusDao.clearStatuses()
    }

    override fun saveScormStatus(value: SyncRequest) {
        val profile = tinCanManager.actor
        val preferences = sharedPreferenceUtils.appPreferences
        ScormSyncHelper(profile, context, preferences, LRS_PATH).onSyncResponse(value)
    }

    override fun saveStatuses(titlesStatuses: List<TitleStatusEntity>?, fullUpdate: Boolean) {
        // A null list is passed on as empty, and fullUpdate goes to the DAO unchanged.
        database.titleStatusDao.updateTitlesStatuses(titlesStatuses ?: emptyList(), fullUpdate)
    }

    override fun updateUserProfile(profile: UserProfile) {
        // Saves the profile without the login path, then records the Wi-Fi flag per user,
        // including false. When switching from true to false, the JSON stores false, and without
        // this write getUserProfile would read the old true back from the preference.
        saveProfile(profile, false)
        sharedPreferenceUtils.downloadPreferences.edit().putBoolean(profile.userId, profile.isDownloadOnlyWiFi).apply()
    }

    override fun updateItemStatus(id: Int, status: String) {
        database.notificationDao.updateStatus(listOf(id), status)
    }

    override fun getTitle(titleId: String): TitleEntity? {
        return database.titleDao.getTitle(titleId)
    }

    override fun observeTitles(): Flow<List<TitleEntity>> {
        return database.titleDao.observeAllTitles()
    }

    companion object {
        private const val TAG = "PersistentDataSource"
        private const val DB_TAG = "PersistentData"
        private const val PREF_USER_PROFILE = "pref_user_profile"
        private const val PREF_ORG_SETTINGS = "pref_org_settings"
        private const val SP_FIRST_LAUNCH_INITIALISED = "sp_first_launch_initialised"
        /**
         * Parent id given to folders that have no parents, and the id that signature and
         * getIdsFlow look up.
         */
        private const val ROOT_FOLDER = "rootId"
        /**
         * A getter rather than a stored value, so each read follows the current
         * ServerSettings.baseUrl.
         */
        private val LRS_PATH get() = ServerSettings.baseUrl + "/lrs/"
    }
}
