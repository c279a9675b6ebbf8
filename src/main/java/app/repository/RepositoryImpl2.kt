/*
 * Implements EventRepository by combining a local ContentDao with a RemoteDataSource. The two
 * sync-style methods run requests with execute(), return early when no user is logged in, and
 * write results straight to the DAO. The observe methods return LiveData in one of two ways: they
 * map DAO queries, or they build a NetworkBoundResource that reads the database, fetches whenever
 * connected and saves the response. Status changes send a request first and write the new status
 * locally only after the callback reports success; those writes are posted to the single-thread
 * executor. Companion functions convert network models, entities and UI models, and parse date
 * strings as UTC.
 */
package app.repository

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import app.browse2.BrowseContentModel

import com.hl.ecosystem.data.remote.models.ApiErrorResponse
import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.data.remote.models.Participant
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.catalog.TITLE_STATUS
import com.hl.ecosystem.data.remote.models.event.Event
import com.hl.ecosystem.data.remote.models.event.EventTitles
import com.hl.ecosystem.data.remote.models.event.Events
import com.hl.ecosystem.data.remote.models.notification.EventsNotification
import com.hl.ecosystem.data.remote.models.notification.Notification
import com.hl.ecosystem.data.remote.models.notification.NtfRequest
import com.hl.ecosystem.utils.ConnectionStateManager

import app.content.ContentType

import app.data2.EventEntity
import app.data2.EventTitlesEntity

import participants.ParticipantEntity

import entities.TitleEntity

import app.events.Event2
import app.events.EventItem

import event.EventListItem

import app.data.model.ItemModel
import app.data.model.NotificationItem

import app.network.ApiCallback
import app.network.RemoteDataSource

import events.notification.EventsNotificationEntity as EventNotificationEntity

import event.Participant2

import app.persistence.ContentDao
import app.persistence.EventOwnerEntity
import app.persistence.NotificationEntity

import app.data.content.TrainerContentModel

import app.ui.ExecutorProvider
import app.ui.NullLiveData

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Network errors from callbacks are passed to networkErrorLivaData by ApiCallback. Database
 * writes triggered by callbacks are posted to executors.singleThreadExecutor instead of running on
 * the callback thread.
 */
