/*
 * Stores the ordered list of assigned trainings and reads it back as live-updating TitleParents
 * rows joined with titles and title status. Writes go through insertAll and clear, each in its own
 * transaction, while replaceAll runs the interface's default body inside one outer transaction.
 * observeTitleParents reads the joined rows in two passes over one cursor. The first pass gathers
 * each row's titleId into three maps, and the three private fetch methods fill those maps from
 * parent_folder, title_status and homeBadges. The second pass then builds one TitleParents per row
 * from the cursor and the filled maps.
 */
package app.home.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityInsertionAdapter;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.collection.ArrayMap;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import entities.ParentFolderEntity;
import entities.TitleEntity;
import entities.TitleParents;
import app.idlist.IdLists;
import app.persistence.TitleStatusEntity;

public final class AssignedTrainingDaoImpl implements AssignedTrainingDao {
  /**
   * Database that runs every statement and query here; it also owns the transactions and the
   * invalidation tracker that observeTitleParents relies on.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertAll call, so the INSERT text is prepared from one place.
   */
  private final EntityInsertionAdapter<AssignedTrainingEntity> __insertionAdapterOfAssignedTrainingEntity;

  /**
   * One compiled DELETE shared between callers; clear must acquire it before use and release it
   * afterwards so a later call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AssignedTrainingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssignedTrainingEntity = new EntityInsertionAdapter<AssignedTrainingEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts on a key overwrite the stored row instead
        // of failing, so inserting the same id twice keeps only the latest position.
        return "INSERT OR REPLACE INTO `assignedTraining` (`id`,`position`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AssignedTrainingEntity entity) {
        // Placeholders are numbered from 1 in the order of the column list, so id is 1 and
        // position is 2; a null id is bound as SQL NULL instead of being passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The int position is widened to long because the statement only binds 64-bit integers.
        statement.bindLong(2, entity.getPosition());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assignedTraining";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AssignedTrainingEntity> items) {
    // Room throws here if this blocking call is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception on any item also
      // discards the rows written before it.
      __insertionAdapterOfAssignedTrainingEntity.insert(items);
      // Without this mark, endTransaction rolls every insert of this call back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement; it must be handed back in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of assignedTraining, while the table itself stays.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<AssignedTrainingEntity> entities) {
    // Opens an outer transaction so all reads and writes done by the interface's default
    // replaceAll body commit together or not at all.
    __db.beginTransaction();
    try {
      // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back everything it did.
      AssignedTrainingDao.DefaultImpls.replaceAll(AssignedTrainingDaoImpl.this, entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TitleParents>> observeTitleParents() {
    // The inner join keeps only titles that have an assignedTraining row, matched as titleid = id
    // (SQLite compares column names case-insensitively), and the left join keeps those titles even
    // with no title_status row, leaving the status columns null. Rows come out in ascending
    // position.
    final String _sql = "SELECT * FROM titles INNER JOIN assignedTraining ON titleid = id  LEFT JOIN title_status ON titles.titleId = title_status.title_id ORDER BY position ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to one of these five tables re-runs the callable and pushes a new list to
    // observers. parent_folder and homeBadges are listed because the relation fetches below read
    // them, even though the join does not.
    return __db.getInvalidationTracker().createLiveData(new String[] {"parent_folder",
        "title_status",
        "homeBadges",
        "titles",
        "assignedTraining"}, false, new Callable<List<TitleParents>>() {
      @Override
      public List<TitleParents> call() throws Exception {
        // The cursor is walked twice, first to collect keys and then to build results, and it is
        // closed in the finally block at the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each column index is resolved by name once, before any row is read; a missing column
          // makes getColumnIndexOrThrow throw and the query fail.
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
          // title_id, position and the status columns are looked up again under other variable
          // names; the same name passed to the same lookup gives the same index each time.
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
          // The three maps are keyed by titleId. The first two hold lists that the relation
          // fetches append to, and the status map holds one entity per key.
          final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolders = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
          final ArrayMap<String, TitleStatusEntity> _collectionTitleStatuses = new ArrayMap<String, TitleStatusEntity>();
          final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
          // First pass: records every row's titleId in all three maps. A title that appears in
          // several rows keeps its single list, because the existing entry is reused.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParents_1 = _collectionParentFolders.get(_tmpKey);
            if (_tmpParents_1 == null) {
              _tmpParents_1 = new ArrayList<ParentFolderEntity>();
              _collectionParentFolders.put(_tmpKey, _tmpParents_1);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            // A null value is only a placeholder. The title-status fetch later replaces it where a
            // matching row exists and leaves it null where none does.
            _collectionTitleStatuses.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpValue_1 = _collectionBadges.get(_tmpKey_2);
            if (_tmpValue_1 == null) {
              _tmpValue_1 = new ArrayList<HomeBadgeEntity>();
              _collectionBadges.put(_tmpKey_2, _tmpValue_1);
            }
          }
          // Rewinds to before the first row so the second loop starts from row one; without this,
          // moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // These three calls must run after the first pass and before the second: they need the
          // keys the first pass collected, and the second pass reads the values they fill in.
          __fetchRelationshipparentFolderAsParentFolderEntity(_collectionParentFolders);
          __fetchRelationshiptitleStatusAsTitleStatusEntity(_collectionTitleStatuses);
          __fetchRelationshiphomeBadgesAsHomeBadgeEntity(_collectionBadges);
          // Sized to the row count, since every cursor row yields exactly one TitleParents.
          final List<TitleParents> _result = new ArrayList<TitleParents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleParents _item;
            final List<ParentFolderEntity> _tmpParents_2;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpParents_2 = _collectionParentFolders.get(_tmpKey_3);
            final TitleEntity _tmpTitle;
            // The title is null only when every selected column in the row is null; one non-null
            // value anywhere is enough to build a TitleEntity.
            if (!(_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfPosition_1) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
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
              final boolean _tmpCanDownload;
              final int _tmp;
              // Flags are stored as integers, and any non-zero value reads as true, so 1 and 5
              // both give true while 0 gives false.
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
              final long _tmpDuration;
              // Duration, position, hleContentType and the launch dates and times are read as
              // primitives without a null check.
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
              final int _tmpPosition_1;
              _tmpPosition_1 = _cursor.getInt(_cursorIndexOfPosition_1);
              final TitleStatusEntity _tmpTitleStatus_1;
              // The left join leaves all status columns null when a title has no title_status row,
              // and in that case the embedded status stays null.
              if (_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1)) {
                _tmpTitleStatus_1 = null;
              } else {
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
                final String _tmpTitleId_2;
                if (_cursor.isNull(_cursorIndexOfTitleId_2)) {
                  _tmpTitleId_2 = null;
                } else {
                  _tmpTitleId_2 = _cursor.getString(_cursorIndexOfTitleId_2);
                }
                final long _tmpFirstLaunchDate_1;
                _tmpFirstLaunchDate_1 = _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
                final long _tmpLastLaunchDate_1;
                _tmpLastLaunchDate_1 = _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
                final String _tmpStatus_1;
                if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _tmpStatus_1 = null;
                } else {
                  _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
                }
                final long _tmpTimeSpent_1;
                _tmpTimeSpent_1 = _cursor.getLong(_cursorIndexOfTimeSpent_1);
                final long _tmpRoundedTimeSpent_1;
                _tmpRoundedTimeSpent_1 = _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
                // Built from the first set of joined status columns, so it reflects the same
                // title_status row that the join matched.
                _tmpTitleStatus_1 = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
              }
              // The TitleEntity also carries the status taken from the join, separately from the
              // status that the relation map supplies.
              _tmpTitle = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle_1,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpTitleStatus_1,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            } else {
              _tmpTitle = null;
            }
            List<ParentFolderEntity> _tmpParents_3 = _tmpParents_2;
            // Falls back to an empty list so TitleParents never receives a null parent list.
            if (_tmpParents_2 == null) {
              _tmpParents_3 = new ArrayList<ParentFolderEntity>();
            }
            final TitleStatusEntity _tmpTitleStatus;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTitleId);
            // Taken from the map filled by the title-status fetch. It is still null when
            // title_status has no row for this titleId.
            _tmpTitleStatus = _collectionTitleStatuses.get(_tmpKey_4);
            final List<HomeBadgeEntity> _tmpBadges;
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpBadges = _collectionBadges.get(_tmpKey_5);
            List<HomeBadgeEntity> _tmpBadges_1 = _tmpBadges;
            // As with parents, a missing badge list becomes an empty one.
            if (_tmpBadges == null) {
              _tmpBadges_1 = new ArrayList<HomeBadgeEntity>();
            }
            _item = new TitleParents(_tmpParents_3,_tmpTitle,_tmpTitleStatus,_tmpBadges_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable is garbage-collected, because
        // the LiveData may re-run the query at any time until then.
        _statement.release();
      }
    });
  }

  /**
   * Fills each key's list with the parent_folder rows whose childId equals that key. It changes
   * the lists already in the map rather than replacing them, so the caller sees the results
   * through the same list objects.
   */
  private void __fetchRelationshipparentFolderAsParentFolderEntity(
      final ArrayMap<String, ArrayList<ParentFolderEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and the method skips building an IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of 999 keys to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the same list objects as the full map, so the recursive call fills
      // the caller's lists directly and nothing has to be copied back. For example, 2500 keys run
      // as batches of 999, 999 and 502.
      ArrayMap<String, ArrayList<ParentFolderEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once, and counting restarts with a fresh map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipparentFolderAsParentFolderEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch, which is left over whenever the key count is not an exact
      // multiple of the batch size.
      if (_tmpIndex > 0) {
        __fetchRelationshipparentFolderAsParentFolderEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The query text is built per call because the number of ? placeholders equals the number of
    // keys; three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at index 1, so each ? lines up with one key.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childId");
      // If the result has no childId column, no row can be matched to a key and the lists stay as
      // they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above, so changing that column
      // list requires changing these numbers too.
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPos = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ParentFolderEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose childId is not a key in this map are skipped.
        if (_tmpRelation != null) {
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          final ArrayList<String> _tmpPrerequisites_1;
          // The stored prerequisites text is turned into a list by IdLists.split, including when
          // the column is null.
          _tmpPrerequisites_1 = IdLists.split(_tmp);
          final ParentFolderEntity _item_1 = new ParentFolderEntity(_tmpParentId,_tmpChildId,_tmpPos,_tmpPrerequisites_1);
          // Each matching row appends one entry, so a child with three parent_folder rows ends up
          // with three parents, in cursor order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each key's placeholder value with the title_status row whose title_id equals the key.
   * Keys with no matching row keep a null value.
   */
  private void __fetchRelationshiptitleStatusAsTitleStatusEntity(
      final ArrayMap<String, TitleStatusEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of 999 keys to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, TitleStatusEntity> _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Unlike the list relations, the values here are entities that the recursive call puts
        // into its own batch map, so each batch starts with null placeholders.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitleStatusAsTitleStatusEntity(_tmpInnerMap);
          // Copies the filled batch back into the full map; without it, the entities found for
          // this batch would be lost when the batch map is replaced.
          _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptitleStatusAsTitleStatusEntity(_tmpInnerMap);
        _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used because every value starts as null, so get() could not tell a key
        // that was asked for from one that was not.
        if (_map.containsKey(_tmpKey)) {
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
          final TitleStatusEntity _item_1 = new TitleStatusEntity(_tmpTitleId,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
          // The placeholder is overwritten. If several rows share a title_id, the last row read
          // wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each key's list with the homeBadges rows whose titleId equals the key, batching and
   * appending the same way as the parent-folder fetch.
   */
  private void __fetchRelationshiphomeBadgesAsHomeBadgeEntity(
      final ArrayMap<String, ArrayList<HomeBadgeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of 999 keys to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<HomeBadgeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The same list objects go into the batch map, so badges found for a batch land in the
        // caller's lists without a copy-back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiphomeBadgesAsHomeBadgeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiphomeBadgesAsHomeBadgeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count equals the number of keys in this call, which is at most one batch.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "titleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitleId = 1;
      final int _cursorIndexOfImageFilename = 2;
      final int _cursorIndexOfImagePath = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose titleId is not a requested key has no list and is skipped.
        final ArrayList<HomeBadgeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpId;
          // The badge id is read with getInt and has no null check.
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
          final HomeBadgeEntity _item_1 = new HomeBadgeEntity(_tmpId,_tmpTitleId,_tmpImageFilename,_tmpImagePath);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports no type converters for this DAO, since each column used here maps directly to a
   * string, number or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
