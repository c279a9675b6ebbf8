/*
 * Stores journey rows and serves a live, filtered view of the titles attached to them through
 * Room. insertAll writes a list of JourneyEntity rows in one transaction. observeTitleParents
 * returns LiveData that reruns a join of titles, journeys and title_status whenever any of five
 * watched tables changes. Each rerun walks the cursor once to collect title ids, calls three
 * helpers that fill maps keyed by those ids from parent_folder, title_status and homeBadges,
 * rewinds, then walks again to build one TitleParents per row. Each helper splits key sets above
 * RoomDatabase.MAX_BIND_PARAMETER_CNT into chunks and calls itself once per chunk.
 */
package app.home.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.idlist.IdLists;
import app.persistence.TitleStatusEntity;
import entities.ParentFolderEntity;
import entities.TitleEntity;
import entities.TitleParents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The unchecked warnings suppressed here come from the casts where the title-status helper copies
 * chunk results back into the caller's map.
 */
@SuppressWarnings("unchecked")
public final class JourneyDaoImpl implements JourneyDao {
  /**
   * Database shared by the insert adapter, every query and the invalidation tracker that drives
   * the LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertAll call; it turns each JourneyEntity
   * into the two bound values of its INSERT statement.
   */
  private final EntityInsertionAdapter<JourneyEntity> __insertionAdapterOfJourneyEntity;

