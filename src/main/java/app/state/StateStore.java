/*
 * Stores xAPI state documents as local rows through the content resolver and reads them back as
 * LocalState objects. Each row is found by a lowercased query string built from activity id, state
 * id, agent JSON and registration, so buildQueryString must produce the same string on write and
 * on lookup. A missing registration is stored as "dummy" and left out of query strings, so null,
 * empty and "dummy" all match the same row. The to_delete and synced flags decide which rows
 * getStatesToDelete and getUnsyncedStates return.
 */
package app.state;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtelix.content.tincan.DocumentContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import xapi.StateDocument;
import lrs.server.LrsLog;

public class StateStore {

    public interface StateCallback {
        void onError(String error);
        void onComplete();
    }

    private final Context context;

    public StateStore(Context context) {
        this.context = context;
    }

    /**
     * Flattens a document into updateState's arguments. A null registration becomes "",
     * isOverwrite is written as the to_delete value and disableSync as the synced value. Returns
     * the count of rows updated, which is 0 if no row matched.
     */
    private int saveDocument(StateDocument document, String resultsMapKey, StateCallback callback,
                             boolean isOverwrite, boolean disableSync) {
        UUID registration = document.getRegistration();
        String registrationKey = registration == null ? "" : registration.toString();
        return updateState(document.getId(),
                document.getActivity().getId().toString(), document.getAgent().toJson(),
                registrationKey, document.getEtag(), document.getContentType(), document.getContents(), callback,
                resultsMapKey, isOverwrite ? 1 : 0, disableSync ? 1 : 0);
    }


    /**
     * Turns the stored placeholder back into null: "dummy", "" and null all give null, and any
     * other value is returned unchanged.
     */
    public static String nullIfDummy(String registration) {
        return isValidRegistration(registration) ? registration : null;
    }

    /**
     * Counterpart of nullIfDummy for storage: null or "" gives "dummy", so the registration column
     * is never empty.
     */
    public static String dummyIfEmpty(String registration) {
        return isValidRegistration(registration) ? registration : "dummy";
    }


    /**
     * Reads data present in <tt>cursor</tt> populates a <code>LocalState</code> POJO
     * and moves the cursor to the next row
     *
     * @return a POJO representation of the state data retrieved
     */
    public static LocalState readState(Cursor cursor) {

        // Each named column is looked up with getColumnIndex, so the cursor's projection must
        // include all of them. to_delete and synced are stored as integers, and only 1 reads as
        // true.
        LocalState state = new LocalState();
        // The first projected column holds the row id.
        state.id = cursor.getInt(0);
        state.stateId = cursor.getString(cursor.getColumnIndex("stateId"));
        state.createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
        state.contents = cursor.getBlob(cursor.getColumnIndex(LocalStateColumns.stateContentsColumn));
        state.postDate = cursor.getLong(cursor.getColumnIndex("postDate"));
        state.queryString = cursor.getString(cursor.getColumnIndex("querystring"));
        state.activityId = cursor.getString(cursor.getColumnIndex("activityId"));
        state.agentJson = cursor.getString(cursor.getColumnIndex("agentJson"));
        state.etag = cursor.getString(cursor.getColumnIndex("etag"));
        state.titleId = cursor.getString(cursor.getColumnIndex("titleId"));
        state.registration = cursor.getString(cursor.getColumnIndex("registration"));
        state.contentItemType = cursor.getString(cursor.getColumnIndex("contentItemType"));
        state.toDelete = cursor.getInt(cursor.getColumnIndex("to_delete")) == 1;
        state.synced = cursor.getInt(cursor.getColumnIndex("synced")) == 1;

        // Advancing here is what ends the callers' isAfterLast loops; without it they would read
        // the same row forever.
        cursor.moveToNext();
        return state;
    }

