/*
 * Stores scroller rows and their title links in SQLite through Room, and reads them back as a tree
 * that stays up to date. Each write method runs inside its own transaction on the shared
 * RoomDatabase. observeScrollersWithTitles returns LiveData that reruns its query whenever one of
 * six tables changes. The read works level by level: scrollers first, then the scrollerTitles
 * links and the joined titles, then each title's parent folders, title_status row and badges. At
 * each level the code collects keys from its cursor, rewinds the cursor, and calls a private fetch
 * helper that fills the prepared maps in place before any result object is built.
 */
package app.home.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
 * Implements ScrollerDao over one RoomDatabase. The insertion adapters and shared delete
 * statements are built once in the constructor and reused on every call.
 */
public final class ScrollerDaoImpl implements ScrollerDao {
  /**
   * The database that every query, transaction and invalidation observer in this class uses; all
   * four statement holders below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes ScrollersEntity rows into the scrollers table; insertAll uses it.
   */
  private final EntityInsertionAdapter<ScrollersEntity> __insertionAdapterOfScrollersEntity;

  /**
   * Writes ScrollerTitlesEntity link rows into the scrollerTitles table; insertTitles uses it.
   */
  private final EntityInsertionAdapter<ScrollerTitlesEntity> __insertionAdapterOfScrollerTitlesEntity;

