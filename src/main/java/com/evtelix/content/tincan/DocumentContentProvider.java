package com.evtelix.content.tincan;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.evtelix.encryption.dbencryption.provider.NxEncryptContentProvider;

import app.epub.model.HighlightColumns;
import app.state.LocalStateColumns;
import app.state.ScormColumns;
import app.state.StatementColumns;
import lrs.server.LrsLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * Provides client access to local storage via a content provider.
 * <p/>
 */
public class DocumentContentProvider extends NxEncryptContentProvider {
  // Tag for logging.
  public static final String TAG = DocumentContentProvider.class.getSimpleName();

  // The authority is replaced by the provider's own authority on attach
  private static String authority = "b269ff66-27c5-40be-aa40-b22f086ea23a";
  /**
   * Rebuilt in attachInfo together with authority. URIs built before attach carry the default
   * authority.
   */
  private static Uri baseUri = Uri.parse("content://" + authority);

  // Create the constants used to differentiate between the different URI
  // requests.
  private static final int LOCAL_STATE = 1;
  private static final int LOCAL_STATE_ID = 2;
  private static final int LOCAL_STATE_BYEID = 3;
  private static final int LOCAL_STATE_BYTAG = 4;
  private static final int LOCAL_STATE_BY_QUERY_STRING = 5;
  private static final int LOCAL_STATE_BY_part = 6;
  private static final int LOCAL_STATEMENT = 7;
  private static final int LOCAL_STATEMENT_ID = 8;
  private static final int LOCAL_STATEMENT_BY_QUERY_STRING = 9;
  private static final int LOCAL_STATE_SYNC = 10;
  private static final int LOCAL_STATE_TO_DELETE = 11;
  private static final int SCORMMAP = 12;
  private static final int SCORMMAP_ID = 13;
  private static final int PDFOUTLINES = 14;
  private static final int EPUB_HIGHLIGHTS = 15;
  private static final int EPUB_BOOKMARKS = 16;

  // The incoming URI matcher tests if the URI pattern is for state, a statement
  // or an ID.
  private static UriMatcher uriMatcher;

  // A projection map used to select the local state columns from the database
  private static HashMap<String, String> stateProjectionMap;

  // A projection map used to select the statement columns from the database
  private static HashMap<String, String> statementProjectionMap;

  // Constants for the database. The database version.
  private static final int DATABASE_VERSION = 7;

  // Table names for PDF outlines, EPUB bookmarks and EPUB highlights
  private static final String PDFOUTLINES_TABLE_NAME = "pdfoutlines";
  private static final String EPUBBOOKMARKS_TABLE_NAME = "epubBookmarks";
  private static final String EPUBHIHLIGHTS_TABLE_NAME = "epubHighlights";

  // The table information for local state table
  private static final String LOCAL_STATE_TABLE_NAME = "local_state_table";
  private static final String createLocalStateTable = "CREATE TABLE " +
      LOCAL_STATE_TABLE_NAME + " (" +
      "_id INTEGER , " +
      "stateId TEXT, " +
      LocalStateColumns.stateContentsColumn + " BLOB not null, " +
      "createDate INTEGER, " +
      "postDate INTEGER, " +
      "querystring TEXT, " +
      "activityId TEXT, " +
      "titleId TEXT, " +
      "agentJson TEXT, " +
      "etag TEXT, " +
      "registration TEXT, " +
      "contentItemType TEXT," +
      "to_delete INTEGER DEFAULT 0, " +
      "synced INTEGER DEFAULT 1" +
      ",PRIMARY KEY  (stateId,agentJson,activityId,registration)" +
      ");";

  // The table information for local Statements
  private static final String LOCAL_STATEMENTS_TABLE_NAME =
      "local_statements_table";
  private static final String createLocalStatementsTable = "CREATE TABLE " +
      LOCAL_STATEMENTS_TABLE_NAME + " (" +
      "_id INTEGER PRIMARY KEY, " +
      "statementId TEXT, " +
      StatementColumns.statementJsonColumn + " TEXT, " +
      "createDate INTEGER, " +
      "postedDate INTEGER, " +
      "querystring TEXT" +
      " );";

  // The table information for local ScormMap
  private static final String SCORM_MAP_TABLE_NAME =
      "scormMap";
  /**
   * A second session with the same activityIdXapi and initialized_date replaces the earlier row,
   * and the replacement gets a new _id.
   */
  private static final String createScormMapTable = "CREATE TABLE " +
      SCORM_MAP_TABLE_NAME + " (" +
      "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
      "previous INTEGER DEFAULT 0, " +
      "initialized_date TEXT NOT NULL, " +
      "Synced INTEGER DEFAULT 0, " +
      "finish_session_date TEXT NOT NULL, " +
      ScormColumns.mapsJsonColumn + " TEXT NOT NULL, " +
      "titleIdXapi TEXT NOT NULL, " +
      "activityIdXapi TEXT NOT NULL, " +
      "session_id TEXT NOT NULL, " +
      "UNIQUE (activityIdXapi,initialized_date" +
      ") ON CONFLICT REPLACE" + ");";