    /**
     * Builds a query string
     *
     * @param activityId represents the activityId
     * @param stateId represents the stateId
     * @param agent represents the agent
     * @param registration registration (optional)
     * @return a query string
     */
    public static String buildQueryString(String activityId, String stateId, String agent, String registration) {
        // Values are appended as given, without URL encoding, so the result serves only as a
        // lookup key.
        String queryString = new StringBuilder()
                .append("?stateId=").append(stateId)
                .append("&activityId=").append(activityId)
                .append("&agent=").append(agent)
                .toString();
        // A registration of null, "" or "dummy" is left out, so a row written with the placeholder
        // matches a lookup that has no registration.
        if (isValidRegistration(registration)) {
            queryString = new StringBuilder(queryString)
                    .append("&registration=").append(registration)
                    .toString();
        }

        // Example: activity "Act1", state "S", agent "{A}" and no registration give
        // "?stateid=s&activityid=act1&agent={a}". The whole string, values included, is
        // lowercased, so lookups ignore case.
        return queryString.toLowerCase(Locale.ROOT);
    }


    private String putStateValues(String stateId, String activityId, String agentJson, String registration, String etag,
                                  String resultsMapKey, Long createDate, ContentValues initialValues) {
        // The returned key is what putStateRecord uses to build the query string.
        String registrationKey = dummyIfEmpty(registration);

        initialValues.put("stateId", stateId);
        initialValues.put("etag", etag);
        initialValues.put("activityId", activityId);
        initialValues.put("agentJson", agentJson);
        initialValues.put("registration", registrationKey);
        initialValues.put("createDate", createDate);
        // titleId is written only when a key is given, so an update without a key leaves the
        // stored titleId unchanged.
        if (!TextUtils.isEmpty(resultsMapKey)) {
            initialValues.put("titleId", resultsMapKey);
        }
        return registrationKey;
    }

    /**
     * Checks if registration is valid
     *
     * @param registration represents the registration string
     * @return true if registration is valid and false otherwise
     */
    public static boolean isValidRegistration(String registration) {
        return !TextUtils.isEmpty(registration) && !TextUtils.equals(registration, "dummy");
    }


    /**
     * Deletes state
     *
     * @param activityId represents the activityId
     * @param agent represents the agent
     * @param registration represents the registration (optional)
     * @return number of rows
     */
    public int deleteState(String activityId, String agent, String registration) {
        // Without a valid registration, every row for this activity and agent is deleted, whatever
        // its registration.
        String selection = "activityId = ? AND agentJson = ?";
        String [] selectionArgs = new String [] {activityId, agent};

        if (isValidRegistration(registration)) {
            selection = "activityId = ? AND agentJson = ? AND registration = ?";
            selectionArgs = new String [] {activityId, agent, registration};
        }

        return context.getContentResolver().delete(LocalStateColumns.stateUri(activityId, agent), selection, selectionArgs);
    }