  /**
   * Holds the reusable DELETE FROM scrollers statement. Every acquire must be matched by a
   * release, as clear does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScrollers;

  /**
   * Holds the reusable DELETE FROM scrollerTitles statement, which clearTitles acquires and
   * releases.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScrollerTitles;

  /**
   * Only builds the statement holders; no SQL runs here. Each query string is compiled later, on
   * first use.
   */
  public ScrollerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScrollersEntity = new EntityInsertionAdapter<ScrollersEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with an existing row on a primary or unique key
        // overwrites it instead of failing. A second insert of the same scroller therefore updates
        // its position and name.
        return "INSERT OR REPLACE INTO `scrollers` (`id`,`position`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScrollersEntity value) {
        // Bind indexes are 1-based and follow the column list in the query: 1 is id, 2 is
        // position, 3 is name. A null id or name is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // Position is a primitive, so it is bound as a long with no null check.
        statement.bindLong(2, value.getPosition());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfScrollerTitlesEntity = new EntityInsertionAdapter<ScrollerTitlesEntity>(__db) {
      @Override
      public String createQuery() {
        // The scrollerIs column receives getScrollerIs() at index 3. The relation fetches filter
        // on this column with scroller ids, so both names refer to the same value.
        return "INSERT OR REPLACE INTO `scrollerTitles` (`titleId`,`position`,`scrollerIs`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScrollerTitlesEntity value) {
        // Same layout as the scrollers adapter: 1 is titleId, 2 is position, 3 is scrollerIs, and
        // a null string is bound as SQL NULL.
        if (value.getTitleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTitleId());
        }
        statement.bindLong(2, value.getPosition());
        if (value.getScrollerIs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getScrollerIs());
        }
      }
    };
    this.__preparedStmtOfDeleteScrollers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it empties the whole scrollers table.
        // scrollerTitles rows are left in place; clearTitles removes them separately.
        final String _query = "DELETE FROM scrollers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScrollerTitles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scrollerTitles";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or none is. An empty
   * list commits a transaction that changes nothing.
   */
  @Override
  public void insertAll(List<ScrollersEntity> scrollers) {
    // Checks that the call is not made from inside a suspending (coroutine) transaction, which
    // this blocking path cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScrollersEntity.insert(scrollers);
      // Marks the work for commit. If insert throws, this line is skipped and endTransaction in
      // the finally block rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every scroller in one transaction. A LiveData from observeScrollersWithTitles is
   * invalidated afterwards because scrollers is among its watched tables.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends. The
    // finally block returns it to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScrollers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScrollers.release(_stmt);
    }
  }

  /**
   * Runs the interface's default replaceAll body inside this transaction, so all the database
   * calls it makes commit together or roll back together.
   */
  @Override
  public void replaceAll(List<ScrollersEntity> scrollers) {
    __db.beginTransaction();
    try {
      // Passes this instance so that the default body calls back into the transactional methods
      // above. Nested begin/end calls from those methods join this outer transaction.
      ScrollerDao.DefaultImpls.replaceAll(ScrollerDaoImpl.this, scrollers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Produces a live list of scrollers ordered by position, each with its linked titles and raw
   * link rows.
   */
  @Override
  public LiveData<List<ScrollersWithTitles>> observeScrollersWithTitles() {
    // The query takes no arguments, so the RoomSQLiteQuery is acquired with 0 bind slots. The same
    // statement object is reused on every rerun of the callable below.
    final String _sql = "SELECT * FROM scrollers ORDER BY scrollers.position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever any of these six tables changes. That includes parent_folder,
    // title_status and homeBadges, which only the nested fetches read. The false argument means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"parent_folder",
        "title_status",
        "homeBadges",
        "scrollerTitles",
        "titles",
        "scrollers"}, false, new Callable<List<ScrollersWithTitles>>() {
      @Override
      public List<ScrollersWithTitles> call() throws Exception {
        // The cursor is closed in the finally block at the end of call, so it is released even if
        // building a result throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Two maps keyed by scroller id, one per relation. Each starts with an empty list per id
          // and is filled in place by the fetch helpers.
          final ArrayMap<String, ArrayList<TitleParents>> _collectionTitle = new ArrayMap<String, ArrayList<TitleParents>>();
          final ArrayMap<String, ArrayList<ScrollerTitlesEntity>> _collectionScrollerTitles = new ArrayMap<String, ArrayList<ScrollerTitlesEntity>>();
          // First pass: record each scroller id once. The get-then-put guard keeps one list per id
          // even if an id repeats.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            if (_collectionTitle.get(_tmpKey) == null) {
              _collectionTitle.put(_tmpKey, new ArrayList<TitleParents>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            if (_collectionScrollerTitles.get(_tmpKey_1) == null) {
              _collectionScrollerTitles.put(_tmpKey_1, new ArrayList<ScrollerTitlesEntity>());
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts at row 0 again.
          _cursor.moveToPosition(-1);
          // Both relations must be fully loaded before the second pass, which only reads the
          // finished lists from the maps.
          __fetchRelationshiptitlesAsappEntitiesTitleEntity(_collectionTitle);
          __fetchRelationshiptitles_scrollerTitlesAsappScrollerBagScrollerTitlesEntity(_collectionScrollerTitles);
          // Presizes the result to the row count, since exactly one ScrollersWithTitles is added
          // per cursor row.
          final List<ScrollersWithTitles> _result = new ArrayList<ScrollersWithTitles>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScrollersWithTitles _item;
            final ScrollersEntity _tmpScrollers;
            // A ScrollersEntity is built unless all three columns are NULL; in that case the
            // scroller part of the item is null but its collections are still attached.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpPosition;
              // Position is read with getInt and no null check, matching the non-null int the
              // entity constructor takes.
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpScrollers = new ScrollersEntity(_tmpId,_tmpPosition,_tmpName);
            } else {
              _tmpScrollers = null;
            }
            // Looks up the titles gathered for this scroller id. An id with no matching rows still
            // has the empty list put there by the first pass; the fallback below covers any other
            // miss.
            ArrayList<TitleParents> _tmpTitleCollection = null;
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            _tmpTitleCollection = _collectionTitle.get(_tmpKey_2);
            if (_tmpTitleCollection == null) {
              _tmpTitleCollection = new ArrayList<TitleParents>();
            }
            ArrayList<ScrollerTitlesEntity> _tmpScrollerTitlesCollection_1 = null;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpScrollerTitlesCollection_1 = _collectionScrollerTitles.get(_tmpKey_3);
            if (_tmpScrollerTitlesCollection_1 == null) {
              _tmpScrollerTitlesCollection_1 = new ArrayList<ScrollerTitlesEntity>();
            }
            // Each item pairs the scroller with two views of the same links: the joined title
            // records and the raw scrollerTitles rows.
            _item = new ScrollersWithTitles(_tmpScrollers,_tmpTitleCollection,_tmpScrollerTitlesCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is given back to Room only when this callable is garbage-collected,
      // because every rerun of call uses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empties the whole scrollerTitles table in one transaction, using the same acquire and release
   * pattern as clear.
   */
  @Override
  public void clearTitles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScrollerTitles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScrollerTitles.release(_stmt);
    }
  }

  /**
   * Inserts every link row in one transaction with OR REPLACE semantics, so a conflicting link
   * overwrites the stored one.
   */
  @Override
  public void insertTitles(List<ScrollerTitlesEntity> titles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScrollerTitlesEntity.insert(titles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each title id's list with its parent_folder rows, matched on childId. Lists are filled
   * in place, so the caller's map holds the results when this returns.
   */
  private void __fetchRelationshipparentFolderAsappHomePersistenceParentFolderEntity(
      final ArrayMap<String, ArrayList<ParentFolderEntity>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    // With no keys there is nothing to bind; returning early avoids building an IN () clause with
    // no placeholders.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters per statement. Larger key sets are split into
    // chunks of MAX_BIND_PARAMETER_CNT, and this method calls itself on each chunk. With a limit
    // of 999 and 2100 keys, the calls receive 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<String, ArrayList<ParentFolderEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same ArrayList objects as the outer map, so rows the recursive
        // call adds land in the caller's lists without copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipparentFolderAsappHomePersistenceParentFolderEntity(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, for example the final 102 keys in the 2100-key case.
      if (_tmpIndex > 0) {
        __fetchRelationshipparentFolderAsappHomePersistenceParentFolderEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list receives one ? per key, appended next. For three keys the statement ends in IN
    // (?,?,?).
    _stringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1 and follow keySet iteration order. The order does not matter because
    // each row is routed back by its own childId value.
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no childId column, the method returns and leaves every list empty rather
      // than throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The column indexes are fixed because they follow the order of the SELECT list above.
      // Changing that list means changing these numbers too.
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPos = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose childId is not a key in this map are skipped, which also drops any row not
        // asked for.
        final ArrayList<ParentFolderEntity> _tmpRelation = _map.get(_tmpKey);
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
          final ArrayList<String> _tmpPrerequisites;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          // The prerequisites column holds one string that IdLists.split turns into the entity's
          // list. A NULL column is passed to split as null.
          _tmpPrerequisites = IdLists.split(_tmp);
          _item_1 = new ParentFolderEntity(_tmpParentId,_tmpChildId,_tmpPos,_tmpPrerequisites);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each scroller id's list with its scrollerTitles rows, matched on the scrollerIs column.
   * It uses the same empty-check, chunking and in-place filling as the parent-folder fetch.
   */
  private void __fetchRelationshiptitles_scrollerTitlesAsappScrollerBagScrollerTitlesEntity(
      final ArrayMap<String, ArrayList<ScrollerTitlesEntity>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Splits oversized key sets into chunks of at most MAX_BIND_PARAMETER_CNT. The shared lists
    // collect each chunk's rows directly.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<String, ArrayList<ScrollerTitlesEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ScrollerTitlesEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitles_scrollerTitlesAsappScrollerBagScrollerTitlesEntity(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptitles_scrollerTitlesAsappScrollerBagScrollerTitlesEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the three link columns for the requested scroller ids, one ? per id.
    _stringBuilder.append("SELECT `titleId`,`position`,`scrollerIs` FROM `scrollerTitles` WHERE `scrollerIs` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name; a missing column ends the fetch with the lists left
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scrollerIs");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitleId = 0;
      final int _cursorIndexOfPosition = 1;
      final int _cursorIndexOfScrollerId = 2;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is added only when its scrollerIs value is a requested key; other rows are
        // ignored.
        final ArrayList<ScrollerTitlesEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ScrollerTitlesEntity _item_1;
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final int _tmpPosition;
          // Position is read as a primitive int with no null check, matching the constructor.
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpScrollerId;
          if (_cursor.isNull(_cursorIndexOfScrollerId)) {
            _tmpScrollerId = null;
          } else {
            _tmpScrollerId = _cursor.getString(_cursorIndexOfScrollerId);
          }
          _item_1 = new ScrollerTitlesEntity(_tmpTitleId,_tmpPosition,_tmpScrollerId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps each title id to at most one TitleStatusEntity. The values start as null and are replaced
   * by the row found for that id. A key with no title_status row keeps its null value.
   */
  private void __fetchRelationshiptitleStatusAsappHomePersistenceTitleStatusEntity(
      final ArrayMap<String, TitleStatusEntity> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Unlike the list-valued helpers, this map holds entities rather than shared lists. The
    // results are therefore copied back into the caller's map after each chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<String, TitleStatusEntity> _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk key starts with a null value. The recursive call only replaces it when a row
        // exists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitleStatusAsappHomePersistenceTitleStatusEntity(_tmpInnerMap);
          // Merges the chunk's found entities, and the nulls of ids it did not find, back into the
          // outer map before the chunk map is cleared for reuse.
          _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptitleStatusAsappHomePersistenceTitleStatusEntity(_tmpInnerMap);
        _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads the six title_status columns for the requested ids. Their positions 0 to 5 match the
    // fixed indexes used below.
    _stringBuilder.append("SELECT `title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent` FROM `title_status` WHERE `title_id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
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
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used instead of a non-null value check because every requested key starts
        // out mapped to null.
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
          // Replaces the placeholder null for this id. If several rows share a title_id, the last
          // row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each title id's list with its homeBadges rows, matched on the titleId column. It uses
   * the same chunking and in-place pattern as the other list-valued fetches.
   */
  private void __fetchRelationshiphomeBadgesAsappHomePersistenceHomeBadgeEntity(
      final ArrayMap<String, ArrayList<HomeBadgeEntity>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<String, ArrayList<HomeBadgeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiphomeBadgesAsappHomePersistenceHomeBadgeEntity(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiphomeBadgesAsappHomePersistenceHomeBadgeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the four badge columns for the requested title ids; the indexes below follow this
    // order.
    _stringBuilder.append("SELECT `id`,`titleId`,`imageFilename`,`imagePath` FROM `homeBadges` WHERE `titleId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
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
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<HomeBadgeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final HomeBadgeEntity _item_1;
          final int _tmpId;
          // The badge id is read as a primitive int with no null check.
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

  /**
   * For each requested scroller id, adds a TitleParents entry per linked title. It joins the
   * scrollerTitles links to titles and then loads each title's parent folders, status row and
   * badges. A title linked to two scrollers appears once in each scroller's list.
   */
  private void __fetchRelationshiptitlesAsappEntitiesTitleEntity(
      final ArrayMap<String, ArrayList<TitleParents>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<String, ArrayList<TitleParents>> _tmpInnerMap = new ArrayMap<String, ArrayList<TitleParents>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitlesAsappEntitiesTitleEntity(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptitlesAsappEntitiesTitleEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The query has no ORDER BY, so each scroller's list follows the row order SQLite returns for
    // the join. Titles with no matching titles row are dropped by the INNER JOIN.
    _stringBuilder.append("SELECT `titles`.`titleId` AS `titleId`,`titles`.`assignmentLevel` AS `assignmentLevel`,`titles`.`contentId` AS `contentId`,`titles`.`resourceId` AS `resourceId`,`titles`.`dueDate` AS `dueDate`,`titles`.`imageSetId` AS `imageSetId`,`titles`.`title` AS `title`,`titles`.`canDownload` AS `canDownload`,`titles`.`canStream` AS `canStream`,`titles`.`contentType` AS `contentType`,`titles`.`deviceType` AS `deviceType`,`titles`.`initialScormMap` AS `initialScormMap`,`titles`.`resource` AS `resource`,`titles`.`stream` AS `stream`,`titles`.`downloaded` AS `downloaded`,`titles`.`launchUrl` AS `launchUrl`,`titles`.`description` AS `description`,`titles`.`duration` AS `duration`,`titles`.`modifiedTitle` AS `modifiedTitle`,`titles`.`isLocked` AS `isLocked`,`titles`.`position` AS `position`,`titles`.`ugs` AS `ugs`,`titles`.`hleContentType` AS `hleContentType`,`titles`.`hleContentContributorName` AS `hleContentContributorName`,`titles`.`title_id` AS `title_id`,`titles`.`firstLaunchDate` AS `firstLaunchDate`,`titles`.`lastLaunchDate` AS `lastLaunchDate`,`titles`.`status` AS `status`,`titles`.`timeSpent` AS `timeSpent`,`titles`.`roundedTimeSpent` AS `roundedTimeSpent`,_junction.`scrollerIs` FROM `scrollerTitles` AS _junction INNER JOIN `titles` ON (_junction.`titleId` = `titles`.`titleId`) WHERE _junction.`scrollerIs` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor also goes through a first pass, a rewind and a second pass, like the top-level
    // query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // _junction.`scrollerIs`
      final int _itemKeyIndex = 30;
      // Indexes 0 to 29 follow the aliased SELECT list in order. Indexes 24 to 29 are the status
      // columns stored on the titles table itself, which is why a second title-id index exists.
      final int _cursorIndexOfTitleId = 0;
      final int _cursorIndexOfAssignmentLevel = 1;
      final int _cursorIndexOfContentId = 2;
      final int _cursorIndexOfResourceId = 3;
      final int _cursorIndexOfDueDate = 4;
      final int _cursorIndexOfImageSetId = 5;
      final int _cursorIndexOfTitle = 6;
      final int _cursorIndexOfCanDownload = 7;
      final int _cursorIndexOfCanStream = 8;
      final int _cursorIndexOfContentType = 9;
      final int _cursorIndexOfDeviceType = 10;
      final int _cursorIndexOfInitialScormMap = 11;
      final int _cursorIndexOfResource = 12;
      final int _cursorIndexOfStream = 13;
      final int _cursorIndexOfDownloaded = 14;
      final int _cursorIndexOfLaunchUrl = 15;
      final int _cursorIndexOfDescription = 16;
      final int _cursorIndexOfDuration = 17;
      final int _cursorIndexOfModifiedTitle = 18;
      final int _cursorIndexOfIsLocked = 19;
      final int _cursorIndexOfPosition = 20;
      final int _cursorIndexOfUgs = 21;
      final int _cursorIndexOfHleContentType = 22;
      final int _cursorIndexOfHleContentContributorName = 23;
      final int _cursorIndexOfTitleId_1 = 24;
      final int _cursorIndexOfFirstLaunchDate = 25;
      final int _cursorIndexOfLastLaunchDate = 26;
      final int _cursorIndexOfStatus = 27;
      final int _cursorIndexOfTimeSpent = 28;
      final int _cursorIndexOfRoundedTimeSpent = 29;
      // Three maps keyed by title id, one per nested relation, gathered in the first pass and
      // filled by the three fetches below.
      final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolder = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
      final ArrayMap<String, TitleStatusEntity> _collectionTitleStatus = new ArrayMap<String, TitleStatusEntity>();
      final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionHomeBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
      // First pass over the joined rows: records each title id once per map. The two list maps use
      // a get-then-put guard; the status map is just reset to null, so a repeated id causes no
      // harm.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
        if (_collectionParentFolder.get(_tmpKey) == null) {
          _collectionParentFolder.put(_tmpKey, new ArrayList<ParentFolderEntity>());
        }
        _collectionTitleStatus.put(_cursor.getString(_cursorIndexOfTitleId), null);
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
        if (_collectionHomeBadges.get(_tmpKey_1) == null) {
          _collectionHomeBadges.put(_tmpKey_1, new ArrayList<HomeBadgeEntity>());
        }
      }
      // Rewinds so the building loop starts again at the first joined row.
      _cursor.moveToPosition(-1);
      // All three nested relations are fetched before any TitleParents is built, since the second
      // pass only reads the filled maps.
      __fetchRelationshipparentFolderAsappHomePersistenceParentFolderEntity(_collectionParentFolder);
      __fetchRelationshiptitleStatusAsappHomePersistenceTitleStatusEntity(_collectionTitleStatus);
      __fetchRelationshiphomeBadgesAsappHomePersistenceHomeBadgeEntity(_collectionHomeBadges);
      // Second pass: routes each joined row to its scroller by the junction's scrollerIs value at
      // index 30.
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows for scroller ids not in this map are skipped. This matters when the method runs on
        // one chunk of a larger key set.
        final ArrayList<TitleParents> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TitleParents _item_1;
          final TitleEntity _tmpTitle;
          // The TitleEntity is null only if all 30 title columns are NULL; otherwise every field
          // is read from the row.
          if (! (_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent))) {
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
            // Booleans are stored as integers; any nonzero value becomes true, so 1 gives true and
            // 0 gives false.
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
            final TitleStatusEntity _tmpTitleStatus;
            // The status stored on the titles row becomes an entity unless all six of its columns
            // are NULL; then the TitleEntity gets a null status.
            if (! (_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent))) {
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
              _tmpTitleStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
            } else {
              _tmpTitleStatus = null;
            }
            // This embedded status comes from the titles table's own columns. It is separate from
            // the title_status row attached to TitleParents below.
            _tmpTitle = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle_1,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpTitleStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
          } else {
            _tmpTitle = null;
          }
          // Lists are looked up by the title id at index 0, the same key the first pass used; a
          // miss falls back to an empty list.
          ArrayList<ParentFolderEntity> _tmpParentFolderCollection = null;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
          _tmpParentFolderCollection = _collectionParentFolder.get(_tmpKey_1);
          if (_tmpParentFolderCollection == null) {
            _tmpParentFolderCollection = new ArrayList<ParentFolderEntity>();
          }
          // No fallback here: a title with no title_status row gets null.
          TitleStatusEntity _tmpTitleStatusCollection = null;
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
          _tmpTitleStatusCollection = _collectionTitleStatus.get(_tmpKey_2);
          ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection_1 = null;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
          _tmpHomeBadgesCollection_1 = _collectionHomeBadges.get(_tmpKey_3);
          if (_tmpHomeBadgesCollection_1 == null) {
            _tmpHomeBadgesCollection_1 = new ArrayList<HomeBadgeEntity>();
          }
          // Each TitleParents bundles the parent folders, the title, the separately fetched status
          // and the badges for one joined row.
          _item_1 = new TitleParents(_tmpParentFolderCollection,_tmpTitle,_tmpTitleStatusCollection,_tmpHomeBadgesCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an immutable empty list of classes, with no element types listed.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
