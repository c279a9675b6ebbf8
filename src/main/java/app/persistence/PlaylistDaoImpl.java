/*
 * Stores and reads playlists. The constructor prepares one insertion adapter and three shared
 * statements for deleting one playlist, clearing all of them and renaming a playlist's
 * contributor; each is reused across calls through acquire and release. Blocking reads go through
 * __query, which releases its statement as soon as the cursor is read. LiveData reads keep their
 * statement and rerun it whenever the playlists table is invalidated. Every read maps rows through
 * __readPlaylists, and every write runs in its own transaction.
 */
package app.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the playlists table.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  /**
   * A shared statement is compiled once and handed out by acquire; each method releases it in a
   * finally block so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylist;

  private final SharedSQLiteStatement __preparedStmtOfClearPlaylists;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentContributorName;

  public PlaylistDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `playlists` (`playlistId`,`name`,`description`,`type`,`contentContributorName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PlaylistEntity value) {
        stmt.bindLong(1, value.getPlaylistId());
        // Slot 1 holds playlistId, so the four nullable strings go to slots 2 to 5 in
        // createQuery's column order; for example description (index 1) binds to slot 3. A null
        // value is bound as NULL.
        final String[] _values = {value.getName(), value.getDescription(), value.getType(), value.getContentContributorName()};
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            stmt.bindNull(_i + 2);
          } else {
            stmt.bindString(_i + 2, _values[_i]);
          }
        }
      }
    };
    this.__preparedStmtOfDeletePlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from playlists where playlistId = ?";
      }
    };
    this.__preparedStmtOfClearPlaylists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM playlists";
      }
    };
    this.__preparedStmtOfUpdateContentContributorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE playlists SET contentContributorName = ? WHERE playlistId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Column indexes are found by name and throw if a column is absent; NULL columns stay null in
   * the entity. An empty cursor gives an empty list. The cursor is left open for the caller to
   * close.
   */
  private static List<PlaylistEntity> __readPlaylists(final Cursor _cursor) {
    final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentContributorName");
    final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new PlaylistEntity(_cursor.getInt(_cursorIndexOfPlaylistId),
          _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
          _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
          _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
          _cursor.isNull(_cursorIndexOfContentContributorName) ? null : _cursor.getString(_cursorIndexOfContentContributorName)));
    }
    return _result;
  }

  /**
   * The argument count is 0 for a null type and 1 otherwise, so a null type must only be paired
   * with SQL that has no placeholder.
   */
  private List<PlaylistEntity> __query(final String _sql, final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, type == null ? 0 : 1);
    if (type != null) {
      _statement.bindString(1, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // This query runs only once, so the cursor and the pooled statement are both released as soon
    // as the rows are read.
    try {
      return __readPlaylists(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaylistEntity> getPlaylists() {
    // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
    return __query("SELECT * from playlists", null);
  }

  @Override
  public List<PlaylistEntity> getAllPlaylists() {
    return __query("SELECT * from playlists", null);
  }

  @Override
  public List<PlaylistEntity> getPlaylistsByType(final String type) {
    // Results are sorted by name in ascending order.
    return __query("SELECT * from playlists WHERE type = ? ORDER BY name ASC", type);
  }

  @Override
  public LiveData<List<PlaylistEntity>> getPlaylistsByTypeLive(final String type) {
    // The type is bound once here, so the LiveData keeps this filter for its whole life and only
    // the table contents can change its output.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from playlists WHERE type = ? ORDER BY name ASC", 1);
    _statement.bindString(1, type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"playlists"}, false, new Callable<List<PlaylistEntity>>() {
      @Override
      public List<PlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readPlaylists(_cursor);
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
  public LiveData<PlaylistEntity> getPlaylist(final int playlistId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from playlists WHERE playlistId = ?", 1);
    _statement.bindLong(1, playlistId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"playlists"}, false, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PlaylistEntity> _list = __readPlaylists(_cursor);
          // playlistId is matched exactly, so at most the first row matters; an id with no row
          // emits null.
          return _list.isEmpty() ? null : _list.get(0);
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
  public void deletePlaylist(final int playlistId) {
    // The id is bound before the transaction starts. The statement goes back to the pool only
    // after endTransaction, whether the delete succeeded or threw.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylist.acquire();
    _stmt.bindLong(1, playlistId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlaylist.release(_stmt);
    }
  }

  /**
   * Inserting a playlist whose key is already stored replaces the old row. The whole list commits
   * or rolls back together.
   */
  @Override
  public void insertPlaylists(final List<PlaylistEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPlaylists() {
    // This deletes every row. Any LiveData read from playlists reruns afterwards and emits an
    // empty list.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPlaylists.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPlaylists.release(_stmt);
    }
  }

  @Override
  public void updateContentContributorName(final String contentContributorName, final int playlisId) {
    // The contributor name fills placeholder 1 and the id fills placeholder 2, the same order as
    // the method's arguments. An id that matches no row updates nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentContributorName.acquire();
    _stmt.bindString(1, contentContributorName);
    _stmt.bindLong(2, playlisId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContentContributorName.release(_stmt);
    }
  }
}
