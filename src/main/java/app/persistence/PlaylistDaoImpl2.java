/*
 * Reads and writes which titles belong to which playlists, using Room over SQLite. The constructor
 * builds insertion adapters and shared statements once, and every write method runs its statement
 * inside its own transaction. getPlaylistTitles returns LiveData that reruns a join of
 * playlist_titles, titles and title_status whenever any of five observed tables changes. For each
 * row it attaches parent folders, a status and home badges, which three batched loaders fetch by
 * titleId. Entries hidden through the isDeleted flag stay in the table but drop out of that query
 * until the flag is cleared.
 */
package app.persistence;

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
import entities.ParentFolderEntity;
import entities.TitleEntity;
import entities.TitleParents;
import app.home.data.HomeBadgeEntity;
import app.idlist.IdLists;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Covers, among others, the unchecked cast of the batch map in loadTitleStatuses.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class PlaylistDaoImpl2 extends PlaylistDao2 {
  // Every adapter, statement and query in this class runs against this database. It also supplies
  // the transaction calls and the invalidation tracker that drives the LiveData in
  // getPlaylistTitles.
  private final RoomDatabase __db;

  // Writes whole rows to playlists. Because of INSERT OR REPLACE, a row that clashes with an
  // existing key replaces the old row instead of failing.
  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  // Writes rows to playlist_titles for insertPlaylistTitle and insertAll, with the same
  // replace-on-conflict rule. Reinserting a clashing entry therefore overwrites its isDeleted flag
  // and position with the new values.
  private final EntityInsertionAdapter<PlaylistTitlesEntity> __insertionAdapterOfPlaylistTitlesEntity;

  // Deletes a title from every playlist at once; used by deleteByTitleId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTitle;

  // Sets the isDeleted flag of a single playlist entry; used by updatePlaylistTitle.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleted;

  // Empties playlist_titles completely; used by clearPlaylists.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes one title from one playlist only; used by deletePlaylistTitle.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistTitle;

  // Everything is built here once so each call reuses the same objects. Each adapter or statement
  // only supplies SQL text and binding code, and acquire and release hand the compiled statement
  // out and back.
  public PlaylistDaoImpl2(RoomDatabase __db2) {
    __db = __db2;
    // Binds one PlaylistEntity to the five placeholders below, in column order.
    __insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db2) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 in bind below, so changing one means
        // changing the other to match.
        return "INSERT OR REPLACE INTO `playlists` (`playlistId`,`name`,`description`,`type`,`contentContributorName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
          PlaylistEntity value) {
        // The id is a primitive and is bound directly. The four text fields that follow may be
        // null, so each is checked and bound with bindNull when missing.
        stmt.bindLong(1, value.getPlaylistId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getContentContributorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentContributorName());
        }
      }
    };
    // Binds one PlaylistTitlesEntity, in column order, to the four placeholders below.
    __insertionAdapterOfPlaylistTitlesEntity = new EntityInsertionAdapter<PlaylistTitlesEntity>(__db2) {
      @Override
      public String createQuery() {
        // The column order fixes bind indexes 1 to 4 in bind below.
        return "INSERT OR REPLACE INTO `playlist_titles` (`playlistId`,`titleId`,`isDeleted`,`position`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
          PlaylistTitlesEntity value) {
        stmt.bindLong(1, value.getPlaylistId());
        // A null title id is stored as SQL NULL. Such a row can never be matched by the titleId =
        // ? statements in this class, because NULL is never equal to anything.
        if (value.getTitleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. getPlaylistTitles depends
        // on this encoding when it filters on isDeleted = 0.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Position is stored as an integer and is the sort key of getPlaylistTitles.
        stmt.bindLong(4, value.getPosition());
      }
    };
    // Matches on titleId alone, so one call removes the title's entry from all playlists.
    __preparedStmtOfDeleteTitle = new SharedSQLiteStatement(__db2) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_titles WHERE titleId = ?";
        return _query;
      }
    };
    __preparedStmtOfUpdateDeleted = new SharedSQLiteStatement(__db2) {
      @Override
      public String createQuery() {
        // Bind order is the new flag, then the playlist id, then the title id, which is the order
        // updatePlaylistTitle binds them.
        final String _query = "UPDATE playlist_titles SET isDeleted=?  WHERE playListId = ? AND titleId = ?";
        return _query;
      }
    };
    __preparedStmtOfDeletePlaylistTitle = new SharedSQLiteStatement(__db2) {
      @Override
      public String createQuery() {
        // Matches both columns, so only the entry in the given playlist is removed and the title
        // stays in any other playlist.
        return "DELETE FROM playlist_titles WHERE playlistId = ? AND titleId = ?";
      }
    };
    __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db2) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of playlist_titles goes, while the playlists table is
        // left untouched.
        final String _query = "DELETE FROM playlist_titles";
        return _query;
      }
    };
  }

  // Appends each matching homeBadges row to the list that _map holds for the row's titleId. The
  // lists must already be present as values, because rows are added to them and no new entries are
  // put into the map. A key with no badges keeps its empty list.
  private void loadBadges(final ArrayMap<String, ArrayList<HomeBadgeEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // An empty map needs no query; returning here also avoids building an IN () clause with no
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bind arguments, so large maps are loaded in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into sub-maps of at most MAX_BIND_PARAMETER_CNT (999) and recurses on
      // each. The sub-maps hold the same list objects as _map, so rows added during recursion land
      // in the caller's lists without copying back. For example, 2100 keys run queries of 999, 999
      // and 102 keys.
      ArrayMap<String, ArrayList<HomeBadgeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is loaded at once and replaced by a fresh map, and the counter restarts at
        // zero for the next batch.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadBadges(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial batch. It is skipped when the key count is an exact multiple of the
      // batch size, so an empty batch is never queried.
      if(_tmpIndex > 0) {
        loadBadges(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`titleId`,`imageFilename`,`imagePath` FROM `homeBadges` WHERE `titleId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, so three keys give IN (?,?,?). The argument count passed to
    // acquire is the same number.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding walks the same key set that sized the placeholders, so the i-th key fills the i-th
    // placeholder; bind indexes start at 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is read once from front to back, so no copy is requested (false) and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "titleId");
      // If the result has no titleId column, no row can be matched to a key. The method then
      // returns with the lists unchanged, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are read by fixed position, which holds only while the SELECT above
      // lists them in this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitleId = 1;
      final int _cursorIndexOfImageFilename = 2;
      final int _cursorIndexOfImagePath = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each row is matched back to its list by titleId. A null list means the row belongs to no
        // requested key, and the row is skipped.
        ArrayList<HomeBadgeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final HomeBadgeEntity _item_1;
          final int _tmpId;
          // The id is read without a null check, while each of the three text columns maps NULL to
          // null.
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

  // Same pattern as loadBadges, applied to parent_folder and matched on childId. Each title's list
  // gains one ParentFolderEntity for every folder row that names the title as its child.
  private void loadParentFolders(final ArrayMap<String, ArrayList<ParentFolderEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bind arguments, so large maps are loaded in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batches keys above the bind limit as in loadBadges. The shared list objects receive the
      // rows, so nothing is copied back.
      ArrayMap<String, ArrayList<ParentFolderEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadParentFolders(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadParentFolders(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on childId, so the map keys are the ids of the contained items, and each row names
    // one of their parents.
    _stringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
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
      // Without a childId column the rows cannot be assigned to keys, so the lists are left as
      // they are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPos = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        ArrayList<ParentFolderEntity> _tmpRelation = _map.get(_tmpKey);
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
          // Position is nullable here: a NULL pos becomes a null Integer, not 0.
          final Integer _tmpPos;
          if (_cursor.isNull(_cursorIndexOfPos)) {
            _tmpPos = null;
          } else {
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
          }
          final String _tmpPrerequisites;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmpPrerequisites = null;
          } else {
            _tmpPrerequisites = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          // Prerequisites are kept in the table as one text value and turned into a list here by
          // IdLists.split. The entity therefore gets a list even though the column holds a single
          // string.
          final ArrayList<String> _tmpPrerequisites_1 = IdLists.split(_tmpPrerequisites);
          _item_1 = new ParentFolderEntity(_tmpParentId,_tmpChildId,_tmpPos,_tmpPrerequisites_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map whose values start as null placeholders. Each key that has a title_status row gets
  // its entity, and keys without a row stay mapped to null. Unlike the two list loaders, results
  // are stored with put on the map itself, so a batched call has to copy them back.
  private void loadTitleStatuses(final ArrayMap<String, TitleStatusEntity> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bind arguments, so large maps are loaded in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, TitleStatusEntity> _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only the keys go into the batch, each with a null value, because the values are what the
        // recursive call produces.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTitleStatuses(_tmpInnerMap);
          // The recursive call stored its entities in the batch map, not in _map, so putAll copies
          // them back. Without this, a caller with more keys than the limit would see only nulls.
          // Keys with no row are copied back as null, which leaves them as they were.
          _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadTitleStatuses(_tmpInnerMap);
        // Copies back the results of the last partial batch, as above.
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
        // Uses containsKey rather than get: every requested key still maps to null at this point,
        // so get could not tell a requested key from an unknown one.
        if (_map.containsKey(_tmpKey)) {
          final TitleStatusEntity _item_1;
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final long _tmpFirstLaunchDate;
          // The four numeric columns are read as primitive longs without a null check; only
          // title_id and status map NULL to null.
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
          // Overwrites the null placeholder. If several rows shared a title_id, the last one read
          // would remain.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns no type converter classes. Every column here is bound and read as a plain string or
  // number, and the one list column is split by hand in loadParentFolders.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Takes the shared statement before the transaction and returns it in finally after
  // endTransaction, so it goes back even if the delete throws. setTransactionSuccessful is reached
  // only when the delete succeeds; otherwise endTransaction rolls the delete back.
  @Override
  public void clearPlaylists() {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes a single playlist entry, leaving the title in its other playlists and in the titles
  // table. The arguments are bound in the order of the statement's WHERE clause: playlist id
  // first, then title id.
  @Override
  public void deletePlaylistTitle(final int playlistId, final String titleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistTitle.acquire();
    _stmt.bindLong(1, playlistId);
    _stmt.bindString(2, titleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlaylistTitle.release(_stmt);
    }
  }

  // Removes every playlist_titles row for the title, whichever playlist it is in. A null titleId
  // is bound as NULL, and because titleId = NULL is never true in SQL, nothing is deleted in that
  // case.
  @Override
  public void deleteByTitleId(final String titleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTitle.acquire();
    if (titleId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, titleId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTitle.release(_stmt);
    }
  }

  // Returns the live, ordered contents of one playlist: its entries with isDeleted = 0, joined to
  // their titles rows and to title_status. The inner join drops entries that have no matching
  // title. The left join keeps titles that have no status row. Each row becomes a TitleParents
  // holding the title, its parent folders, its loaded status and its home badges.
  @Override
  public LiveData<List<TitleParents>> getPlaylistTitles(final int playlistId) {
    final String _sql = "SELECT * FROM playlist_titles INNER JOIN titles ON titles.titleId = playlist_titles.titleId  LEFT JOIN title_status ON titles.titleId = title_status.title_id WHERE playlist_titles.playlistId = (?) AND playlist_titles.isDeleted = 0 ORDER BY position";
    // The query is built and bound once here and reused every time the LiveData recomputes; it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    // A change to any listed table reruns call() and emits a new list. This includes parent_folder
    // and homeBadges, which only the loaders read, not the join. The false argument means the
    // callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"parent_folder","title_status","homeBadges","playlist_titles","titles"}, false, new Callable<List<TitleParents>>() {
      @Override
      public List<TitleParents> call() throws Exception {
        // Passing true lets Room copy the cursor when needed. This callable reads the rows twice:
        // once to collect keys and once to build the results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Every column is resolved by name and throws if missing, so renaming a column in any of
          // the joined tables fails here at run time rather than at compile time.
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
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
          final int _cursorIndexOfPosition_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
          final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
          final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
          final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final int _cursorIndexOfTitleId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          // The three maps collect relation keys from the playlist_titles titleId column. They are
          // filled in the first pass and loaded before any result is built.
          final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolders = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
          final ArrayMap<String, TitleStatusEntity> _collectionStatus = new ArrayMap<String, TitleStatusEntity>();
          final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
          // First pass: registers each row's titleId once per map, with an empty list for folders
          // and for badges and a null placeholder for the status. A title that appears twice
          // shares one list in each map.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection = _collectionParentFolders.get(_tmpKey);
            if (_tmpParentFoldersCollection == null) {
              _tmpParentFoldersCollection = new ArrayList<ParentFolderEntity>();
              _collectionParentFolders.put(_tmpKey, _tmpParentFoldersCollection);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionStatus.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpBadgesCollection = _collectionBadges.get(_tmpKey_2);
            if (_tmpBadgesCollection == null) {
              _tmpBadgesCollection = new ArrayList<HomeBadgeEntity>();
              _collectionBadges.put(_tmpKey_2, _tmpBadgesCollection);
            }
          }
          // Rewinds to before the first row so the second loop starts again from row one. Without
          // it, moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // All three loads finish before the second pass, so every TitleParents built below gets
          // filled lists and statuses.
          PlaylistDaoImpl2.this.loadParentFolders(_collectionParentFolders);
          loadTitleStatuses(_collectionStatus);
          PlaylistDaoImpl2.this.loadBadges(_collectionBadges);
          // Sized to the row count: one result per row, kept in the position order the query
          // returned.
          final List<TitleParents> _result = new ArrayList<TitleParents>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TitleEntity _tmpFirst;
            // The title entity is null only when every column in the row is NULL; otherwise all of
            // its fields are read below.
            if (_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition_1) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_3) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1)) {
              _tmpFirst = null;
            } else {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final int _tmpPosition;
              // Position is read as an int without a null check.
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmpTitleId_1;
              if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                _tmpTitleId_1 = null;
              } else {
                _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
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
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final boolean _tmpCanDownload;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
              // Integer flag columns are turned into booleans, with any non-zero value meaning
              // true; the same rule applies to canStream, downloaded, isLocked and ugs below.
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
              final int _tmpPosition_1;
              _tmpPosition_1 = _cursor.getInt(_cursorIndexOfPosition_1);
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
              final TitleStatusEntity _tmpSecond;
              // The embedded status is null when all status columns are NULL, which is what the
              // left join yields for a title with no title_status row. Otherwise it is built from
              // the first set of status columns and passed into the TitleEntity.
              if (_cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_3) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1)) {
                _tmpSecond = null;
              } else {
                final String _tmpTitleId_2;
                if (_cursor.isNull(_cursorIndexOfTitleId_2)) {
                  _tmpTitleId_2 = null;
                } else {
                  _tmpTitleId_2 = _cursor.getString(_cursorIndexOfTitleId_2);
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
                final String _tmpTitleId_3;
                if (_cursor.isNull(_cursorIndexOfTitleId_3)) {
                  _tmpTitleId_3 = null;
                } else {
                  _tmpTitleId_3 = _cursor.getString(_cursorIndexOfTitleId_3);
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
                _tmpSecond = new TitleStatusEntity(_tmpTitleId_2,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
              }
              // The arguments follow the constructor's parameter order, with the embedded status
              // placed after launchUrl.
              _tmpFirst = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpSecond,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            }
            // Each relation is looked up again with the same titleId key. A missing list is
            // replaced by a fresh empty one, so TitleParents always receives a list and never null
            // for folders or badges.
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection_1 = null;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpParentFoldersCollection_1 = _collectionParentFolders.get(_tmpKey_3);
            if (_tmpParentFoldersCollection_1 == null) {
              _tmpParentFoldersCollection_1 = new ArrayList<ParentFolderEntity>();
            }
            // The status filled in by loadTitleStatuses; it stays null for a title with no
            // title_status row.
            final TitleStatusEntity _tmpStatusCollection_1 = _collectionStatus.get(_cursor.getString(_cursorIndexOfTitleId));
            ArrayList<HomeBadgeEntity> _tmpBadgesCollection_1 = null;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpBadgesCollection_1 = _collectionBadges.get(_tmpKey_4);
            if (_tmpBadgesCollection_1 == null) {
              _tmpBadgesCollection_1 = new ArrayList<HomeBadgeEntity>();
            }
            _result.add(new TitleParents(_tmpParentFoldersCollection_1,_tmpFirst,_tmpStatusCollection_1,_tmpBadgesCollection_1));
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws. The
          // statement stays open for the next recomputation.
          _cursor.close();
        }
      }

      // Returns the bound query to Room's pool once the callable is garbage collected, because the
      // query must outlive each single call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the superclass's replacePlaylists inside one transaction, so whatever it writes commits
  // together or, if it throws, is rolled back together.
  @Override
  public void replacePlaylists(final List<PlaylistTitlesEntity> playlists) {
    __db.beginTransaction();
    try {
      super.replacePlaylists(playlists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one entry in its own transaction. An entry that clashes with an existing key replaces
  // the old row, including its isDeleted flag and position.
  @Override
  public void insertPlaylistTitle(final PlaylistTitlesEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistTitlesEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so a failure partway through leaves none of the
  // rows written.
  @Override
  public void insertAll(final List<PlaylistTitlesEntity> titles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistTitlesEntity.insert(titles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hides or restores an entry without removing it, and getPlaylistTitles then drops it from or
  // returns it to its results. For example, (7, "t1", true) binds 1, 7, "t1" and hides t1 from
  // playlist 7; passing false binds 0 and shows it again at its stored position.
  @Override
  public void updatePlaylistTitle(final int playListId, final String titleId,
      final boolean isDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleted.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, playListId);
    _argIndex = 3;
    // A null title id is bound as NULL, which no row can equal, so the update then changes
    // nothing.
    if (titleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, titleId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleted.release(_stmt);
    }
  }
}
