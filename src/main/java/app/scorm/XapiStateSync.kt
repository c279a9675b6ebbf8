package app.scorm

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.state.LocalState
import app.state.StateStore
import com.evtelix.content.tincan.DocumentContentProvider
import com.hl.ecosystem.data.remote.models.sync.StateChanged
import com.hl.ecosystem.data.remote.models.sync.StateError
import com.hl.ecosystem.data.remote.models.sync.StateToSync
import com.hl.ecosystem.data.remote.models.sync.TincanSyncObj
import java.nio.charset.StandardCharsets
import org.joda.time.DateTime
import tincan.AgentUtils
import xapi.Agent

/**
 * Build the updates to push to the LRS and server.
 * We expect the server to respond with what to
 * change, delete or update in the local database.
 */
class XapiStateSync (
                    private val agent: Agent,
                    private val context: Context,
                    private val prefs: SharedPreferences,
                    private val stateCollection: StateStore,
                    private val lrsUrl: String) {

    /**
     * Assigned only by buildRequest. requestSummary dereferences it with !!, so buildRequest must
     * run before requestSummary.
     */
    private var request: TincanSyncObj? = null

    /**
     * Map [LocalState] to [StateChanged], copying common fields
     * then convert to base64 and return [StateChanged]
     */
    private fun toStateChangedList(unsyncedState: List<LocalState>): ArrayList<StateChanged> {
        val stateList : ArrayList<StateChanged> = ArrayList()
        for (state in unsyncedState) {
            val newState = StateChanged()
            copyStateFields(state, newState)
            // This overwrites the registration that copyStateFields may have set just above.
            newState.registration = StateStore.nullIfDummy(state.registration)
            newState.contentType = state.contentItemType
            // The encoding is always reported as UTF-8, whatever the content bytes are.
            newState.contentEncoding = StandardCharsets.UTF_8.name()
            // DEFAULT adds a line break every 76 characters and a trailing newline. For example, 3
            // content bytes become 4 characters plus a newline.
            newState.contentBase64String = Base64.encodeToString(state.contents, Base64.DEFAULT)
            stateList.add(newState)
        }
        return stateList
    }

    /**
     * Convert [List] of [LocalState] items to
     * [ArrayList] of [StateToSync] items.
     */
    private fun toStateToSyncList(toDeletedStates: List<LocalState>): ArrayList<StateToSync> {
        val stateList : ArrayList<StateToSync> = ArrayList()
        for (e in toDeletedStates) {
            val item = StateToSync()
            copyStateFields(e, item)
            stateList.add(item)
        }
        return stateList
    }

    /**
     * Pull out the states to delete from the response and
     * delete these from the local database.
     */
    private fun applyDeletions(response: TincanSyncObj): Boolean {
        val statesDeleted = response.statesDeleted
        val operations = ArrayList<ContentProviderOperation>()
        for (deletedState in statesDeleted) {
        val querystring = StateStore.buildQueryString(
                deletedState.activityId,
                deletedState.stateId,
                AgentUtils.toJson(agent),
                deletedState.registration)
            val selectionArgs = arrayOf(querystring)
            operations.add(ContentProviderOperation
                    .newDelete(DocumentContentProvider.buildContentUri("/localState"))
                    .withSelection("querystring = ? ", selectionArgs)
                    .build())
        }
        // No batch is sent when the response lists nothing to delete.
        if (operations.size > 0) {
            try {
                context.contentResolver.applyBatch(DocumentContentProvider.getAuthority(), operations)
                Log.d("SYNC_XAPI_TAG", "finished State deletion applyBatch")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("SYNC_XAPI_TAG", "can not delete states: ", e)
                return false
            }
        }
        return true
    }

    /**
     * Build a SQLite operation from the response state.
     * If there is content, insert a record with the new content,
     * otherwise update the existing record.
     */
    private fun applyChanges(response: TincanSyncObj): Boolean {
        val statesChanged = response.statesChanged
        val operations = ArrayList<ContentProviderOperation>()
        var numUpdates = 0
        var numInserts = 0
        var applied = true

        for (changedState in statesChanged) {
            val stateContent = changedState.decodedBase64StringByte
            val activityId = changedState.activityId
            val stateId = changedState.stateId
            val agentJson = AgentUtils.toJson(agent)
            val registration = changedState.registration
            val eTag = changedState.geteTag()
            val contentType = changedState.contentType
            // This must use the same arguments as applyDeletions so both match the same rows by
            // querystring.
            val querystring = StateStore.buildQueryString(activityId, stateId, agentJson, registration)

            val stateValues = ContentValues()
            // Content and type both present: a full row is inserted. Otherwise only metadata
            // (eTag, timestamp) is written to the existing row matched by querystring, and content
            // is not supplied.
            if (isContentValid(stateContent, contentType)) {
                stateCollection.putStateRecord(
                        stateId, activityId, agentJson, registration,
                        eTag, contentType, stateContent, null,
                        DateTime(response.lastSynchronized).millis, stateValues, 0L
                )
                // This runs after the values are filled, so these two flags overwrite anything
                // already put under the same keys.
                markSynced(stateValues)
                numInserts++
                operations.add(ContentProviderOperation
                        .newInsert(DocumentContentProvider.buildContentUri("/localState"))
                        .withValues(stateValues)
                        .build())
            } else {
                stateCollection.putValues(stateId, activityId, agentJson, registration,
                        eTag, null, DateTime(response.lastSynchronized).millis, stateValues)
                // This runs after putValues for the same reason: ContentValues.put replaces
                // earlier values for a key.
                markSynced(stateValues)
                numUpdates++
                val selectionArgs = arrayOf(querystring)
                operations.add(ContentProviderOperation
                        .newUpdate(DocumentContentProvider.buildContentUri("/localState"))
                        .withSelection("querystring = ? ", selectionArgs)
                        .withValues(stateValues)
                        .build())
            }
        }
        if (operations.size > 0) {
            try {
                context.contentResolver.applyBatch("com.intuition.hle.contentprovider", operations)
                Log.d("SYNC_XAPI_TAG", formatResponseSummary(
                        numUpdates,
                        numInserts,
                        response.statesDeleted.size))

                Log.d("SYNC_XAPI_TAG", "finished states update applyBatch")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("SYNC_XAPI_TAG", "can not insert states: ", e)
                applied = false
            }
        }
        // Errors are logged even when the response carried no changes and no batch ran.
        logStateErrors(response)
        return applied
    }

    /**
     * A brief report of 'changed' and 'deleted' information from the server.
     * @param statesNewToTheServer Number reported as new states.
     * @param statesChanged Number reported as changed states.
     * @param statesToDelete Number of deleted states.
     */
    fun formatResponseSummary (statesNewToTheServer: Int, statesChanged:Int, statesToDelete : Int) : String {
        return String.format(
            "Response: new states: %d " +
                " - changed states: %d" +
                " - deleted states : %d",
            statesNewToTheServer,
            statesChanged,
            statesToDelete)
    }

    /**
     * Simple check of the state's content to see if valid.
     * @param stateContent Content of the state.
     * @param contentType Type of state content, such as text/plain.
     * @return boolean True or false.
     */
    companion object {
        fun isContentValid(stateContent: ByteArray?, contentType: String?): Boolean {
            // Only nulls fail the check. An empty array with a content type counts as valid.
            return contentType != null && stateContent != null
        }
    }

    /** A brief report of what the request contains.*/
    private fun requestSummary() : String {
        return "Request:" +
                "states changed: : " + request!!.statesChanged.size +
                " - states to delete:: " + request!!.statesDeleted.size
    }
    /**
     * Get the timestamp of when the last sync took place.
     * @return the timestamp as [String]
     */
    private fun getLastSyncTimestamp(): String? {
        val prevTimestamp = prefs.getString("Sync timestamp", "")
        // A missing key and a stored empty string both yield null.
        return if (TextUtils.isEmpty(prevTimestamp)) null else prevTimestamp
    }
    /** Copy the common [LocalState] fields to the [StateToSync].*/
    private fun copyStateFields(localState: LocalState, stateToSync: StateToSync){
        stateToSync.stateId = localState.stateId
        stateToSync.activityId = localState.activityId
        val eTag = localState.etag
        // An empty eTag is sent as null, never as an empty string.
        stateToSync.seteTag(if (TextUtils.isEmpty(eTag)) null else eTag)
        // Stored milliseconds are rendered as ISO-8601 in the default time zone. With a UTC zone,
        // 0 gives "1970-01-01T00:00:00.000Z".
        stateToSync.lastUpdated = DateTime(localState.createDate).toString()
        // When the registration is not valid, it is left unset on the outgoing item.
        if (StateStore.isValidRegistration(localState.registration)) {
            stateToSync.registration = localState.registration
        }
    }
    /**
     * Any state errors in the response are logged in the console.
     * */
    private fun logStateErrors(response: TincanSyncObj){
        val statesError = response.statesError
        if (!statesError.isEmpty()){
            for (stateError : StateError in response.statesError){
                val code = stateError.errorCode
                // 4xx codes are logged at error level. Every other code is logged at debug level.
                if (code in 400..499){
                    Log.e("SYNC_XAPI_TAG", "Response error state : error code $code - $stateError")
                }else{
                    Log.d("SYNC_XAPI_TAG", "error on sync : bad request $stateError")
                }
            }
        }
    }
    /**
     * Mark the values as synced by setting 0 to 'to_delete'
     * and 1 to 'synced'.
     * */
    private fun markSynced(contentValues: ContentValues) {
        contentValues.put("to_delete", 0)
        // "synced" is stored as the string "1", while "to_delete" is stored as the integer 0.
        contentValues.put("synced", "1")
    }

    /**
     * Once the states have been collected from the local
     * database, build the request object and return.
     * @return [TincanSyncObj] request with states to send to server.
     */
    fun buildRequest(): TincanSyncObj {
        val lastSyncTimestamp = getLastSyncTimestamp()
        // A new request replaces any earlier one. Both lists are read from the store at call time.
        request = TincanSyncObj(
                lastSyncTimestamp,
                agent.account.homePage,
                agent.account.name,
                lrsUrl)
        val unsyncedStates = stateCollection.unsyncedStates
        val statesChanged = toStateChangedList(unsyncedStates)
        request!!.statesChanged = statesChanged
        val statesToDelete = stateCollection.statesToDelete
        val statesDeleted = toStateToSyncList(statesToDelete)
        request!!.statesDeleted = statesDeleted
        Log.d("SYNC_XAPI_TAG", requestSummary())
        // At verbose level this logs the whole payload, including every state's Base64 content.
        Log.v("SYNC_XAPI_TAG", "Request Json Object : ${TincanSyncObj.toJson(request)}")
        return request!!
    }

    /**
     * Do whatever is necessary when the response is returned, for example,
     * make any database changes in [applyResponse].
     * @param response [TincanSyncObj] : the response containing the states to change and delete.
     * */
    fun handleResponse(response: TincanSyncObj){
        // The timestamp is saved only once both batches are applied, so that the next sync asks
        // again for what a failed batch lost.
        if (applyResponse(response)) saveSyncTimestamp(response.lastSynchronized)
    }
    /** Save the last sync timestamp to [SharedPreferences].*/
    private fun saveSyncTimestamp(lastSynchronized: String?) {
        // Passing a null value to putString removes the key. The next request then sends no
        // timestamp, as on a first sync.
        prefs.edit().putString("Sync timestamp", lastSynchronized).apply()
    }

    /**
     * Pull the states that have been updated or changed from the
     * response and update the local database states.
     * Pull the states that have been deleted we've been sent from
     * the server and delete those records in the database.
     * */
    private fun applyResponse(response: TincanSyncObj): Boolean {
        // Changes run before deletions, each as its own batch. A state listed both as changed and
        // as deleted therefore ends up removed.
        val changed = applyChanges(response)
        return applyDeletions(response) && changed
    }
}
