/*
 * Names the columns of the scormMap table and turns a StatementRecord into ContentValues for one
 * row. Only the maps JSON column name goes through CryptoKeys.toEncryptedKey; the other names are
 * plain.
 */
package app.state;

import android.content.ContentValues;
import android.provider.BaseColumns;

import crypto.CryptoKeys;

public class ScormColumns implements BaseColumns{
    public static final String mapsJsonColumn = CryptoKeys.toEncryptedKey("maps_json");
    public static final String sessionId = "session_id";

    public static final String previousColumn = "previous";

    public static final String titleIdColumn = "titleIdXapi";
    public static final String activityIdColumn = "activityIdXapi";
    public static final String finishSessionDateColumn = "finish_session_date";
    public static final String initializedDateColumn = "initialized_date";

    /**
     * Projection for joined queries, in which each name is prefixed with the table name, so the
     * maps column becomes "scormMap." followed by its encrypted name. Only three of the columns
     * are listed.
     */
    public static final String[] columns = new String[]{
            qualify(mapsJsonColumn),
            qualify(titleIdColumn),
            qualify(previousColumn)
    };

    public static String qualify(String column) {
        return "scormMap." + column;
    }

    /**
     * previous may be null and is stored as given. The synced flag goes under the literal key
     * "Synced", not a constant of this class.
     */
    public static ContentValues toContentValues(StatementRecord statementRecord,  Long previous) {
        ContentValues contentValues =  new ContentValues();
        contentValues.put("Synced", statementRecord.getSynced());
        contentValues.put(previousColumn, previous);
        contentValues.put(mapsJsonColumn, statementRecord.getMapsJson());
        contentValues.put(titleIdColumn, statementRecord.getTitleId());
        contentValues.put(activityIdColumn, statementRecord.getActivityId());
        contentValues.put(sessionId, statementRecord.getSessionId());
        contentValues.put(finishSessionDateColumn, statementRecord.getFinishSessionDate());
        contentValues.put(initializedDateColumn, statementRecord.getInitializedDate());
        return contentValues;
    }
}
