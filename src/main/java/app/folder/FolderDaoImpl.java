/*
 * Reads and writes the folders table through one RoomDatabase, and reads a folder's children by
 * joining the parent_folder link rows that ParentFolderDaoImpl writes. Every row becomes a
 * FolderEntity through __readFolders. Blocking reads go through __query. Observed reads go through
 * __live, whose LiveData re-runs one bound statement whenever a watched table changes. Each write
 * runs in its own transaction, and a shared prepared statement is acquired before that transaction
 * and released after it.
 */
package app.folder;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.FolderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-style access to the folders table. A folder's children are the folders linked to it in
 * parent_folder, in the order of their pos there.
 */
public final class FolderDaoImpl implements FolderDao {
  /**
   * Every statement runs against this database, and its invalidation tracker decides when the
   * LiveData and Flow reads run again.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FolderEntity> __insertionAdapterOfFolderEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetFolderDescription;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFolder;

  public FolderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderEntity = new EntityInsertionAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        // A new row that clashes with an existing row on a unique or primary key replaces it, so
        // inserting the same folder twice leaves one row holding the newer values.
        return "INSERT OR REPLACE INTO `folders` (`folderId`,`imageSetId`,`name`,`description`,`type`,`pos`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FolderEntity value) {
        stmt.bindString(1, value.getFolderId());
        // The three nullable text columns are bound in column-list order at slot _i + 2, because
        // slot 1 holds folderId. For example, _i = 2 binds description to slot 4, and a null value
        // is written as NULL.
        final String[] _values = {value.getImageSetId(), value.getName(), value.getDescription()};
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            stmt.bindNull(_i + 2);
          } else {
            stmt.bindString(_i + 2, _values[_i]);
          }
        }
        // type and pos are ints bound as longs into slots 5 and 6.
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getPos());
      }
    };
    this.__preparedStmtOfSetFolderDescription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE folders SET description = ? WHERE folderId = ?";
      }
    };
    this.__preparedStmtOfUpdateFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE folders SET imageSetId = ?, name = ? WHERE folderId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Column indexes are looked up by name once, so the order of the select list does not matter,
   * and the join's folders.* yields the same names. Rows are read from the cursor's current
   * position onward, so a fresh cursor gives every row.
   */
  private static List<FolderEntity> __readFolders(final Cursor _cursor) {
    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
    final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
    final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new FolderEntity(_cursor.getString(_cursorIndexOfFolderId),
          _cursor.isNull(_cursorIndexOfImageSetId) ? null : _cursor.getString(_cursorIndexOfImageSetId),
          _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
          _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
          _cursor.getInt(_cursorIndexOfType), _cursor.getInt(_cursorIndexOfPos)));
    }
    return _result;
  }

  /**
   * A blocking read with at most one text argument. The cursor and the pooled query are released
   * in finally, even when mapping a row throws.
   */
  private List<FolderEntity> __query(final String _sql, final String _arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _arg == null ? 0 : 1);
    if (_arg != null) {
      _statement.bindString(1, _arg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFolders(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The statement is acquired and bound once and reused by every re-run. _tables lists the tables
   * whose changes trigger a re-run. With _first, zero rows give null; without it, they give an
   * empty list. The unchecked cast holds only when the caller's T matches _first.
   */
  private <T> LiveData<T> __live(final String _sql, final String _arg, final String[] _tables, final boolean _first) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, _arg);
    return __db.getInvalidationTracker().createLiveData(_tables, false, new Callable<T>() {
      @Override
      @SuppressWarnings("unchecked")
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FolderEntity> _list = __readFolders(_cursor);
          return (T) (_first ? (_list.isEmpty() ? null : _list.get(0)) : _list);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back when the callable is garbage collected, not when the
        // LiveData loses its observers.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FolderEntity>> observeFolders(final String folderId) {
    // Both tables are watched, so adding, removing or reordering a link also re-queries. Children
    // come back in their link pos order.
    return __live("SELECT folders.* FROM folders INNER JOIN parent_folder ON folders.folderId = parent_folder.childId WHERE parent_folder.parentId = ? ORDER BY parent_folder.pos",
        folderId, new String[]{"folders", "parent_folder"}, false);
  }

  @Override
  public LiveData<FolderEntity> observeFolder(final String folderId) {
    return __live("SELECT * FROM folders WHERE folderId = ?", folderId, new String[]{"folders"}, true);
  }

  @Override
  public void setFolderDescription(final String folderId, final String description) {
    // Room's check that refuses to run this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFolderDescription.acquire();
    _stmt.bindString(1, description);
    _stmt.bindString(2, folderId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the change back. Releasing in finally returns the shared statement for the next call.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFolderDescription.release(_stmt);
    }
  }

  @Override
  public LiveData<String> observeFolderDescription(final String folderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT description FROM folders WHERE folderId = ?", 1);
    _statement.bindString(1, folderId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"folders"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Yields null both when no folder has that id and when its description is NULL, so
          // observers cannot tell the two apart.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public FolderEntity getFolderById(final String id) {
    final List<FolderEntity> _list = __query("SELECT folders.* FROM folders INNER JOIN parent_folder ON folders.folderId = parent_folder.childId WHERE parent_folder.parentId = ?", id);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public Flow<FolderEntity> flowFolderById(final String id) {
    // Runs getFolderById again whenever folders or parent_folder change, and emits each result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"folders", "parent_folder"}, new Callable<FolderEntity>() {
      @Override
      public FolderEntity call() throws Exception {
        return getFolderById(id);
      }
    });
  }

  @Override
  public void insertFolder(final FolderEntity folderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the INSERT OR REPLACE inside the transaction opened just above.
      __insertionAdapterOfFolderEntity.insert(folderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FolderEntity getFolder(final String folderId) {
    final List<FolderEntity> _list = __query("SELECT * FROM folders WHERE folderId = ?", folderId);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public FolderEntity findFolderByName(final String folderName) {
    // Names need not be unique, so this returns whichever matching row SQLite yields first.
    final List<FolderEntity> _list = __query("SELECT * FROM folders WHERE name = ?", folderName);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public void updateFolder(final String folderId, final String imageSetId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolder.acquire();
    // A null imageSetId or name overwrites the column with NULL rather than keeping the old value.
    if (imageSetId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, imageSetId);
    }
    if (name == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, name);
    }
    _stmt.bindString(3, folderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFolder.release(_stmt);
    }
  }

  @Override
  public void deleteFolders(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // One placeholder is added per id, so three ids give "IN (?,?,?)", bound from slot 1 in list
    // order. Because the count changes between calls, the statement is compiled each time instead
    // of being shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM folders WHERE folderId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getFolderIds() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT folderId FROM folders", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is folderId, the only column selected.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