    /**
     * Retrieves the states of the Activity and the Agent.
     *
     * @param activityId represents the activityId
     * @param agent represents the agent
     * @param registration represents the registration (optional)
     * @param since only states created at or after this time are returned
     * @return List of states
     */
    public List<LocalState> queryStates(String activityId, String agent, String registration, long since) {
        String[] projection = DocumentContentProvider.getLocalStateColumns();
        // Registration is compared with the raw argument, not passed through dummyIfEmpty. For
        // null, "" or "dummy", the branch below drops the registration filter instead. since is a
        // time in milliseconds compared with createDate.
        String selection = "activityId = ? AND agentJson = ? AND registration = ? AND createDate >= ? ";
        String[] selectionArgs = new String[]{ activityId, agent, registration, String.valueOf(since)};

        if (!isValidRegistration(registration)) {
            selection = "activityId = ? AND agentJson = ? AND createDate >= ? ";
            selectionArgs = new String[]{ activityId, agent,  String.valueOf(since)};
        }

        Cursor cursor = context.getContentResolver().query(DocumentContentProvider.buildContentUri("/localState"), projection, selection, selectionArgs, null);
        // readState advances the cursor, so this loop adds each row exactly once.
        cursor.moveToFirst();
        List<LocalState> states = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            states.add(StateStore.readState(cursor));
        }
        cursor.close();
        return states;
    }

    /**
     * Retrieves a single state if any
     *
     * @param activityId represents the activityId
     * @param stateId represents the stateId
     * @param agent represents the agent
     * @param registration represents the registration
     * @param toDelete true to look among states marked for deletion, false otherwise
     * @return a single state
     */
    public LocalState findState(String activityId, String stateId, String agent, String registration, boolean toDelete) {
        LocalState state = null;
        String queryString = StateStore.buildQueryString(activityId, stateId, agent, registration);
        // to_delete is matched as the string "0" or "1".
        String[] selectionArgs = new String[] {queryString, "0"};
        if (toDelete) {
            selectionArgs = new String[] {queryString, "1"};
        }

        String[] qualifiedColumns = DocumentContentProvider.getLocalStateColumns();
        Cursor cursor = context.getContentResolver().query(LocalStateColumns.stateByQueryUri(queryString),
                qualifiedColumns, "querystring = ?  AND to_delete = ?", selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // If several rows share the query string, each is read in turn and the last one is
            // returned. With no rows, null is returned.
            while (!cursor.isAfterLast()) {
                state = readState(cursor);
            }
            cursor.close();
        }
        return state;
    }

    /**
     * Builds a state document from the stored state of activityId, stateId, agent and registration
     *
     * @param activityId represents the activityId
     * @param stateId represents the stateId
     * @param agent represents the agent
     * @param registration represents the registration
     * @return the state document
     */
    public StateDocument findDocument(String activityId, String stateId, String agent, String registration) {
        // Only rows not marked for deletion are searched. When no row matches, null is passed on
        // to StateConverter.
        return StateConverter.toDocument(findState(activityId, stateId, agent, registration, false));
    }


    /**
     * Finds the stored version of a state document
     *
     * @param document represents the state document
     * @return the stored state document
     */

    public StateDocument findDocumentOf(StateDocument document) {
        UUID registration = document.getRegistration();
        // A null registration becomes "", which buildQueryString leaves out just as it does
        // "dummy".
        String registrationKey = registration == null ? "" : registration.toString();
        return findDocument(document.getActivity().getId().toString(), document.getId(),
                document.getAgent().toJson(), registrationKey);
    }


    public void putStateRecord(String stateId, String activityId, String agentJson, String registration, String etag,
                               String ContentItemType, byte[] contents,
                               String resultsMapKey, Long createDate, ContentValues initialValues, Long postDate) {
        // Fills the common columns and gets back the stored registration key, which is used below
        // so the query string matches what findState and updateState build.
        String regKey = this.putStateValues(stateId, activityId, agentJson, registration, etag, resultsMapKey, createDate, initialValues);
        initialValues.put("postDate", postDate);
        // Null contents are not written, so an update leaves the stored blob as it was.
        if (contents != null) {
            initialValues.put(LocalStateColumns.stateContentsColumn, contents);
        }
        initialValues.put("querystring", StateStore.buildQueryString(activityId, stateId, agentJson,
                regKey));
        initialValues.put("contentItemType", ContentItemType);
    }

    /**
     * Writes only the common columns: no postDate, contents, query string or content type.
     */
    public void putValues(String stateId, String activityId, String agentJson, String registration, String etag,
                          String resultsMapKey, Long createDate, ContentValues initialValues){
        this.putStateValues(stateId, activityId, agentJson, registration, etag, resultsMapKey, createDate, initialValues);
    }

    public List<LocalState> getStatesToDelete() {
        String[] qualifiedColumns = DocumentContentProvider.getLocalStateColumns();
        // Returns rows marked for deletion, whatever their synced value. If the query returns no
        // cursor, the list is empty.
        String[] selectionArgs = new String[]{"1"};
        Cursor toDeleteStateCursor = context.getContentResolver().query(DocumentContentProvider.buildContentUri("/localStateToDelete"), qualifiedColumns, "to_delete = ? ", selectionArgs, null);
        List<LocalState> states = new ArrayList<>();
        if (toDeleteStateCursor != null) {
            toDeleteStateCursor.moveToFirst();
            while (!toDeleteStateCursor.isAfterLast()) {
                states.add(StateStore.readState(toDeleteStateCursor));
            }
            toDeleteStateCursor.close();
        }

        return states;
    }

    public List<LocalState> getUnsyncedStates() {
        String[] qualifiedColumns = DocumentContentProvider.getLocalStateColumns();
        // Returns only rows that are neither synced nor marked for deletion. A null cursor is
        // logged and gives an empty list.
        String[] selectionArgs = new String[]{"0", "0"};
        Cursor newCursor = context.getContentResolver().query(DocumentContentProvider.buildContentUri("/localStateSync"), qualifiedColumns, "synced = ? AND to_delete =  ? ", selectionArgs, null);
        List<LocalState> unsyncedStates = new ArrayList<>();
        if (newCursor != null) {
            newCursor.moveToFirst();
            newCursor.moveToFirst();
            while (!newCursor.isAfterLast()) {
                unsyncedStates.add(StateStore.readState(newCursor));
            }
            newCursor.close();
        } else {
            LrsLog.info("unSynced state", "cursor null");
        }
        return unsyncedStates;
    }

    public void insertState(String stateId, String activityId, String agentJson, String registration,
                            String etag, String contentItemType, byte[] data,
                            String resultsMapKey, StateCallback callback, boolean recordSyncInDatabase) {
        // createDate is the insert time in milliseconds, and postDate starts at 0.
        Long createDate = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        try {
            putStateRecord(stateId, activityId, agentJson, registration, etag,
                    contentItemType, data, resultsMapKey, createDate, initialValues, 0L);

            initialValues.put("to_delete", 0);
            // synced is put as the string "1" or "0" here, while updateState puts an int.
            initialValues.put("synced", recordSyncInDatabase ? "1" : "0");
        } catch (Exception e) {
            // callback is used without a null check here. On either failure onError is called and
            // onComplete is not.
            callback.onError("initialValues " + e.toString());
            return;
        }

        try {
            context.getContentResolver().insert(DocumentContentProvider.buildContentUri("/localState"), initialValues);
        } catch (Exception e) {
            callback.onError("insert " + e.toString());
            return;
        }
        callback.onComplete();
    }

    /**
     * Passes isOverwrite true and disableSync false, so the matched row is written with to_delete
     * 1 and synced 0.
     */
    public int saveNewDocument(StateDocument document, String resultsMapKey, StateCallback callback) {
        return saveDocument(document, resultsMapKey,
                callback, true, false);
    }

    public int updateState(String stateId, String activityId, String agentJson, String registration,
                           String etag, String contentItemType, byte[] data,
                           StateCallback callback, String resultsMapKey, int isOverwrite, int disableSync) {
        int rowsCount = 0;
        // createDate goes into the update values, so each update resets it to the current time,
        // which changes what the since filter in queryStates returns.
        Long createDate = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        try {
            putStateRecord(stateId, activityId, agentJson, registration, etag,
                    contentItemType, data, resultsMapKey, createDate, initialValues, 0L);

            initialValues.put("to_delete", isOverwrite);
            initialValues.put("synced", disableSync);

        } catch (Exception e) {
            if (callback != null) {
                callback.onError("initialValues " + e.toString());
            }
            return rowsCount;
        }

        try {
            // This string is built from the raw registration, while putStateRecord used the
            // "dummy" key. Both leave out an invalid registration, so they give the same string.
            String queryString = StateStore.buildQueryString(activityId, stateId, agentJson, registration);
            String[] selectionArgs = new String[] {queryString};
            // Only an existing row is updated. If none matches, rowsCount stays 0, nothing is
            // inserted, and onComplete is still called.
            rowsCount = context.getContentResolver().update(LocalStateColumns.stateByQueryUri(queryString),
                    initialValues, "querystring = ? ", selectionArgs);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("update " + e.toString());
            } else {
                e.printStackTrace();
            }
            return rowsCount;
        }

        if (callback != null) {
            callback.onComplete();
        }

        return rowsCount;
    }

    /**
     * Writes the matched row with to_delete 0 and synced 0, and discards the row count.
     */
    public void saveExistingDocument(StateDocument document, String resultsMapKey,
                                     StateCallback callback) {
        saveDocument(document, resultsMapKey,
                callback, false, false);
    }


}
