/*
 * Syncs stored SCORM maps with a backend in two halves. buildSyncRequest reads each title's stored
 * records through ScormMapBuilder and converts them to ScormMap objects. It then packs them with
 * the agent account, lrsUrl and the last sync timestamp from SharedPreferences. onSyncResponse
 * saves the returned timestamp, deletes the local rows of each title the response carries maps
 * for, and inserts the returned maps, with each of these two steps done as one ContentProvider
 * batch. syncSingleMap inserts one title's maps without deleting anything first.
 */
package app.scorm

import android.content.ContentProviderOperation
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.evtelix.content.tincan.DocumentContentProvider
import app.state.ScormColumns
import app.state.StatementRecord
import app.utils.DbUtils

@SuppressWarnings("all")
class ScormSyncHelper(private val agent: xapi.Agent, private val mContext: Context, private val mSp: SharedPreferences, private val lrsUrl: String) {

    companion object {

        private const val TAG = "SyncScormStateHelper"
        /**
         * SharedPreferences key that holds the last sync timestamp string.
         */
        private const val SCORM_SYNC_TIMESTAMP = "scrom_sync_timestamp"
        /**
         * Every inserted synced map stores this value as both its attemptId and its sessionId,
         * through setSessionId.
         */
        private const val FAKE_SESSION_ID_FOR_SAVING_SYNCED_MAPS = "DUMMY_SESSION_ID_FOR_SYNCED_MAP"


        /**
         * A null list gives an empty result. Each record becomes a ScormMap built with initFromDb
         * true, so no UUID is made and the ids come from the record's sessionId. syncFlag is 1 for
         * synced records and 0 otherwise. parseMapJson runs last, after the JSON string has been
         * set.
         */
        private fun convertItems(items: ArrayList<StatementRecord>?): ArrayList<ScormMap> {
            val convertedItems = ArrayList<ScormMap>()
            items?.forEach { item ->

                val responseItemModel = ScormMap(true)
                responseItemModel.syncFlag = if (item.isSynced) 1 else 0
                responseItemModel.apply { startSessionTimeStamp = item.initializedDate }
                responseItemModel.activityId = item.activityId
                responseItemModel.setSessionId(item.sessionId)

                responseItemModel.endSessionTimeStamp = item.finishSessionDate
                responseItemModel.setScormMapJson(item.mapsJson)
                responseItemModel.setTitleIdXapi(item.titleId)
                responseItemModel.creationDate = item.createDate
                responseItemModel.parseMapJson()

                convertedItems.add(responseItemModel)

            }
            return convertedItems
        }

    }