  /**
   * One highlight per highlightID and contentID. Inserting the same pair again replaces the row
   * under a new _id.
   */
  private static final String CREATE_EPUB_HIGHLIGHTS_TABLE =
      "CREATE TABLE " + EPUBHIHLIGHTS_TABLE_NAME + " (" +
          "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "contentID TEXT NOT NULL, " +
          "highlightID TEXT NOT NULL, " +
          "note TEXT NOT NULL, " +
          HighlightColumns.TEXT + " TEXT NOT NULL, " +
          "chapterIndex INTEGER DEFAULT 0, " +
          "color INTEGER DEFAULT 0, " +
          "endIndex INTEGER DEFAULT 0, " +
          "endOffset INTEGER DEFAULT 0, " +

          "startIndex INTEGER DEFAULT 0, " +
          "startOffset INTEGER DEFAULT 0, " +

          "left INTEGER DEFAULT 0, " +
          "top INTEGER DEFAULT 0, " +

          "style INTEGER DEFAULT 0, " +

          "pagePositionInBook REAL DEFAULT 0, " +
          "pagePositionInChapter REAL DEFAULT 0, " +
          HighlightColumns.IS_NOTE + " INTEGER DEFAULT 0, " +
          "datetime TEXT NOT NULL, " +
          "UNIQUE (highlightID,contentID" +
          ") ON CONFLICT REPLACE" + ");";

  static {
    // Create and initialize URI matcher.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // Create and initialize projection maps
    stateProjectionMap = new HashMap<String, String>();
    // Each column maps to itself. The keys are the only names a projection may request through the
    // builder routes.
    stateProjectionMap.put("_id", "_id");
    stateProjectionMap.put("stateId", "stateId");
    stateProjectionMap.put(LocalStateColumns.stateContentsColumn,
        LocalStateColumns.stateContentsColumn);
    stateProjectionMap.put("createDate", "createDate");
    stateProjectionMap.put("postDate", "postDate");
    stateProjectionMap.put("querystring", "querystring");
    stateProjectionMap.put("activityId", "activityId");
    stateProjectionMap.put("agentJson", "agentJson");
    stateProjectionMap.put("titleId", "titleId");
    stateProjectionMap.put("etag", "etag");
    stateProjectionMap.put("registration", "registration");
    stateProjectionMap.put("contentItemType", "contentItemType");
    stateProjectionMap.put("synced", "synced");
    stateProjectionMap.put("to_delete", "to_delete");

    statementProjectionMap = new HashMap<String, String>();
    statementProjectionMap.put("_id", "_id");
    statementProjectionMap.put("statementId", "statementId");
    statementProjectionMap.put(StatementColumns.statementJsonColumn,
        StatementColumns.statementJsonColumn);
    statementProjectionMap.put("createDate", "createDate");
    statementProjectionMap.put("postedDate", "postedDate");
    statementProjectionMap.put("querystring", "querystring");
  }

