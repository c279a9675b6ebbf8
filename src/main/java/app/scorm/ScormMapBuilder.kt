package app.scorm

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.state.ScormColumns
import app.state.StatementRecord
import com.evtelix.content.tincan.DocumentContentProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The SCORM maps (cmi data of each session) kept in the content provider's scormMap table: the
 * latest one of an activity, the unsynced ones to send, and saving a session's map.
 */
object ScormMapBuilder {

    private const val TAG = "ScormMapBuilder"

    private val projection = arrayOf(
        ScormColumns.mapsJsonColumn, ScormColumns.titleIdColumn, ScormColumns.activityIdColumn,
        ScormColumns.sessionId, ScormColumns.finishSessionDateColumn, ScormColumns.initializedDateColumn,
        "Synced", ScormColumns.previousColumn
    )

    /**
     * The latest stored map of the activity; without one, a new session's record for it and its
     * title.
     */
    @JvmStatic
    fun build(activityIdXapi: String, titleIdXapi: String, context: Context): StatementRecord {
        val stored = query(context, "${ScormColumns.activityIdColumn} = ?", arrayOf(activityIdXapi),
            DocumentContentProvider.buildContentUri("/scormMap").buildUpon().appendPath(activityIdXapi).build())
        if (stored.isNotEmpty()) {
            return stored[0]
        }
        val record = StatementRecord(false)
        record.activityId = activityIdXapi
        record.titleId = titleIdXapi
        record.initializedDate = DateTime(DateTimeZone.UTC).toString()
        record.finishSessionDate = record.initializedDate
        return record
    }

    /** The activities that have maps not yet synced. */
    @JvmStatic
    fun getTitleIds(context: Context): List<String> {
        return query(context, "Synced = ?", arrayOf("0"), DocumentContentProvider.buildContentUri("/scormMap")).mapNotNull { it.activityId }.distinct()
    }

    /** The maps of the activity not yet synced, latest first. */
    @JvmStatic
    fun getRecords(context: Context, activityIdXapi: String): ArrayList<StatementRecord> {
        return ArrayList(query(context, "${ScormColumns.activityIdColumn} = ? AND Synced = ?", arrayOf(activityIdXapi, "0"), DocumentContentProvider.buildContentUri("/scormMap")))
    }

    /**
     * Stores the session's map; a map of the same activity and start date replaces the stored
     * one. With asLatest, the map becomes the activity's latest (it is ordered by now).
     */
    @JvmStatic
    fun save(record: StatementRecord?, context: Context, asLatest: Boolean) {
        if (record == null) return
        val previous = if (asLatest || record.createDate <= 0) System.currentTimeMillis() else record.createDate
        val uri = context.contentResolver.insert(
            DocumentContentProvider.buildContentUri("/scormMap"),
            ScormColumns.toContentValues(record, previous)
        )
        if (uri == null) {
            Log.w(TAG, "SCORM map not stored for activity ${record.activityId} (title ${record.titleId})")
        }
    }

    private fun query(context: Context, where: String, whereArgs: Array<String>, uri: Uri): List<StatementRecord> {
        val records = ArrayList<StatementRecord>()
        val cursor: Cursor = context.contentResolver.query(
            uri, projection, where, whereArgs, null
        ) ?: return records
        cursor.use {
            while (it.moveToNext()) {
                val record = StatementRecord(true)
                record.mapsJson = it.getString(0)
                record.titleId = it.getString(1)
                record.activityId = it.getString(2)
                record.sessionId = it.getString(3)
                record.finishSessionDate = it.getString(4)
                record.initializedDate = it.getString(5)
                record.synced = it.getInt(6)
                record.createDate = it.getLong(7)
                records.add(record)
            }
        }
        return records
    }
}