    /**
     * Each map is stamped with the stored sync time rather than its own times. Example: when
     * parseDateMillis gives a positive value, creationDate, start and end all take that instant;
     * otherwise they take the current time. Each map is marked synced, and its parsed object is
     * written back as its JSON string.
     */
    private fun insertScormMaps(syncMaps: ArrayList<ScormTitleMaps>) {
        val ops = ArrayList<ContentProviderOperation>()
        val lastSyncTimestamp = lastSyncTimestamp
        for (syncMap in syncMaps) {
            val titleId = syncMap.titleId
            // A title whose maps list is null throws here.
            for (scormMap in syncMap.maps!!) {

                val millisByDateString = DbUtils.parseDateMillis(lastSyncTimestamp)
                if (millisByDateString > 0) {
                    scormMap.creationDate = millisByDateString
                    scormMap.startSessionTimeStamp = DbUtils.formatDate(millisByDateString)
                    scormMap.endSessionTimeStamp = DbUtils.formatDate(millisByDateString)
                } else {
                    scormMap.creationDate = DbUtils.currentMillis()
                    scormMap.startSessionTimeStamp = DbUtils.currentDate()
                    scormMap.endSessionTimeStamp = DbUtils.currentDate()
                }
                scormMap.syncFlag = 1

                scormMap.setScormMapJson(scormMap.mapObject.toString())
                // A title group without a titleId throws here.
                scormMap.setTitleIdXapi(titleId!!)
                scormMap.activityId = syncMap.activityId
                scormMap.setSessionId(FAKE_SESSION_ID_FOR_SAVING_SYNCED_MAPS)
                val item = app.state.StatementRecord(scormMap.syncFlag, scormMap.getScormMapJson(), scormMap.getTitleIdXapi(), scormMap.activityId, scormMap.attemptId, scormMap.endSessionTimeStamp, scormMap.startSessionTimeStamp)
                val contentValues  = ScormColumns.toContentValues(item, millisByDateString)
                ops.add((
                        android.content.ContentProviderOperation
                            .newInsert(
                                com.evtelix.content.tincan.DocumentContentProvider
                                    .buildContentUri("/scormMap"))
                            .withValues(contentValues)
                    ).build())
            }
        }

        // An empty batch is skipped. A failing batch is logged and swallowed, so the caller gets
        // no error.
        if (ops.size > 0) {
            try {
                mContext.contentResolver.applyBatch("com.intuition.hle.contentprovider", ops)
                Log.d(TAG, buildInsertLog(syncMaps))
                Log.d(TAG, "finished states update applyBatch")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "can not insert Scorm maps: ", e)
            }

        }
    }

    /**
     * For each title with a non-empty maps list in the response, deletes every local row with that
     * titleIdXapi. Titles whose maps are null or empty keep their rows.
     */
    private fun deleteScormMaps(syncObjResponse: SyncRequest) {
        val scormTitleMaps = syncObjResponse.scormMaps
        val ops = ArrayList<android.content.ContentProviderOperation>()
        for (syncMap in scormTitleMaps) {
            if (syncMap.maps != null && syncMap.maps!!.size > 0) {
                val selectionArgs = arrayOf(syncMap.titleId)
                ops.add((
                        android.content.ContentProviderOperation
                            .newDelete(
                                com.evtelix.content.tincan.DocumentContentProvider
                                    .buildContentUri("/scormMap")).withSelection("titleIdXapi = ? ",
                            selectionArgs
                        )).build())

            }
        }

        if (ops.size > 0) {
            try {
                mContext.contentResolver.applyBatch("com.intuition.hle.contentprovider", ops)
                Log.d(TAG, "finished scorm maps deletion applyBatch")

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "can not delete scorm maps: ", e)
            }

        }
    }


    /**
     * Writes one log line for each title with its map count; it throws if a title's maps are null.
     */
    private fun buildInsertLog(scormSyncMaps: ArrayList<ScormTitleMaps>): String {
        val log = StringBuilder()
        for (syncMap in scormSyncMaps) {

            log.append("Response: new scormMapsUpdated title Id: ")
                .append(syncMap.titleId)
                .append(" - size :").append(syncMap.titleId)
                .append(" - size :")
                .append(syncMap.maps!!.size).append(" \n ")
        }

        return log.toString()
    }


    private fun buildRequestLog(scormSyncMaps: ArrayList<ScormTitleMaps>): String {
        val log = StringBuilder()
        for (syncMap in scormSyncMaps) {

            log.append("Request:")
                .append("unsynced scorm Maps titleid : ")
                .append(syncMap.titleId)
                .append(" - size :")
                .append(syncMap.maps!!.size).append(" \n ")

        }
        return log.toString()
    }

    /**
     * A missing or empty preference reads as null, so the first request sends no lastSynchronized.
     */
    private val lastSyncTimestamp: String?
        get() {
            val interMediate = mSp.getString(SCORM_SYNC_TIMESTAMP, "")

            return if (TextUtils.isEmpty(interMediate))
                null
            else
                interMediate
        }


    /**
     * Deleting has to come first: the deletion selects rows by title, so running it after the
     * insert would also remove the rows just added.
     */
    private fun applySyncResponse(syncObjResponse: SyncRequest) {
        deleteScormMaps(syncObjResponse)
        insertScormMaps(syncObjResponse.scormMaps)

    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read made right after this already sees the new value.
     */
    private fun saveSyncTimestamp(lastSynchronized: String?) {
        mSp.edit().putString(SCORM_SYNC_TIMESTAMP, lastSynchronized).apply()
    }

    /**
     * Builds one ScormTitleMaps for each id from getTitleIds and logs the full request as JSON.
     */
    fun buildSyncRequest(): SyncRequest {

        val lastSyncTimeStamp = lastSyncTimestamp
        val requestObj = SyncRequest(lastSyncTimeStamp, agent.account.homePage, agent.account.name, lrsUrl)
        val titleIds = ScormMapBuilder.getTitleIds(mContext)

        val scormTitleMaps = ArrayList<ScormTitleMaps>()
        for (titleId in titleIds) {
            val records = ScormMapBuilder.getRecords(mContext, titleId)
            val scormSyncMaps = convertItems(records)
            val scormTitleMap = ScormTitleMaps()
            // A title with no records makes index 0 throw. titleId comes from the first converted
            // record's titleIdXapi, while the loop id becomes activityId.
            scormTitleMap.titleId = scormSyncMaps[0].getTitleIdXapi()
            scormTitleMap.activityId = titleId
            scormTitleMap.setMaps(scormSyncMaps)
            scormTitleMaps.add(scormTitleMap)
        }
        requestObj.scormMaps = scormTitleMaps

        Log.d(TAG, buildRequestLog(scormTitleMaps))

        Log.v(TAG, "Request Json Object : " + SyncRequest.toJson(requestObj))

        return requestObj
    }

    /**
     * Insert received maps to Scorm DB
     *
     * @param syncObjResponse
     */
    fun onSyncResponse(syncObjResponse: SyncRequest) {
        // The timestamp is saved before the maps are applied, so insertScormMaps stamps the
        // inserted maps with the timestamp from this response.
        saveSyncTimestamp(syncObjResponse.lastSynchronized)
        applySyncResponse(syncObjResponse)
    }


    /**
     * Insert single synced map to ScormMap DB
     *
     * @param scormSyncMap
     */
    fun syncSingleMap(scormSyncMap: ScormTitleMaps) {
        // Nothing is deleted first, so any existing rows for the title stay.
        val scormSyncMaps = ArrayList<ScormTitleMaps>()
        scormSyncMaps.add(scormSyncMap)
        insertScormMaps(scormSyncMaps)
    }
}