class RepositoryImpl2(
    private val dataSource: ContentDao,
    private val executors: ExecutorProvider,
    private val remoteDataSource: RemoteDataSource,
    private val connectionStateManager: ConnectionStateManager,
    private val userRepo: UserSessionRepository,
    private val networkErrorLivaData: MutableLiveData<Error>
) : EventRepository {

    /**
     * Runs the request on the calling thread through execute(). A successful response that has a
     * body is converted and written with saveEventList.
     */
    override fun syncEvents() {
        if (!userRepo.isLoggedIn()) return

        try {
            val response = remoteDataSource.getContributorEvents().execute()
            if (response.isSuccessful && response.body() != null) {
                val events = response.body()!!
                dataSource.saveEventList(convertEvents(events))
            }

            // A 404 response clears stored data through deleteAll. A 404 is never successful, so
            // it never also reaches the save branch above.
            if (response.code() == 404) {
                dataSource.deleteAll()
            }
        } catch (e: IOException) {
            Log.e("RepositoryImpl", "call failed: loadContributorEvents ")
        }
    }

    override fun clearEvents() {
        if (!userRepo.isLoggedIn()) return
        try {
            // Both requests are executed before anything is written, so an IOException from either
            // one means neither result is saved.
            val notificationResp = remoteDataSource.getNotifications().execute()
            val eventNotificationsResp = remoteDataSource.getNotificationEvents().execute()

            // Event notifications are saved first, and general notifications are replaced after
            // that. Each write depends only on its own response being successful.
            if (eventNotificationsResp.isSuccessful) {
                dataSource.saveNotifications(transformEventsNotifications(eventNotificationsResp.body()!!))
            }
            if (notificationResp.isSuccessful) {
                dataSource.replaceNotifications(transformNotificationItems(notificationResp.body()?.notifications!!))
            }
        } catch (e: IOException) {
            Log.e("RepositoryImpl", "call failed: loadNotificatioinsListSync ")
        }
    }

    /**
     * Returns a LiveData that receives the request's success flag once the callback runs. On
     * success, it also starts the contact status request and, on the executor, updates the
     * notification linked to this request id.
     */
    override fun observeRegistration(id: String, status: String, requestparameter: String): LiveData<Boolean?> {
        val data = MutableLiveData<Boolean?>()
        remoteDataSource.updateRequestStatus(id, status).enqueue(
            ApiCallback(networkErrorLivaData) { _, success, _, _, _ ->
                if (success) {
                    // Starts a separate request whose result is only logged. It is not awaited, so
                    // its outcome does not affect the flag posted below.
                    updateContactStatus(requestparameter, status)
                    executors.singleThreadExecutor.execute {
                        val ntf = dataSource.getNotificationByRequest(id)
                        // updateStatus writes "acknowledged" locally only after its own request
                        // succeeds, so that write can land later. The updateNotificationStatus
                        // call on the next line runs right away, whatever that result turns out to
                        // be.
                        if (ntf != null) updateStatus(ntf.id, "acknowledged")
                        dataSource.updateNotificationStatus(id, status)
                    }
                }
                // Posted for both success and failure, and possibly before the executor work above
                // has finished.
                data.postValue(success)
            }
        )
        return data
    }

    override fun setEventStatus(eventId: Int, status: String) {
        // Moved onto the executor because applyNotificationStatus reads the DAO synchronously
        // before sending its request.
        executors.singleThreadExecutor.execute {
            applyNotificationStatus(eventId, status)
        }
    }

    override fun observeEventDetails(eventId: Int): LiveData<EventItem?> {
        // Re-emits whenever the stored row changes. Dates are parsed with an explicit pattern, and
        // a null row maps to null.
        return Transformations.map(dataSource.getEventLive(eventId)) {
            transformCorporateEvent("yyyy-MM-dd'T'HH:mm:ss", it)
        }
    }

    override suspend fun countUpcoming(): Int {
        return dataSource.getCount()
    }

    /**
     * Maps each emission of the stored notifications into UI items. The image paths are split by
     * transformNotifications.
     */
    override fun observeAllEvents(): LiveData<List<NotificationItem>> {
        return Transformations.map(dataSource.getNotifications()) { transformNotifications(it) }
    }

    override fun observeEventList(eventId: Int): LiveData<List<Participant2>?> {
        return Transformations.map(dataSource.getEventParticipants(eventId)) { transformParticipantModels(it) }
    }

    override fun observeEventCount(): LiveData<Int> {
        return dataSource.getUnreadCount()
    }

    override fun observeEventAttendees(eventId: Int): LiveData<List<BrowseContentModel>?> {
        return Transformations.map(dataSource.getEventTitles(eventId)) { transformEventTitles(it) }
    }

    /**
     * Sends the status to the server. The local row changes only when the callback reports
     * success, and that write runs on the executor so the DAO is not touched on the callback
     * thread.
     */
    override fun updateStatus(itemId: Int, status: String) {
        remoteDataSource.updateNotificationStatus(itemId, status).enqueue(
            ApiCallback(networkErrorLivaData, true, false, 404) { _, success, _, _, _ ->
                executors.singleThreadExecutor.execute {
                    if (success) {
                        dataSource.updateItemStatus(itemId, status)
                    }
                }
            })
    }

    override fun observeEvents(): LiveData<List<EventItem>> {
        return Transformations.map(dataSource.getEvents(0, true)) { transformEvents(it) }
    }

    override fun observeSchedule(): LiveData<List<TrainerContentModel>?> {
        // Returns NullLiveData.create() and does not read the DAO or the network.
        return NullLiveData.create()
    }

    override fun observeEventResource(id: Int): LiveData<Resource<Event2?>> {
        // The database source is read first. Since shouldFetch depends only on connectivity, a
        // network refresh follows whenever the device is connected, even when a cached event
        // exists.
        return object : NetworkBoundResource<Event2?, Event>(executors) {

            override fun loadFromDb(): LiveData<Event2?> {
                return Transformations.map(dataSource.getEvent(id), fun(input: EventEntity?): Event2? {
                    // A missing row yields null rather than an Event2 with empty fields.
                    if (input == null) return null
                    // Date fields go through the ISO parser, while startTime and endTime use the
                    // "HH:mm:ss" pattern. For example, "14:30:00" becomes a LocalDateTime whose
                    // time is 14:30.
                    return Event2(
                        input.id,
                        parseDate(input.startDate),
                        parseDate(input.endDate),
                        input.description,
                        input.name,
                        input.location,
                        input.type,
                        input.url,
                        parseDate(input.dateCreated),
                        parseDate(input.dateModified),
                        input.imageFileName ?: "",
                        input.locale,
                        input.contributorfirstname ?: "",
                        input.contributorlastname ?: "",
                        parseDate(input.startTime, "HH:mm:ss"),
                        parseDate(input.endTime, "HH:mm:ss")
                    )
                })
            }

            override fun shouldFetch(data: Event2?): Boolean {
                return connectionStateManager.isConnected
            }

            override fun createCall(): LiveData<ApiResponse<Event>> {
                return remoteDataSource.getEventLive(id)
            }

            override fun saveCallResult(item: Event) {
                // For events with type 2, participants are fetched in their own request. That
                // request is started before the event row is saved and completes independently of
                // it.
                if (item.type == 2) {
                    fetchParticipants(id)
                }
                // Unlike convertEvents, this entity also carries the contributor first and last
                // names.
                val itemEntity = EventEntity(
                    item.id,
                    item.name,
                    item.description,
                    item.startDate,
                    item.endDate,
                    item.location,
                    item.locationurl,
                    item.url,
                    false,
                    item.userId,
                    item.type,
                    item.startTime,
                    item.endTime,
                    item.dateCreated,
                    item.dateModified,
                    item.imageFileName,
                    item.locale,
                    item.contributorfirstname,
                    item.contributorlastname,
                )
                dataSource.saveEvent(itemEntity)
                // The owner row repeats the event id and the contributor names, stored separately
                // from the event entity.
                dataSource.saveEventOwner(
                    EventOwnerEntity(
                        item.id,
                        item.contributorfirstname,
                        item.contributorlastname
                    )
                )
            }
        }.getResult()
    }

    /**
     * Suppressed because null is posted when the request fails or returns no body.
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun observeEventById(id: String): LiveData<ItemModel?> {
        // No sources are added to this MediatorLiveData; it only receives the single postValue
        // from the callback.
        val data = MediatorLiveData<ItemModel?>()
        remoteDataSource.getNotificationRequest(id).enqueue(
            ApiCallback(networkErrorLivaData) { request, success, _, _, _ ->
                val item =
                    if (success && request != null) transformNtfRequest(request) else null
                data.postValue(item)
            })
        return data
    }

    /**
     * Loads stored events filtered through getEventsByType(type) and converts them with
     * transformToContributorEvents. A fetch runs whenever the device is connected.
     */
    override fun observeEventsByType(type: Int): LiveData<Resource<List<EventListItem>>> {
        return object : NetworkBoundResource<List<EventListItem>, List<Event>>(executors) {

            override fun loadFromDb(): LiveData<List<EventListItem>> {
                return Transformations.map(dataSource.getEventsByType(type)) {
                    return@map transformToContributorEvents(it)
                }
            }

            override fun shouldFetch(data: List<EventListItem>?): Boolean {
                return connectionStateManager.isConnected
            }

            override fun createCall(): LiveData<ApiResponse<List<Event>>> {
                return remoteDataSource.getEventListLive()
            }

            override fun saveCallResult(item: List<Event>) {
                // The full fetched list is saved without any filtering by type here.
                dataSource.saveEventList(convertEvents(item))
            }
        }.getResult()
    }

    /**
     * Uses the no-argument getEventsByType() query and maps rows with transformEvents. The network
     * response is an Events wrapper rather than a plain list.
     */
    override fun observePending(): LiveData<Resource<List<EventListItem>>> {
        return object : NetworkBoundResource<List<EventListItem>, Events>(executors) {

            override fun loadFromDb(): LiveData<List<EventListItem>> {
                return Transformations.map(dataSource.getEventsByType()) { transformEvents(it) }
            }

            override fun shouldFetch(data: List<EventListItem>?): Boolean {
                return connectionStateManager.isConnected
            }

            override fun createCall(): LiveData<ApiResponse<Events>> {
                return remoteDataSource.getEventsLive()
            }

            override fun onFetchFailed(response: ApiErrorResponse<Events>) {
                // Failures here are reported by posting an Error built from the response message,
                // not through an ApiCallback.
                networkErrorLivaData.postValue(Error("call failed: " + response.errorMessage))
            }

            override fun saveCallResult(item: Events) {
                // Only the first nine entity fields are filled from each event; the ninth is
                // always false. The two flags passed to saveEvents are fixed at true and false.
                dataSource.saveEvents(item.events.map(fun(event: Event): EventEntity {
                    return EventEntity(
                        event.id,
                        event.name,
                        event.description,
                        event.startDate,
                        event.endDate,
                        event.location,
                        event.locationurl,
                        event.url,
                        false
                    )
                }), true, false)
            }
        }.getResult()
    }

    /**
     * On success, every stored id that currently has the old status is switched to newStatus. The
     * id lookup and the update run together in a single executor task.
     */
    override fun changeStatus(status: String, newStatus: String) {
        remoteDataSource.updateStatus(newStatus).enqueue(
            ApiCallback(networkErrorLivaData, true, false, 404) { _, success, _, _, _ ->
                executors.singleThreadExecutor.execute {
                    if (success) {
                        executors.singleThreadExecutor.execute {
                            val ids = dataSource.getIdsByStatus(status)
                            dataSource.updateStatusByIds(ids, newStatus)
                        }
                    }
                }
            }
        )
    }

    /**
     * Fetches the titles of an event. When the list is non-empty, it stores one event-title link
     * per title and updates the titles as type-id pairs. A null or empty list writes nothing.
     */
    override fun deleteEvent(eventId: Int){
        remoteDataSource.getEventTitles(eventId).enqueue(
            ApiCallback(networkErrorLivaData){titles: EventTitles?, success, _, _, _ ->
                if(success && titles != null){
                    val titleItems = titles.titles
                    if(titleItems != null && titleItems.isNotEmpty()){
                        executors.singleThreadExecutor.execute {
                            // Builds one EventTitlesEntity per returned title, each tied to this
                            // eventId.
                            val eventTitlesLink: MutableList<EventTitlesEntity> =  ArrayList<EventTitlesEntity>()
                            for (title in titleItems) {
                                eventTitlesLink.add(EventTitlesEntity( eventId, title.id))
                            }
                            dataSource.saveEventTitles(eventTitlesLink, eventId )
                            // Each title becomes a Pair of its type and id, collected into an
                            // ArrayList for updateTitles.
                            dataSource.updateTitles( titleItems
                                .mapTo(ArrayList()) { it.type to it.id })
                        }
                    }
                }

            })
    }

    /**
     * Runs on the executor, called from setEventStatus. If the event is not stored locally, no
     * request is sent.
     */
    private fun applyNotificationStatus(docId: Int, status: String) {
        val event = dataSource.getEventById(docId)
        if (event != null) {
            remoteDataSource.updateNotificationStatus(event.id, status).enqueue(
                ApiCallback(
                    networkErrorLivaData,
                    true,
                    false,
                    404
                ) { _, success, _, _, _ ->
                    executors.singleThreadExecutor.execute {
                        if (success) {
                            // The stored status changes only after the server accepts it, and the
                            // write is posted back to the executor.
                            dataSource.updateStatus(event.id, status)

                        }
                    }
                }
            )
        }

    }

    /**
     * Fire-and-forget request; a failure is logged and nothing else changes.
     */
    private fun updateContactStatus(requestParameter: String, status: String) {
        remoteDataSource.updateContactStatus(requestParameter, status)
            .enqueue(ApiCallback(networkErrorLivaData) { _, success, _, _, _ ->
                if (!success) Log.e("RepositoryImpl", "call failed: updateContactStatus ")
            })
    }

    /**
     * Saves the fetched participants under docId on the executor. It is skipped when the request
     * fails or returns no body.
     */
    private fun fetchParticipants(docId: Int) {
        remoteDataSource.getEventParticipants(docId).enqueue(
            ApiCallback(networkErrorLivaData) { participants, success, _, _, _ ->
                if (success && participants != null) {
                    executors.singleThreadExecutor.execute {
                        dataSource.saveEventParticipants(
                            transformParticipants(participants, docId),
                            docId
                        )
                    }
                }
            })
    }

    companion object {

        /**
         * Maps stored titles to browse models. The third argument is always 2, and a null
         * imageSetId becomes "".
         */
        private fun transformEventTitles(input: List<TitleEntity>): List<BrowseContentModel> {
            return input.map {
                BrowseContentModel(
                    it.titleId,
                    it.title,
                    2,
                    // Unknown content types fall back to NONE
                    try {
                        // Uppercased with Locale.ENGLISH so the enum lookup does not depend on the
                        // device locale. For example, "video" is looked up as "VIDEO".
                        ContentType.valueOf(it.contentType.uppercase(Locale.ENGLISH))
                    } catch (e: IllegalArgumentException) {
                        ContentType.NONE
                    },
                    it.imageSetId ?: "",
                    it.duration.toInt(),
                    TITLE_STATUS.getTitleStatus(it.status),
                    it.isLocked,
                    it.hleContentType
                )
            }
        }

        /**
         * Returns null for a null or empty string. A non-empty pattern goes through
         * AppUtils.parseDate and is converted to UTC before dropping the zone; the default empty
         * pattern uses the ISO parser instead.
         */
        private fun parseDate(stringDate: String?, stringFormatter: String = ""): LocalDateTime? {
            if (TextUtils.isEmpty(stringDate)) {
                return null
            }
            return if (stringFormatter.isNotEmpty()) {
                AppUtils.parseDate(
                    stringDate!!,
                    arrayOf(stringFormatter)
                )?.withZone(
                    DateTimeZone.UTC
                )?.toLocalDateTime()
            } else {
                try {
                    // The ISO parser accepts a date with an optional time, so a value with only a
                    // date part yields midnight. Any parse exception is logged and turned into
                    // null.
                    LocalDateTime.parse(
                        stringDate!!,
                        ISODateTimeFormat.localDateOptionalTimeParser().withZone(DateTimeZone.UTC)
                    )
                } catch (e: Exception) {
                    Log.e(
                        "EventsNotification",
                        "Cannot parse date: $stringDate; formatter: $stringFormatter", e
                    )
                    null
                }
            }
        }

        private fun transformCorporateEvent(stringFormatter: String, input: EventEntity?): EventItem? {
            // Fields with no source in the entity are filled with 0 and "". Start and end dates
            // use the pattern the caller supplies.
            return if (input == null) null else EventItem(
                input.id,
                parseDate(input.startDate, stringFormatter),
                parseDate(input.endDate, stringFormatter),
                input.description,
                input.name,
                input.location,
                0,
                input.url,
                ""
            )
        }

        private fun transformEvents(source: List<EventEntity>): List<EventItem> {
            return source.map {
                // Both dates use the fixed "yyyy-MM-dd'T'HH:mm:ss" pattern. A string that does not
                // match it relies on AppUtils.parseDate's handling.
                EventItem(
                    it.id,
                    parseDate(it.startDate, "yyyy-MM-dd'T'HH:mm:ss"),
                    parseDate(it.endDate, "yyyy-MM-dd'T'HH:mm:ss"),
                    it.description,
                    it.name,
                    it.location,
                    0,
                    it.url,
                    ""
                )
            }
        }

        /**
         * Image paths are split at the first slash: "a/b.png" gives "a" and "b.png". A path
         * without a slash gives "" and the whole string, because substringAfter returns the input
         * when the delimiter is missing.
         */
        private fun transformNotifications(source: List<NotificationEntity>): MutableList<NotificationItem> {
            return source
                .map { it ->
                    val bannerImage = it.template.bannerImage ?: ""
                    NotificationItem(
                        it.id,
                        it.status,
                        AppUtils.parseDate(it.createdDate),
                        it.template.message,
                        if (it.template.image.contains("/")) it.template.image.substringBefore("/") else "",
                        it.template.image.substringAfter("/"),
                        it.template.requesttype?.lowercase() ?: "",
                        it.template.requestparameter ?: "",
                        if (bannerImage.contains("/")) bannerImage.substringBefore(
                            "/"
                        ) else "",
                        bannerImage.substringAfter("/")
                    )
                }.toMutableList()
        }

        private fun transformParticipantModels(
            source: List<ParticipantEntity>
        ): List<Participant2> {
            return source.map {
                // A null profile image name gives "" for both parts, and null names become "". For
                // example, "x/y.png" splits into "x" and "y.png".
                Participant2(
                    it.userId,
                    it.profileImageName?.substringBefore("/") ?: "",
                    it.profileImageName?.substringAfter("/") ?: "",
                    it.firstName ?: "",
                    it.lastName ?: ""
                )
            }
        }

        private fun transformNotificationItems(source: List<Notification>): MutableList<NotificationEntity> {
            return source.map {
                // Statuses are lowercased with Locale.ENGLISH before storage, so stored values do
                // not vary with the device locale.
                NotificationEntity(
                    it.id,
                    it.status.lowercase(Locale.ENGLISH),
                    it.createddate,
                    it.template
                )
            }.toMutableList()
        }

        private fun transformNtfRequest(source: NtfRequest): ItemModel {
            // The person, message and request fields are read from the nested requestJson, while
            // the id, status and created date come from the outer request.
            val request = source.requestJson
            return ItemModel(
                source.id,
                source.status,
                request.firstName,
                request.lastName,
                request.message,
                request.image,
                request.requesttype,
                request.requestparameter,
                AppUtils.parseDate(source.dateCreated),
            )
        }

        /**
         * The empty pattern sends the date fields through the ISO parser, while the start and end
         * times use "HH:mm:ss".
         */
        private fun transformToContributorEvents(events: List<EventEntity>): List<Event2> {
            return events.map {
                Event2(
                    it.id,
                    parseDate(it.startDate, ""),
                    parseDate(it.endDate, ""),
                    it.description,
                    it.name,
                    it.location,
                    it.type,
                    it.url,
                    parseDate(it.dateCreated, ""),
                    parseDate(it.dateModified, ""),
                    it.imageFileName ?: "",
                    it.locale,
                    it.contributorfirstname ?: "",
                    it.contributorlastname ?: "",
                    parseDate(it.startTime, "HH:mm:ss"),
                    parseDate(it.endTime, "HH:mm:ss")
                )
            }
        }

        private fun convertEvents(source: List<Event>): List<EventEntity> {
            // Contributor names are not copied here, unlike the entity saved in
            // observeEventResource. The ninth field is always false.
            return source.map {
                EventEntity(
                    it.id,
                    it.name,
                    it.description,
                    it.startDate,
                    it.endDate,
                    it.location,
                    it.locationurl,
                    it.url,
                    false,
                    it.userId,
                    it.type,
                    it.startTime,
                    it.endTime,
                    it.dateCreated,
                    it.dateModified,
                    it.imageFileName,
                    it.locale
                )
            }
        }

        private fun transformParticipants(
            source: List<Participant>,
            itemId: Int
        ): List<ParticipantEntity> {
            // Only one leading slash is removed: "/x/y.png" is stored as "x/y.png".
            // transformParticipantModels later splits that into "x" and "y.png".
            return source.map {
                ParticipantEntity(
                    it.userId,
                    itemId,
                    it.profileImageName?.removePrefix("/"),
                    it.firstName,
                    it.lastName
                )
            }
        }

        private fun transformEventsNotifications(source: List<EventsNotification>):
                MutableList<EventNotificationEntity> {
            // Lowercases each status with Locale.ENGLISH and keeps the event id and type so each
            // notification stays linked to its event.
            return source.map {
                EventNotificationEntity(
                    it.id,
                    it.status.lowercase(Locale.ENGLISH),
                    it.createdDate,
                    it.eventId,
                    it.eventType
                )
            }.toMutableList()
        }
    }
}