  /**
   * Helper class for opening, creating, and managing database version control.
   */
  private static class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Creates a helper for the local storage database in the current
     * application context.
     *
     * @param context The context in which to operate.
     */
    DatabaseHelper(Context context, String databaseName) {
      super(context, DocumentContentProvider.getDatabaseName(databaseName), null, DATABASE_VERSION);
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     * .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
      // Creates all six tables. onUpgrade calls this after dropping them, so a table added here
      // must also be dropped there.
      db.execSQL(createLocalStateTable);

      db.execSQL(createLocalStatementsTable);

      db.execSQL(createScormMapTable);

      db.execSQL("CREATE" + " TABLE " + PDFOUTLINES_TABLE_NAME + " (" +
          "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "uniqueName TEXT NOT NULL, " +
          "title TEXT, " +
          "position INTEGER DEFAULT 0, " +
          "pageIdx INTEGER DEFAULT 0, " +
          "parentObjID INTEGER DEFAULT 0, " +
          "objectID INTEGER DEFAULT 0, " +
          "contentID TEXT NOT NULL, " +
          "deps INTEGER DEFAULT 0" +
          ");");

      // Bookmarks follow the same rule, keyed by bookmarkID and contentID.
      db.execSQL("CREATE" + " TABLE " + EPUBBOOKMARKS_TABLE_NAME + " (" +
          "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "contentID TEXT NOT NULL, " +
          "bookmarkID TEXT NOT NULL, " +
          "chapterIndex INTEGER DEFAULT 0, " +
          "pagePositionInBook REAL DEFAULT 0, " +
          "pagePositionInChapter REAL DEFAULT 0, " +
          "datetime TEXT NOT NULL, " +
          "UNIQUE (bookmarkID,contentID" +
          ") ON CONFLICT REPLACE" + ");");

      db.execSQL(CREATE_EPUB_HIGHLIGHTS_TABLE);
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Any change of DATABASE_VERSION drops every table and recreates it empty, so all local
      // states, statements, SCORM maps, outlines, bookmarks and highlights are lost on upgrade.
      db.execSQL("DROP TABLE IF EXISTS " + LOCAL_STATEMENTS_TABLE_NAME);

      db.execSQL("DROP TABLE IF EXISTS " + LOCAL_STATE_TABLE_NAME);

      db.execSQL("DROP TABLE IF EXISTS " + SCORM_MAP_TABLE_NAME);

      db.execSQL("DROP TABLE IF EXISTS " + PDFOUTLINES_TABLE_NAME);

      db.execSQL("DROP TABLE IF EXISTS " + EPUBBOOKMARKS_TABLE_NAME);

      db.execSQL("DROP TABLE IF EXISTS " + EPUBHIHLIGHTS_TABLE_NAME);

      onCreate(db);
    }
  }

  /**
   * Returns a new array with the given value placed before the provided
   * values.
   *
   * @param values the array of string values.
   * @param value The first element of the array
   * @return The new array, or a single-element array if the values were null.
   */
  private String[] prependToArray(String[] values, String value) {
    String[] arrayOfString;
    // A null array yields just {value}. Otherwise value comes first: values {"a","b"} with value
    // "5" gives {"5","a","b"}. The input array is left unchanged.
    if (values == null) {
      arrayOfString = new String[1];
      arrayOfString[0] = value;
    } else {
      ArrayList<String> listOfId = new ArrayList<String>();
      listOfId.add(value);
      Collections.addAll(listOfId, values);

      arrayOfString = listOfId
          .toArray(new String[listOfId.size()]);
    }
    return arrayOfString;
  }

  public static String getAuthority() {
    return authority;
  }

  public static String getBaseUriString() {
    return baseUri.toString();
  }

  public static Uri buildContentUri(String path) {
    return Uri.parse(baseUri + path);
  }

  /**
   * Returns the database file name for the current user.
   *
   * @param currentUserEmail The name of the current user
   */
  public static String getDatabaseName(String currentUserEmail) {
    // Each user gets a separate database file, so "user" becomes "user_NX_Content.db". Switching
    // users switches to a separate set of tables.
    return currentUserEmail + "_NX_Content.db";
  }

  /**
   * Creates a ContentValues containing checked defaults for items missing from
   * the provided ContentValue.
   * <p/>
   * Ensures that if default values are missing from the provided ContentValue
   * but are required by the database, that defaults will be provided to the
   * database.
   *
   * @param initialValues The user provided set of values to use for the
   * state insert, or null to accept all default values.
   * @return The request values, as well as any defaulted values.
   */
  private ContentValues withLocalStateDefaults(ContentValues initialValues) {
    ContentValues values;

    if (initialValues != null) {
      // Works on a copy, so the caller's ContentValues keeps only what it passed.
      values = new ContentValues(initialValues);
    } else {
      values = new ContentValues();
    }

    // createDate defaults to the current time in milliseconds since the epoch.
    Long now = Long.valueOf(System.currentTimeMillis());
    // Make sure that the fields are all set
    if (values.containsKey("stateId") == false) {
      values.put("stateId", "");
    }

    if (values.containsKey(LocalStateColumns.stateContentsColumn) ==
        false) {
      // The contents column is NOT NULL, so an absent value becomes an empty byte array.
      values.put(LocalStateColumns.stateContentsColumn, new byte[0]);
    }

    if (values.containsKey("createDate") ==
        false) {
      values.put("createDate", now);
    }

    if (values.containsKey("postDate") ==
        false) {
      values.put("postDate", Integer.valueOf(0));
    }

    if (values.containsKey("querystring") ==
        false) {
      values.put("querystring", "");
    }

    if (values.containsKey("activityId") == false) {
      values.put("activityId", "");
    }

    if (values.containsKey("agentJson") == false) {
      values.put("agentJson", "");
    }

    if (values.containsKey("titleId") == false) {
      values.put("titleId", "");
    }

    if (values.containsKey("etag") == false) {
      values.put("etag", "");
    }

    if (values.containsKey("contentItemType") ==
        false) {
      values.put("contentItemType", "");
    }

    if (values.containsKey("registration") ==
        false) {
      // Registration is part of the primary key. A fixed value gives states sent without one a
      // single key per stateId, agent and activity.
      values.put("registration", "dummy");
    }

    return values;
  }

  /**
   * Returns the full list of columns for LocalState.
   */
  public static String[] getLocalStateColumns() {
    // The order follows HashMap iteration, not the order the columns were put in the map.
    return stateProjectionMap.values().toArray(new String[0]);
  }

  /**
   * Creates a ContentValues containing checked defaults for items missing from
   * the provided ContentValue.
   * <p/>
   * Ensures that if default values are missing from the provided ContentValue
   * but are required by the database, that defaults will be provided to the
   * database.
   *
   * @param uri Unused.
   * @param values The user provided set of values to use for the
   * statement insert, or null to accept all default values.
   * @return The request values, as well as any defaulted values.
   */
  private
  ContentValues
  withStatementDefaults(ContentValues uri, ContentValues values) {

    // The first parameter is not read; every caller passes null.
    ContentValues initialValues;

    if (values != null) {
      initialValues = new ContentValues(values);
    } else {
      initialValues = new ContentValues();
    }

    Long now = Long.valueOf(System.currentTimeMillis());
    // Make sure that the fields are all set
    if (initialValues.containsKey("statementId") ==
        false) {
      initialValues.put("statementId", "");
    }

    if (initialValues.containsKey(StatementColumns.statementJsonColumn) ==
        false) {
      initialValues.put(StatementColumns.statementJsonColumn, "");
    }

    if (initialValues.containsKey("createDate") ==
        false) {
      initialValues.put("createDate", now);
    }

    if (initialValues.containsKey("postedDate") ==
        false) {
      initialValues.put("postedDate",
          Integer.valueOf(0));
    }

    if (initialValues.containsKey("querystring") ==
        false) {
      initialValues.put("querystring", "");
    }

    return initialValues;
  }

  /**
   * Returns an array of Strings containing all of the known columns for
   * statements
   *
   * @return An array of Strings containing all of the known columns
   */
  public static String[] getStatementColumns() {
    // The order follows HashMap iteration, as with getLocalStateColumns.
    Collection<String> collection = statementProjectionMap.values();
    return (String[]) collection.toArray(new String[collection.size()]);
  }

  /*
   * (non-Javadoc)
   * @see
   * android.content.ContentProvider#applyBatch(java.util.ArrayList)
   */
  @Override
  public ContentProviderResult[] applyBatch(
      ArrayList<ContentProviderOperation> operations) {

    // Every operation runs in one transaction on the same database the provider methods write to.
    // If an operation throws OperationApplicationException, the transaction is never marked
    // successful and all earlier operations roll back. The failure is logged and rethrown as an
    // IllegalStateException.
    ContentProviderResult[] rows = new ContentProviderResult[operations.size()];

    int i = 0;
    SQLiteDatabase db = openHelper.getWritableDatabase();
    db.beginTransaction();
    try {
      for (ContentProviderOperation op : operations) {
        rows[i] = op.apply(this, rows, i + 1);
        i++;
      }
      db.setTransactionSuccessful();
    } catch (OperationApplicationException e) {
      LrsLog.warn(DocumentContentProvider.TAG, "batch failed: " +
          e.getLocalizedMessage());
      throw new IllegalStateException("batch failed: " + e.getLocalizedMessage(), e);
    } finally {
      db.endTransaction();
    }

    return rows;
  }

  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);

    // retrieve auth from info instead
    authority = info.authority;
    baseUri = Uri.parse("content://" + authority);

    uriMatcher.addURI(getAuthority(), "localState",
        LOCAL_STATE);
    // Appending a # matches any number.
    uriMatcher.addURI(getAuthority(), "localState/#",
        LOCAL_STATE_ID);
    uriMatcher.addURI(getAuthority(), "localState/*",
        LOCAL_STATE_BYEID);
    uriMatcher.addURI(getAuthority(), "localstateByeTag/*",
        LOCAL_STATE_BYTAG);
    uriMatcher.addURI(getAuthority(), "localstateByqueryString/*",
        LOCAL_STATE_BY_QUERY_STRING);
    uriMatcher.addURI(getAuthority(), "localState/*/*",
        LOCAL_STATE_BY_part);
    uriMatcher.addURI(getAuthority(), "localStateSync",
        LOCAL_STATE_SYNC);

    uriMatcher.addURI(getAuthority(), "localStateToDelete",
        LOCAL_STATE_TO_DELETE);

    uriMatcher.addURI(getAuthority(), "localStatements",
        LOCAL_STATEMENT);
    uriMatcher.addURI(getAuthority(), "localStatements/#",
        LOCAL_STATEMENT_ID);
    uriMatcher.addURI(getAuthority(), "localStatements/*",
        LOCAL_STATEMENT_BY_QUERY_STRING);

    uriMatcher.addURI(getAuthority(), "scormMap",
        SCORMMAP);
    uriMatcher.addURI(getAuthority(), "scormMap/*",
        SCORMMAP_ID);

    uriMatcher.addURI(getAuthority(), "pdfOutlines",
        PDFOUTLINES);
    uriMatcher.addURI(getAuthority(), "epubHighlights",
        EPUB_HIGHLIGHTS);
    uriMatcher.addURI(getAuthority(), "epubBookmarks",
        EPUB_BOOKMARKS);
  }

  @Override
  protected SQLiteOpenHelper createOpenHelper(String databaseName) {
    return new DatabaseHelper(getContext(), databaseName);
  }

  /*
   * (non-Javadoc)
   * @see android.content.ContentProvider#bulkInsert(android.net.Uri,
   * android.content.ContentValues[])
   */
  @Override
  public int bulkInsert(Uri uri, ContentValues[] values) {
    // Without a helper there is no database, so nothing is inserted and 0 is returned. delete also
    // returns 0, and insert and query return null.
    if (openHelper == null) {
      return 0;
    }

    SQLiteDatabase db = openHelper.getWritableDatabase();
    switch (uriMatcher.match(uri)) {
      // All rows are inserted in one transaction. db.insert returns -1 instead of throwing on a
      // failed row, so that row is left out of the count while the others commit: three values
      // with one failure return 2. Observers are notified once for the whole batch, even when
      // nothing was inserted.
      case LOCAL_STATEMENT: {
        int count = 0;
        db.beginTransaction();
        try {
          for (ContentValues cv : values) {

            ContentValues toInsert = withStatementDefaults(null, cv);
            long rowId = db
                .insert(LOCAL_STATEMENTS_TABLE_NAME,
                    "querystring",
                    toInsert);
            long r = rowId;
            if (r != -1) {
              count++;
            }
          }
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
      }
      default:
        // Any other route is handled by the superclass.
        return super.bulkInsert(uri, values);
    }
  }

  /*
   * (non-Javadoc)
   * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
   */
  @Override
  public int delete(Uri uri, String where, String[] whereArgs) {
    // Validate the requested uri
    if (openHelper == null) {
      return 0;
    }

    int count = 0;

    SQLiteDatabase db = openHelper.getWritableDatabase();

    switch (uriMatcher.match(uri)) {
      case LOCAL_STATE: {
        count = db.delete(LOCAL_STATE_TABLE_NAME, where, whereArgs);
        break;
      }
      case LOCAL_STATE_ID: {
        // Create a choose criteria of the provided segment
        String rowId = uri.getPathSegments().get(1);
        String choose = "rowid=?";
        // Add additional selection criteria provided by the caller.
        if (!TextUtils.isEmpty(where)) {
          choose = choose + " AND (" + where + ")";
        }
        // The id goes first because "rowid=?" precedes the caller's clause. For whereArgs {"x"} and
        // id "5", the arguments become {"5", "x"}.
        whereArgs = prependToArray(whereArgs, rowId);

        count = db.delete(LOCAL_STATE_TABLE_NAME, choose, whereArgs);
        break;
      }
      // For this route and LOCAL_STATE_BY_part, the path segments are ignored. Rows are chosen
      // only by where and whereArgs, and a null where deletes every row in the table.
      case LOCAL_STATE_BYEID: {
        count = db.delete(LOCAL_STATE_TABLE_NAME, where, whereArgs);
        break;
      }
      case LOCAL_STATE_BY_part: {
        count = db.delete(LOCAL_STATE_TABLE_NAME, where, whereArgs);
        break;
      }
      case LOCAL_STATEMENT: {
        count =
            db.delete(LOCAL_STATEMENTS_TABLE_NAME, where, whereArgs);
        break;
      }
      case LOCAL_STATEMENT_ID: {
        // Create a choose criteria of the provided segment
        String rowId = uri.getPathSegments().get(1);
        String choose = "_id" +
            "=?";
        // Add additional selection criteria provided by the caller.
        if (!TextUtils.isEmpty(where)) {
          choose = choose + " AND (" + where + ")";
        }
        whereArgs = prependToArray(whereArgs, rowId);

        count = db.delete(LOCAL_STATEMENTS_TABLE_NAME, choose,
            whereArgs);
        break;
      }
      case SCORMMAP: {

        count = db.delete(SCORM_MAP_TABLE_NAME, where, whereArgs);

        break;
      }
      case PDFOUTLINES: {
        count = db.delete(PDFOUTLINES_TABLE_NAME, where, whereArgs);
        break;
      }

      case EPUB_HIGHLIGHTS: {
        count = db.delete(EPUBHIHLIGHTS_TABLE_NAME, where, whereArgs);
        break;
      }
      case EPUB_BOOKMARKS: {
        count = db.delete(EPUBBOOKMARKS_TABLE_NAME, where, whereArgs);
        break;
      }
      default: {
        // If the uri pattern is invalid, throw an IllegalArgumentException
        throw new IllegalArgumentException("Unknown URI " + uri);
      }
    }

    // Notify any observers that of the change to the data set.
    getContext().getContentResolver().notifyChange(uri, null);
    // Return to caller the number of rows deleted.
    return count;
  }

  /*
   * (non-Javadoc)
   * @see android.content.ContentProvider#getType(android.net.Uri)
   */
  @Override
  public String getType(Uri uri) {
    // Only these four routes have a type. Every other URI throws, including routes that query
    // accepts.
    switch (uriMatcher.match(uri)) {
      case LOCAL_STATE:
        // Return a string that identifies the MIME type
        // for a Content Provider that will return multiple rows
        return "com.intuition.newadvantagenx.tincan.TCLocalStorageDatabase2"
            + "/LocalState";
      case LOCAL_STATE_ID:
        // Return a string that identifies the MIME type
        // for a Content Provider that will return a single row
        return "com.intuition.newadvantagenx.tincan.TCLocalStorageDatabase2"
            + ".item" + "/LocalState";
      case LOCAL_STATEMENT:
        // Return a string that identifies the MIME type
        // for a Content Provider that will return multiple rows
        return "com.intuition.newadvantagenx.tincan.TCLocalStorageDatabase2"
            + "/LocalStatements";
      case LOCAL_STATEMENT_ID:
        // Return a string that identifies the MIME type
        // for a Content Provider that will return a single row
        return "com.intuition.newadvantagenx.tincan.TCLocalStorageDatabase2"
            + ".item" + "/LocalStatements";
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

  }

  /*
   * (non-Javadoc)
   * @see android.content.ContentProvider#insert(android.net.Uri,
   * android.content.ContentValues)
   */
  @Override
  public Uri insert(Uri uri, ContentValues initialValues) {
    super.insert(uri, initialValues);
    if (openHelper == null) {
      return null;
    }

    ContentValues values;
    long rowId;
    Uri rowUri = null;

    int match = uriMatcher.match(uri);
    SQLiteDatabase db = openHelper.getWritableDatabase();

    // Validate the requested uri
    switch (match) {
      case LOCAL_STATE: {
        // Make sure that the fields are all set
        values = withLocalStateDefaults(initialValues);

        // The table's key is stateId, agentJson, activityId and registration, so posting a state
        // with the same four values replaces the stored row instead of adding one. SQLite treats
        // NULLs in such a key as distinct, which is why the defaults fill every key column.
        rowId = db
            .insertWithOnConflict(LOCAL_STATE_TABLE_NAME,
                "agentJson",
                values, SQLiteDatabase.CONFLICT_REPLACE);

        // Local state and statement inserts throw on failure. The other tables below return null
        // instead.
        if (rowId <= 0) {
          throw new SQLException("Failed to insert state into db " + uri);
        }
        // The returned id is the SQLite rowid. In this table "_id" is a plain column, not an alias
        // of the rowid, so the id routes match the appended id against rowid.
        rowUri =
            ContentUris.withAppendedId(
                buildContentUri("/localState"), rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        break;
      }
      case LOCAL_STATEMENT:
        // Make sure that the fields are all set
        values = withStatementDefaults(null, initialValues);

        rowId = db
            .insert(LOCAL_STATEMENTS_TABLE_NAME,
                "querystring",
                values);

        if (rowId <= 0) {
          throw new SQLException("Failed to insert statement into db " + uri);
        }
        rowUri =
            ContentUris.withAppendedId(
                buildContentUri("/localStatements"),
                rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        break;
      case SCORMMAP:

        // These tables receive initialValues unchanged, with no defaults. A missing NOT NULL
        // column makes the insert fail, and the method returns null.
        rowId = db.insert(SCORM_MAP_TABLE_NAME, "", initialValues);

        if (rowId > 0) {
          rowUri = ContentUris.appendId(buildContentUri("/scormMap")
              .buildUpon(), rowId).build();
          getContext().getContentResolver().notifyChange(uri, null);
        }
        break;

      case PDFOUTLINES: {

        rowId = db.insert(PDFOUTLINES_TABLE_NAME, "", initialValues);

        if (rowId > 0) {
          rowUri = ContentUris.appendId(buildContentUri("/pdfOutlines")
              .buildUpon(), rowId).build();
          getContext().getContentResolver().notifyChange(uri, null);
        }
        break;
      }
      case EPUB_HIGHLIGHTS: {
        rowId = db.insert(EPUBHIHLIGHTS_TABLE_NAME, "", initialValues);

        if (rowId > 0) {
          rowUri = ContentUris.appendId(buildContentUri("/epubHighlights")
              .buildUpon(), rowId).build();
          getContext().getContentResolver().notifyChange(uri, null);
        }
        break;

      }
      case EPUB_BOOKMARKS: {
        rowId = db.insert(EPUBBOOKMARKS_TABLE_NAME, "", initialValues);

        if (rowId > 0) {
          rowUri = ContentUris.appendId(buildContentUri("/epubBookmarks")
              .buildUpon(), rowId).build();
          getContext().getContentResolver().notifyChange(uri, null);
        }
        break;
      }
      default: {
        // Unknown uri patterns insert nothing
        break;
      }
    }

    return rowUri;
  }

  /*
   * (non-Javadoc)
   * @see android.content.ContentProvider#query(android.net.Uri,
   * java.lang.String[], java.lang.String, java.lang.String[],
   * java.lang.String)
   */
  @Override
  public Cursor query(Uri uri, String[] projection, String where,
      String[] whereArgs, String sortOrder) {
    SQLiteQueryBuilder qb = null;
    String orderBy;

    if (openHelper == null) {
      return null;
    }

    // Constructs a new query builder and sets its table name
    qb = new SQLiteQueryBuilder();

    // If no sort order is specified, use the default
    if (TextUtils.isEmpty(sortOrder)) {
      // Only the local state and statement routes use this default. Outlines, highlights and
      // bookmarks have no createDate column and pass a null order. The scormMap routes sort by
      // previous.
      orderBy = "createDate DESC";
    } else {
      // otherwise, use the provided sort order.
      orderBy = sortOrder;
    }

    Cursor c = null;

    // Get the database and run the query
    switch (uriMatcher.match(uri)) {
      // With a projection map set, SQLiteQueryBuilder throws for any requested column missing from
      // the map. A new state column must be added to stateProjectionMap as well as to the table.
      case LOCAL_STATE:
        // Set the table to query;
        qb.setTables(LOCAL_STATE_TABLE_NAME);

        // Set the project map to the standard LocalState projection
        qb.setProjectionMap(stateProjectionMap);

        break;
      // SQLiteQueryBuilder places the appended "rowid=?" ahead of the caller's where, so the id from
      // the path is prepended to whereArgs to bind to it.
      case LOCAL_STATE_ID:
        // If the incoming uri matches the select query with an id,
        // select the entry by the id.

        // Set the table to query;
        qb.setTables(LOCAL_STATE_TABLE_NAME);

        // Set the project map to the standard LocalState projection
        qb.setProjectionMap(stateProjectionMap);

        // Append the rowid=? to the selection
        qb.appendWhere("rowid=?");

        // The id is from the segment of the incoming uri
        String id = uri.getPathSegments().get(1);

        // The id is the first selection argument.
        whereArgs = prependToArray(whereArgs, id);

        break;
      case LOCAL_STATE_BYEID:
      case LOCAL_STATE_BYTAG:
      case LOCAL_STATE_BY_QUERY_STRING:
      case LOCAL_STATE_SYNC:
      // These routes ignore the path segments and select only by where and whereArgs. They skip
      // the projection map, so any column name is accepted, and they still use the createDate
      // ordering above.
      case LOCAL_STATE_TO_DELETE: {
        return queryTable(LOCAL_STATE_TABLE_NAME,
            projection, where, whereArgs, null, null, orderBy);
      }
      case LOCAL_STATEMENT:
        // Set the table to query;
        qb.setTables(LOCAL_STATEMENTS_TABLE_NAME);

        // Set the project map to the standard statement projection
        qb.setProjectionMap(statementProjectionMap);

        break;
      case LOCAL_STATEMENT_ID:
        // If the incoming uri matches the statement id uri pattern, select
        // the entry by the requested uri.

        // Set the table to query;
        qb.setTables(LOCAL_STATEMENTS_TABLE_NAME);

        // Set the project map to the standard statement projection
        qb.setProjectionMap(statementProjectionMap);

        // Append the _ID=? to the selection
        qb.appendWhere("_id=?");

        // The ID is from the segment of the incoming uri
        id = uri.getPathSegments().get(1);

        // The id is the first selection argument.
        whereArgs = prependToArray(whereArgs, id);

        break;
      case LOCAL_STATEMENT_BY_QUERY_STRING: {
        return queryTable(LOCAL_STATEMENTS_TABLE_NAME,
            projection, where, whereArgs, null, null, orderBy);
      }
      case SCORMMAP:
        Cursor cur = queryTableWithLimit(SCORM_MAP_TABLE_NAME,
            projection, where, whereArgs, null, null, "previous DESC ", null);
        cur.setNotificationUri(getContext().getContentResolver(), uri);
        return cur;
      // The segment after "scormMap/" is not read. The row comes from where and whereArgs, and
      // only the one with the highest previous value is returned. Unlike SCORMMAP, no notification
      // URI is set.
      case SCORMMAP_ID:
        return queryTableWithLimit(SCORM_MAP_TABLE_NAME,
            projection, where, whereArgs, null, null, "previous DESC ", "1");
      case PDFOUTLINES:
        Cursor cursor = queryTable(PDFOUTLINES_TABLE_NAME,
            projection, where, whereArgs, null, null, null);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
      case EPUB_HIGHLIGHTS:
        cursor = queryTable(EPUBHIHLIGHTS_TABLE_NAME,
            projection, where, whereArgs, null, null, null);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
      case EPUB_BOOKMARKS:
        cursor = queryTable(EPUBBOOKMARKS_TABLE_NAME,
            projection, where, whereArgs, null, null, null);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
      default:
        // If the URI doesn't match any of the known patterns,
        // throw an exception.
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    // The "limit" query parameter applies only to the four builder routes above; every other route
    // has already returned. For ".../localStatements?limit=10" with no sortOrder, this gives at
    // most the ten newest rows by createDate.
    String limit = uri.getQueryParameter("limit");

    //noinspection ConstantConditions
    if (TextUtils.isEmpty(limit)) {
      c = queryWithBuilder(qb, projection, where, whereArgs,
          null, null, orderBy);
    } else {
      c = queryWithBuilderAndLimit(qb, projection, where, whereArgs,
          null, null, orderBy, limit);
    }

    // Tells the Cursor what URI to watch, so it knows when its
    // source data changes
    c.setNotificationUri(getContext().getContentResolver(), uri);
    return c;
  }

  /*
   * (non-Javadoc)
   * @see android.content.ContentProvider#update(android.net.Uri,
   * android.content.ContentValues, java.lang.String, java.lang.String[])
   */
  @Override
  public int update(Uri uri, ContentValues values, String where,
      String[] whereArgs) {
    super.update(uri, values, where, whereArgs);
    int count = 0;
    String id;

    SQLiteDatabase db = openHelper.getWritableDatabase();

    switch (uriMatcher.match(uri)) {
      case LOCAL_STATE:
        count = db.update(LOCAL_STATE_TABLE_NAME, values, where,
            whereArgs);
        break;
      case LOCAL_STATE_ID:
        // If the incoming URI is for an id, do an update for that id.
        // TODO: do we really use this?
        id = uri.getPathSegments().get(1);
        // The segment matched "#", so it holds only digits and is written into the clause itself.
        // The caller's whereArgs bind only to the caller's where.
        count = db.update(LOCAL_STATE_TABLE_NAME, values,
            "rowid=" + id +
                (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
            whereArgs);
        break;
      case LOCAL_STATE_BY_QUERY_STRING:
        count = db.update(LOCAL_STATE_TABLE_NAME, values,
            where, whereArgs);
        break;
      case LOCAL_STATEMENT:
        count = db.update(LOCAL_STATEMENTS_TABLE_NAME, values,
            where, whereArgs);
        break;
      case LOCAL_STATEMENT_ID:
        // If the incoming URI is for an id, do an update for that id.
        id = uri.getPathSegments().get(1);
        count = db.update(LOCAL_STATEMENTS_TABLE_NAME, values,
            "_id=" + id +
                (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
            whereArgs);
        break;
      case PDFOUTLINES: {
        count = db.update(PDFOUTLINES_TABLE_NAME, values, where, whereArgs);
        break;
      }
      case EPUB_HIGHLIGHTS:
        count = db.update(EPUBHIHLIGHTS_TABLE_NAME, values, where, whereArgs);
        break;
      // scormMap, epubBookmarks and the remaining local state routes are not handled here and
      // throw.
      default:
        // If the URI is not recognized, throw an
        // IllegalArgumentException.
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    // Notify any observers that of the change to the data set.
    getContext().getContentResolver().notifyChange(uri, null);
    return count;
  }
}
