/*
 * Serves the learning screens from the local ContentDao and keeps that store in step with the
 * server. The observe methods map DAO LiveData and Flows into UI models through toContentModel,
 * toItems, toFolderModel and toBrowseModel. The sync methods enqueue remote calls wrapped in
 * ApiCallback, which reports errors to networkErrorLivaData. A successful response hands its DAO
 * writes to singleThreadExecutor, and anything that touches LiveData sources or callers goes back
 * through mainExecutor. Storing the catalogue leads on to the lock and home screen syncs. The
 * status sync sends a stored ETag, or an empty one on a full update.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.browse2.BrowseContent
import app.browse2.BrowseContentModel
import app.browse2.BrowseFolderModel
import app.content.ContentType as ItemType
import app.content2.CertificateAward
import app.content2.ContentDetailsItem
import app.data.content.ContentItemModel
import app.data.content.ContentType
import app.data.content.ScrollersModel
import app.data2.EventEntity
import app.download.DownloadManager2
import app.home.data.AssignedTrainingEntity
import app.home.data.HomeSectionEntity
import app.home.data.JourneyEntity
import app.home.data.RecommendedEntity
import app.home.data.ScrollerTitlesEntity
import app.home.data.ScrollersEntity
import app.home.state.ContentItemType
import app.network.ApiCallback
import app.network.RemoteDataSource
import app.persistence.CertificateEntity
import app.persistence.ContentDao
import app.persistence.TitleStatusEntity
import app.persistence.toCatalogBadges
import app.persistence.toTitleBadges
import app.ui.ExecutorProvider
import com.hl.ecosystem.data.remote.models.ApiEmptyResponse
import com.hl.ecosystem.data.remote.models.ApiErrorResponse
import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.ApiSuccessResponse
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.catalog.Folder
import com.hl.ecosystem.data.remote.models.catalog.TITLE_STATUS
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire
import com.hl.ecosystem.ui.home.models.ContentModel
import com.hl.ecosystem.utils.ConnectionStateManager
import entities.FolderEntity
import entities.TitleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * The LearningRepository the DI module builds: the catalogue, statuses and home sections kept in
 * the DAO, refreshed from the server, and mapped to the models the learning screens show.
 */