  /**
   * An empty immutable list, so this DAO asks for no type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Keeps the database and builds the insert adapter; no query runs here.
   */
  public JourneyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJourneyEntity = new EntityInsertionAdapter<JourneyEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique constraint before
        // inserting, so writing a journey that already exists updates its position instead of
        // failing.
        return "INSERT OR REPLACE INTO `journeys` (`id`,`position`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JourneyEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPosition());
      }
    };
  }

  @Override
  public void insertAll(final List<JourneyEntity> journeys) {
    // Checks that no suspending Room transaction is active on this thread before this blocking
    // method opens its own transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row, so a partial list is never stored. An empty
    // list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfJourneyEntity.insert(journeys);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committing only when it was marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TitleParents>> observeTitleParents() {
    // The INNER JOIN drops titles with no journeys row, and the LEFT JOIN keeps titles with no
    // title_status row. status IS NULL covers both a missing status row and a stored NULL status,
    // so only titles marked Completed or Passed are filtered out. Rows sort by journey position,
    // then by title text. The unqualified titleid matches the titleId column because SQLite
    // compares column names without regard to case.
    final String _sql = "SELECT * FROM titles INNER JOIN journeys ON titleid = id LEFT JOIN title_status ON titles.titleId = title_status.title_id WHERE title_status.status IS NULL OR title_status.status NOT IN (\"Completed\", \"Passed\") ORDER BY journeys.position, titles.title ASC";
    // No bind arguments; the statement is reused on every rerun and is released only from finalize
    // below, so it must not be released inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to these five tables reruns call. parent_folder and homeBadges are absent from the
    // SQL but listed because the helpers read them, so folder or badge changes also refresh
    // observers. The false argument runs the work outside a transaction, so the main query and the
    // three lookups are separate reads rather than one snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"parent_folder",
        "title_status",
        "homeBadges",
        "titles",
        "journeys"}, false, new Callable<List<TitleParents>>() {
      @Override
      public List<TitleParents> call() throws Exception {
        // The cursor is closed in the finally block even if reading a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are resolved by name once per run and throw if a column is missing.
          // SELECT * over three tables repeats names such as position and title_id; looking up the
          // same name again returns the same index, so each _1 and _2 index here equals the index
          // of its first lookup.
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
          final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
          final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final int _cursorIndexOfPosition_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          // Maps keyed by titleId and shared between the two passes: the first pass adds keys, the
          // helpers fill values, and the second pass only reads them.
          final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionFolder = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
          final ArrayMap<String, TitleStatusEntity> _collectionTitleStatus = new ArrayMap<String, TitleStatusEntity>();
          final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionHomeBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
          // The first pass only registers keys. A title id seen on several rows keeps one entry,
          // so related records are fetched once per distinct id. A null titleId is also a key,
          // since ArrayMap accepts null keys.
          while(_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            if (_collectionFolder.get(_tmpKey) == null) {
              _collectionFolder.put(_tmpKey, new ArrayList<ParentFolderEntity>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            // A null value marks the id as wanted; the status helper overwrites it only when a
            // title_status row exists, so ids without one stay null.
            _collectionTitleStatus.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            if (_collectionHomeBadges.get(_tmpKey_2) == null) {
              _collectionHomeBadges.put(_tmpKey_2, new ArrayList<HomeBadgeEntity>());
            }
          }
          // Rewinds to before the first row so the second loop, which also starts with moveToNext,
          // reads every row again.
          _cursor.moveToPosition(-1);
          // All three helpers must finish before the second pass, which only reads the maps they
          // fill.
          __fetchRelationshipparentfolderAsbeAppFeaturesHomeParentFolderEntity(_collectionFolder);
          __fetchRelationshiptitlestatusAsbeAppFeaturesPersistenceTitleStatusEntity(_collectionTitleStatus);
          __fetchRelationshiphomebadgesAsbeAppFeaturesHomeHomeBadgeEntity(_collectionHomeBadges);
          // Sized to the row count, since each row yields exactly one TitleParents.
          final List<TitleParents> _result = new ArrayList<TitleParents>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TitleParents _item;
            final TitleEntity _tmpTitle;
            // The title is null only when every listed column is NULL; any non-null value builds a
            // TitleEntity, with NULL text columns becoming null fields.
            if (! (_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfPosition_1) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final Long _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle);
              }
              // Booleans are stored as integers, with any nonzero value read as true; a NULL reads
              // as 0 and so as false.
              final boolean _tmpCanDownload;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
              _tmpCanDownload = _tmp != 0;
              final boolean _tmpCanStream;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
              _tmpCanStream = _tmp_1 != 0;
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
              final String _tmpDeviceType;
              if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                _tmpDeviceType = null;
              } else {
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
              }
              final String _tmpInitialScormMap;
              if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
                _tmpInitialScormMap = null;
              } else {
                _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
              }
              final String _tmpResource;
              if (_cursor.isNull(_cursorIndexOfResource)) {
                _tmpResource = null;
              } else {
                _tmpResource = _cursor.getString(_cursorIndexOfResource);
              }
              final String _tmpStream;
              if (_cursor.isNull(_cursorIndexOfStream)) {
                _tmpStream = null;
              } else {
                _tmpStream = _cursor.getString(_cursorIndexOfStream);
              }
              final boolean _tmpDownloaded;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
              _tmpDownloaded = _tmp_2 != 0;
              final String _tmpLaunchUrl;
              if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
                _tmpLaunchUrl = null;
              } else {
                _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              // Primitive fields such as duration, position and hleContentType read a NULL column
              // as 0 instead of null.
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpModifiedTitle;
              if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
                _tmpModifiedTitle = null;
              } else {
                _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
              }
              final boolean _tmpIsLocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_3 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmpUgs;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
              _tmpUgs = _tmp_4 != 0;
              final int _tmpHleContentType;
              _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
              final String _tmpHleContentContributorName;
              if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
                _tmpHleContentContributorName = null;
              } else {
                _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
              }
              // Reads the repeated position index again and discards the value, which reaches no
              // field of the result.
              _cursor.getInt(_cursorIndexOfPosition_1);
              final TitleStatusEntity _tmpTitleStatus;
              // The embedded status comes from the title_status columns of the same joined row and
              // is null only when all of them are NULL, as the LEFT JOIN yields for a title with
              // no status row. Since the repeated indices equal the first ones, the check turns on
              // six columns.
              if (! (_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
                final String _tmpTitleId_1;
                if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                  _tmpTitleId_1 = null;
                } else {
                  _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
                }
                final long _tmpFirstLaunchDate;
                _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
                final long _tmpLastLaunchDate;
                _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final long _tmpTimeSpent;
                _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                final long _tmpRoundedTimeSpent;
                _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
                // These reads touch the repeated title_status indices and discard the values; the
                // entity takes only the values read above.
                if (!_cursor.isNull(_cursorIndexOfTitleId_2)) {
                  _cursor.getString(_cursorIndexOfTitleId_2);
                }
                _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
                _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
                if (!_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _cursor.getString(_cursorIndexOfStatus_1);
                }
                _cursor.getLong(_cursorIndexOfTimeSpent_1);
                _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
                _tmpTitleStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
              }  else  {
                _tmpTitleStatus = null;
              }
              // The status built from the joined row goes into the TitleEntity, separately from
              // the status fetched into the map for TitleParents.
              _tmpTitle = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle_1,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpTitleStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            }  else  {
              _tmpTitle = null;
            }
            // Falls back to an empty list so TitleParents never gets a null folder list, even
            // though the first pass created an entry for every id.
            ArrayList<ParentFolderEntity> _tmpParentFolder = null;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpParentFolder = _collectionFolder.get(_tmpKey_3);
            if (_tmpParentFolder == null) {
              _tmpParentFolder = new ArrayList<ParentFolderEntity>();
            }
            // Unlike folders and badges, this can stay null, because the lookup map holds null for
            // ids with no title_status row; such rows still pass the WHERE since status IS NULL
            // holds.
            TitleStatusEntity _tmpStatus_2 = null;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpStatus_2 = _collectionTitleStatus.get(_tmpKey_4);
            ArrayList<HomeBadgeEntity> _tmpBadges = null;
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpBadges = _collectionHomeBadges.get(_tmpKey_5);
            if (_tmpBadges == null) {
              _tmpBadges = new ArrayList<HomeBadgeEntity>();
            }
            // Each row gives its folders, the joined title, the looked-up status and its badges,
            // in that order.
            _item = new TitleParents(_tmpParentFolder,_tmpTitle,_tmpStatus_2,_tmpBadges);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared statement only when the callable is garbage collected, since every
      // rerun of call reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Appends to each list in the map the parent_folder rows whose childId equals its key. Lists are
   * filled in place, so chunk maps holding the same list objects update the caller's map without
   * any copy-back.
   */
  private void __fetchRelationshipparentfolderAsbeAppFeaturesHomeParentFolderEntity(
      final ArrayMap<String, ArrayList<ParentFolderEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: with 2,500 keys and a limit of 999, the loop sends chunks when the count reaches
      // 999 and 1,998, and the last 502 are sent by the check after the loop. Each chunk is at or
      // below the limit, so its recursive call takes the query path.
      ArrayMap<String, ArrayList<ParentFolderEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipparentfolderAsbeAppFeaturesHomeParentFolderEntity(_tmpInnerMap);
          // A fresh map per chunk, so keys already sent are not sent again.
          _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipparentfolderAsbeAppFeaturesHomeParentFolderEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only parent_folder rows whose childId is among the keys are read; the SELECT order fixes the
    // column indices used below.
    _stringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated ? per key, so the IN list length equals the key count, which is
    // at most the bind limit here.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order; a null key is bound as NULL, which matches no row because NULL
    // = NULL is not true in SQL.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike the main query, no cursor copy is requested here; this cursor is read in a single
    // pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns with the lists left as they were if the result has no childId column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices follow the column order of the SELECT above.
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPos = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ParentFolderEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose childId is not a key of this map are skipped.
        if (_tmpRelation != null) {
          final ParentFolderEntity _item_1;
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpChildId;
          if (_cursor.isNull(_cursorIndexOfChildId)) {
            _tmpChildId = null;
          } else {
            _tmpChildId = _cursor.getString(_cursorIndexOfChildId);
          }
          final Integer _tmpPos;
          if (_cursor.isNull(_cursorIndexOfPos)) {
            _tmpPos = null;
          } else {
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
          }
          final String _tmpsplit;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmpsplit = null;
          } else {
            _tmpsplit = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          final ArrayList<String> _tmpPrerequisites;
          // The prerequisites text column is turned into a list by IdLists.split, which receives
          // null when the column is NULL.
          _tmpPrerequisites = IdLists.split(_tmpsplit);
          _item_1 = new ParentFolderEntity(_tmpParentId,_tmpChildId,_tmpPos,_tmpPrerequisites);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Sets each key's value to the title_status row whose title_id equals the key, leaving null
   * where there is none; if several rows match, the last one read wins. Because results are stored
   * with put rather than added to shared lists, chunk results must be copied back into the
   * caller's map.
   */
  private void __fetchRelationshiptitlestatusAsbeAppFeaturesPersistenceTitleStatusEntity(
      final ArrayMap<String, TitleStatusEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, TitleStatusEntity> _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        // Keys go in with null values, as in the first pass, so missing statuses stay null.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitlestatusAsbeAppFeaturesPersistenceTitleStatusEntity(_tmpInnerMap);
          // Copies the chunk's filled values back into the caller's map; without this the statuses
          // found for the chunk would be lost along with the chunk map.
          _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptitlestatusAsbeAppFeaturesPersistenceTitleStatusEntity(_tmpInnerMap);
        _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads full status rows for the given title ids; the chunking above keeps the placeholder
    // count within the limit.
    _stringBuilder.append("SELECT `title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent` FROM `title_status` WHERE `title_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns early if the key column is absent, leaving every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "title_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitleId = 0;
      final int _cursorIndexOfFirstLaunchDate = 1;
      final int _cursorIndexOfLastLaunchDate = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfTimeSpent = 4;
      final int _cursorIndexOfRoundedTimeSpent = 5;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Uses containsKey rather than get, because every wanted key maps to null until it is
        // filled.
        if (_map.containsKey(_tmpKey)) {
          final TitleStatusEntity _item_1;
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final long _tmpFirstLaunchDate;
          _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
          final long _tmpLastLaunchDate;
          _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final long _tmpTimeSpent;
          _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
          final long _tmpRoundedTimeSpent;
          _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
          _item_1 = new TitleStatusEntity(_tmpTitleId,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
          // Replaces the null placeholder for this key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each key's list the homeBadges rows whose titleId equals the key. As in the folder
   * helper, lists are filled in place, so chunks need no copy-back; with more keys than the bind
   * limit the same chunking and recursion apply.
   */
  private void __fetchRelationshiphomebadgesAsbeAppFeaturesHomeHomeBadgeEntity(
      final ArrayMap<String, ArrayList<HomeBadgeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks of 999
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<HomeBadgeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiphomebadgesAsbeAppFeaturesHomeHomeBadgeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiphomebadgesAsbeAppFeaturesHomeHomeBadgeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads badge rows for the given title ids; the SELECT order fixes the column indices used
    // below.
    _stringBuilder.append("SELECT `id`,`titleId`,`imageFilename`,`imagePath` FROM `homeBadges` WHERE `titleId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns with the lists left as they were if the result has no titleId column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "titleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitleId = 1;
      final int _cursorIndexOfImageFilename = 2;
      final int _cursorIndexOfImagePath = 3;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<HomeBadgeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final HomeBadgeEntity _item_1;
          final int _tmpId;
          // The badge id is a primitive int, so a NULL id reads as 0.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final String _tmpImageFilename;
          if (_cursor.isNull(_cursorIndexOfImageFilename)) {
            _tmpImageFilename = null;
          } else {
            _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
          }
          final String _tmpImagePath;
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _item_1 = new HomeBadgeEntity(_tmpId,_tmpTitleId,_tmpImageFilename,_tmpImagePath);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