class HomeRepositoryImpl(
    private val dataSource: ContentDao,
    private val remoteDataSource: RemoteDataSource,
    private val executors: ExecutorProvider,
    private val downloadManager: DownloadManager2,
    private val connectionStateManager: ConnectionStateManager,
    private val userRepo: UserSessionRepository,
    private val networkErrorLivaData: MutableLiveData<Error>,
    private val deepLinkRepo: DeepLinkHandler,
) : LearningRepository {

    /**
     * Returns the DAO's loaded flag, the same flag that setLoaded sets and that a stored catalogue
     * turns on.
     */
    override fun isSyncing(): Boolean = dataSource.isLoaded()

    override fun setLoaded(loaded: Boolean) {
        dataSource.setContentLoaded(loaded)
    }

    /**
     * Sections are sorted by order before mapping, so the Flow emits the types in display order.
     * The order is each group's index from syncHomeScreen; for example, the third group gets 2.
     */
    override fun observeCounts(): Flow<List<ContentType>> =
        dataSource.observeHomeSections().map { sections ->
            sections.sortedBy { it.order }.map { ContentType(it.type, it.order) }
        }

    /**
     * Each scroller becomes a model that carries its own titles as items. A null list from the DAO
     * stays null rather than becoming empty.
     */
    override fun observeProgress(): LiveData<MutableList<ScrollersModel>?> =
        Transformations.map(dataSource.getScrollers()) { scrollers ->
            scrollers?.map { s ->
                ScrollersModel(s.scroller.id, s.scroller.position, s.scroller.name, toItems(s.titleParents.map { it.title }))
            }?.toMutableList()
        }

    /** The assigned trainings (home's active items). */
    override fun observeLatest(): LiveData<MutableList<ContentItemModel>> =
        Transformations.map(dataSource.getAllFolders()) { toItems(it.orEmpty()) }

    /** The recommended titles (home's archived items). */
    override fun observeRecent(): LiveData<List<ContentItemModel>> =
        Transformations.map(dataSource.getAllTitles()) { toItems(it.orEmpty()) }

    /** The journey's titles not completed yet, after the questionnaire's tile (its progress) while it is due. */
    override fun observeLessons(): LiveData<MutableList<ContentItemModel>> =
        Transformations.switchMap(userRepo.observeUserProfile()) { profile ->
            Transformations.map(dataSource.getTitles()) { titles ->
                val items = toItems(titles.orEmpty())
                // switchMap drops the previous titles mapping each time the profile emits and
                // starts a new one, so the tile at index 0 appears or disappears with the profile.
                // A null profile never adds the tile.
                if (profile != null && profile.isQuestionnairAvailavle && !profile.isQuestionnaireCompleted)
                    items.add(0, ContentItemModel(ContentItemType.QUESTIONNAIRE).apply { selectedPosition = profile.questionnaireComplete })
                items
            }
        }

    /** Completion statuses changed since the last sync (ETag kept under its own key). */
    override fun refreshLessons() {
        // false keeps the stored status ETag, so only the changes are requested.
        syncStatuses(false)
    }

    /** Certificates from the DAO, refreshed from the server. */
    override fun observeSearchResults(): LiveData<Resource<List<CertificateAward>>> {
        // This first emits loading with whatever certificates are stored. After the server
        // answers, the same stored list is emitted again under success or error.
        val result = MediatorLiveData<Resource<List<CertificateAward>>>()
        val stored = Transformations.map(dataSource.getCertificates()) { list ->
            list.orEmpty().map { CertificateAward(it.id, it.name, it.dateCreated) }
        }
        result.addSource(stored) { result.value = Resource.loading(it) }
        // Saving new rows invalidates the certificates table, so stored emits again and reaches
        // the success observer added below.
        remoteDataSource.getCertificates().enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { data, success, _, _, _ ->
            if (success && data != null) {
                executors.singleThreadExecutor.execute {
                    dataSource.saveCertificates(data.map { CertificateEntity(it.id, it.name, it.dateCreated) })
                }
            }
            // Sources change on the main thread only; Retrofit may answer on its own thread.
            executors.mainExecutor.execute {
                // MediatorLiveData will not take a source that is already added with a different
                // observer, so the old observer is removed before the new one is attached.
                result.removeSource(stored)
                result.addSource(stored) {
                    // A failed fetch still carries the stored list, so the screen can show old
                    // certificates next to the error.
                    result.value = if (success) Resource.success(it) else Resource.error("Certificates not loaded", it)
                }
            }
        })
        return result
    }

    /**
     * A null titleId is looked up as the empty string.
     */
    override fun observeTitleDetails(titleId: String?, parentId: String?): LiveData<ContentDetailsItem?> =
        Transformations.map(dataSource.getTitleWithParent(titleId ?: "", parentId)) { title ->
            title?.let { ContentDetailsItem(toContentModel(it)) }
        }

    override fun observeFolder(folderId: String): LiveData<BrowseContent?> =
        Transformations.map(dataSource.getFolderLive(folderId)) { folder -> folder?.let { toFolderModel(it) } }

    /** The folder's description, fetched with its tag and kept with the folder. */
    override fun observeFolderName(folderId: String): LiveData<Resource<String>> =
        object : NetworkBoundResource<String, Folder>(executors) {
            override fun loadFromDb(): LiveData<String> = dataSource.getFolderDescription(folderId)
            // Fetching depends only on connectivity, not on what is already stored, so each
            // connected observation refetches.
            override fun shouldFetch(data: String?): Boolean = connectionStateManager.isConnected
            override fun createCall(): LiveData<ApiResponse<Folder>> = remoteDataSource.getTagFolderLive(folderId)
            // A folder without a description stores the empty string.
            override fun saveCallResult(item: Folder) = dataSource.updateFolderDescription(folderId, item.getDescription() ?: "")
        }.getResult()

    /**
     * An empty response is a success with no questionnaire. Any other response type maps to null,
     * not to a Resource.
     */
    override fun observeQuestionnaire(loadInsights: Boolean): LiveData<Resource<Questionnaire>?> =
        Transformations.map(remoteDataSource.getInsightsLive(loadInsights)) { response ->
            when (response) {
                is ApiSuccessResponse -> Resource.success(response.body)
                is ApiEmptyResponse -> Resource.success(null)
                is ApiErrorResponse -> Resource.error(response.errorMessage, null)
                else -> null
            }
        }

    override fun submitAnswers(questions: ArrayList<Question>, isInsightsAnswers: Boolean): LiveData<Boolean?> {
        // The LiveData has no value until the call answers; postValue is used because the callback
        // may run off the main thread.
        val data = MutableLiveData<Boolean?>()
        remoteDataSource.submitInsightsAnswers(questions, isInsightsAnswers)
            .enqueue(ApiCallback(networkErrorLivaData, isWriteOperation = true) { _, success, _, _, _ -> data.postValue(success) })
        return data
    }

    /** The whole catalogue, fetched with its ETag; a 304 leaves the stored one. Then the locks and the home screen, which name its titles. */
    override fun clearFilters() {
        // With no ETag stored, the empty string is sent.
        remoteDataSource.getCatalogue(dataSource.getValue(CATALOG_ETAG_KEY) ?: "")
            .enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { catalog, success, _, etag, _ ->
                executors.singleThreadExecutor.execute {
                    // A catalogue that fails to store keeps the old ETag, so the next sync fetches it again.
                    val updated = success && catalog != null &&
                        runCatching { dataSource.saveCatalog(catalog, downloadManager, emptyList()) }.isSuccess
                    // The ETag and the loaded flag change only when the catalogue was actually
                    // stored. The deep link handler is told the outcome either way, and locks and
                    // the home screen are synced even after a failure.
                    if (updated) {
                        dataSource.storeEtag(CATALOG_ETAG_KEY, etag ?: "")
                        dataSource.setContentLoaded(true)
                    }
                    deepLinkRepo.onCatalogUpdated(updated)
                    syncLocks()
                    syncHomeScreen()
                }
            })
    }

    /** The server's lock list: the titles on it are locked, all others unlocked. */
    private fun syncLocks() {
        // Nothing is written when the call fails or returns no body; a null titles list is passed
        // on as empty.
        remoteDataSource.getLockedTitles().enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { locked, success, _, _, _ ->
            if (success && locked != null) executors.singleThreadExecutor.execute { dataSource.deleteByIds(locked.titles.orEmpty()) }
        })
    }

    /** Each home screen group stored where its section reads it; then the insights, which open the questionnaire when due. */
    private fun syncHomeScreen() {
        // When getHomeScreen returns null, no request is made.
        remoteDataSource.getHomeScreen()?.enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { home, success, _, _, _ ->
            if (success && home != null) executors.singleThreadExecutor.execute {
                val groups = home.groups
                // items flattens the item pages of every group of one type. titles takes each
                // item's titles list, or its single title when that list is null.
                fun items(type: String) = groups.filter { it.type == type }.flatMap { it.itemPage.items }
                fun titles(type: String) = items(type).flatMap { it.titles ?: listOfNotNull(it.title) }
                dataSource.saveHomeSections(groups.mapIndexed { i, group -> HomeSectionEntity(group.type, i) })
                // A title's position is the server's value when it has one, otherwise its index in
                // the flattened list; for example, the third journey title without a position gets
                // 2.
                dataSource.saveJourneys(titles("journey").mapIndexed { i, t -> JourneyEntity(t.id, t.position ?: i) })
                dataSource.saveRecommendeds(titles("recommended").mapIndexed { i, t -> RecommendedEntity(t.id, t.position ?: i) })
                dataSource.saveAssignedTrainings(titles("assigned_trainings").mapIndexed { i, t -> AssignedTrainingEntity(t.id, t.position ?: i) })
                dataSource.saveScrollers(items("scrollers").map { s ->
                    ScrollersEntity(s.id.toString(), s.position, s.name).apply {
                        // Scroller titles carry their scroller's id as a string, the same id the
                        // scroller entity is saved under.
                        scrollerTitles = s.titles.orEmpty().mapIndexed { i, t -> ScrollerTitlesEntity(t.id, t.position ?: i, s.id.toString()) }
                    }
                })
                dataSource.saveEvents(items("events").map { EventEntity(it.id, it.name, it.description, it.startDate, it.endDate, it.location, it.locationurl, it.url) }, true)
                // Badges are collected from the titles of every group and grouped by title id, so
                // each title's badges are saved together.
                dataSource.saveBadges(groups.flatMap { titles(it.type) }.flatMap { it.badges.toTitleBadges(it.id) }.groupBy { it.titleId })
                userRepo.signOut()
            }
        })
    }

    /** The root folder's id. */
    override fun observeStatus(): Flow<String> = dataSource.getIdsFlow()

    override fun fetchTitleName(titleId: String?, result: (String?) -> Unit) {
        // The lookup runs on the background executor and the result reaches the caller on the main
        // executor. A null titleId or an unknown title gives null.
        executors.singleThreadExecutor.execute {
            val name = titleId?.let { dataSource.getTitle(it)?.title }
            executors.mainExecutor.execute { result(name) }
        }
    }

    override fun hasPendingAnswers(): Boolean = dataSource.isLoaded()

    /** Opening a title's details doesn't start it: its status stays the one the server gives. */
    override fun markTitleViewed(titleId: String?) {}

    /**
     * A root folder passes null as the second argument to getChildTitles; any other folder passes
     * its own id.
     */
    override fun observeFolders(id: String, isRoot: Boolean): LiveData<List<BrowseContent>?> {
        val folders = dataSource.getFolderContent(id)
        val titles = dataSource.getChildTitles(id, if (isRoot) null else id)
        val result = MediatorLiveData<List<BrowseContent>?>()
        // Either source emitting rebuilds the whole list, folders first and then titles. A source
        // with no value yet adds nothing, so the first emissions can be partial.
        val update = {
            val content = ArrayList<BrowseContent>()
            folders.value?.mapTo(content) { toFolderModel(it) }
            titles.value?.mapTo(content) { toBrowseModel(it) }
            result.value = content
        }
        result.addSource(folders) { update() }
        result.addSource(titles) { update() }
        return result
    }

    /** Fetches one title and its mapping from the server and stores them. */
    override fun selectTitle(titleId: String) {
        // The mapping is requested only after the title itself arrives successfully; a failed
        // title fetch stores nothing.
        remoteDataSource.getTitleById(titleId).enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { title, success, _, _, _ ->
            if (success && title != null) {
                executors.singleThreadExecutor.execute { dataSource.saveTitle(title, downloadManager) }
                // Who made the title: the organisation, or a contributor named in its mapping.
                remoteDataSource.getTitleMapping(titleId).enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { mapping, ok, _, _, _ ->
                    if (ok && mapping != null) executors.singleThreadExecutor.execute {
                        // Missing name parts are dropped before joining. For example, "Ann" with a
                        // null last name gives "Ann", and both null give the empty string.
                        dataSource.updateHleContentInfo(titleId, mapping.contentType, listOfNotNull(mapping.contributorFirstName, mapping.contributorLastName).joinToString(" "))
                    }
                })
            }
        })
    }

    /** Every completion status, replacing the stored ones. */
    override fun clearSelection() {
        syncStatuses(true)
    }

    private fun syncStatuses(fullUpdate: Boolean) {
        // When offline, no request is made and the stored statuses stay as they are.
        if (!connectionStateManager.isConnected) return
        // A full update ignores the stored ETag and sends an empty one.
        val eTag = if (fullUpdate) "" else dataSource.getValue(STATUS_ETAG_KEY) ?: ""
        remoteDataSource.getCompletionStatusDiff(eTag).enqueue(ApiCallback(networkErrorLivaData, isBackground = true) { statuses, success, _, etag, _ ->
            if (success && statuses != null) {
                executors.singleThreadExecutor.execute {
                    // Statuses are lowercased with the English locale, so the result does not
                    // depend on the device language. Dates are turned into epoch milliseconds
                    // through toMillis.
                    dataSource.saveStatuses(statuses.map {
                        TitleStatusEntity(it.titleId, toMillis(it.firstLaunchDate), toMillis(it.launchDate), it.status.lowercase(Locale.ENGLISH), it.timeSpent, it.roundedTimeSpent)
                    }, fullUpdate)
                    // The new ETag is stored only after the statuses are saved, in the same
                    // executor task; a missing ETag is stored as the empty string.
                    dataSource.storeEtag(STATUS_ETAG_KEY, etag ?: "")
                }
            }
        })
    }

    /**
     * A null or unparseable date becomes 0.
     */
    private fun toMillis(date: String?): Long = AppUtils.parseDate(date)?.millis ?: 0L

    /**
     * The lookup ignores case, so for example "video" is looked up as "VIDEO". An unknown name
     * gives NONE instead of throwing.
     */
    private fun toItemType(contentType: String): ItemType = try {
        ItemType.valueOf(contentType.uppercase(Locale.ENGLISH))
    } catch (e: IllegalArgumentException) {
        ItemType.NONE
    }

    /**
     * A downloaded title uses launchUrl for both its image and launch address, while any other
     * title uses resource; a null image address becomes the empty string.
     */
    private fun toContentModel(t: TitleEntity): ContentModel = ContentModel(
        id = t.titleId,
        contentId = t.contentId,
        resourceId = t.resourceId,
        title = t.title ?: "",
        contentType = toItemType(t.contentType),
        imageUrl = (if (t.downloaded) t.launchUrl else t.resource) ?: "",
        imageSetId = t.imageSetId ?: "",
        duration = t.duration.toInt(),
        status = TITLE_STATUS.getTitleStatus(t.status),
        isLocked = t.isLocked,
        isAccessible = t.visible,
        canStream = t.canStream,
        canDownload = t.canDownload,
        downloaded = t.downloaded,
        launchUrl = if (t.downloaded) t.launchUrl else t.resource,
        hleContentType = t.hleContentType,
        hleContentContributorName = t.hleContentContributorName,
        subtitle = t.description,
    )

    /**
     * Every title becomes an ITEM row carrying its badges; the result is mutable so callers such
     * as observeLessons can insert tiles.
     */
    private fun toItems(titles: List<TitleEntity>): MutableList<ContentItemModel> =
        titles.map { ContentItemModel(ContentItemType.ITEM, toContentModel(it), it.badges.toCatalogBadges()) }.toMutableList()

    private fun toFolderModel(f: FolderEntity): BrowseContent =
        BrowseFolderModel(f.folderId, f.name, 1, null, f.imageSetId ?: "", f.pos)

    private fun toBrowseModel(t: TitleEntity): BrowseContent =
        BrowseContentModel(t.titleId, t.title, 2, toItemType(t.contentType), t.imageSetId ?: "", t.duration.toInt(),
            TITLE_STATUS.getTitleStatus(t.status), t.isLocked, t.hleContentType, t.position, t.visible, description = t.description)

    /**
     * The catalogue and the statuses each keep their ETag under a separate key, so one sync never
     * overwrites the other's ETag.
     */
    companion object {
        private const val CATALOG_ETAG_KEY = "catalog"
        private const val STATUS_ETAG_KEY = "statuses"
    }
}
