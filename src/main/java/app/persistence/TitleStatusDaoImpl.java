/*
 * Reads and writes the completion status of each title. updateTitlesStatuses runs the superclass's
 * own implementation inside a transaction, so everything that implementation writes commits or
 * rolls back together. Lookups filtered by a list of statuses share __inQuery, which builds the IN
 * clause, and __readIds, which reads the ids from the cursor. These lookups come in blocking,
 * LiveData and coroutine forms. deleteByIds compiles a fresh statement on each call, because its
 * placeholder count follows the size of the list.
 */
package app.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room-style access to the title_status table.
 */
public final class TitleStatusDaoImpl extends TitleStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TitleStatusEntity> __insertionAdapterOfTitleStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearStatuses;

  public TitleStatusDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTitleStatusEntity = new EntityInsertionAdapter<TitleStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders, bound in this column order by the bind method below.
        return "INSERT OR REPLACE INTO `title_status` (`title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TitleStatusEntity value) {
        // The title id is bound without a null check; only the status may be NULL.
        stmt.bindString(1, value.getTitleId());
        stmt.bindLong(2, value.getFirstLaunchDate());
        stmt.bindLong(3, value.getLastLaunchDate());
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        stmt.bindLong(5, value.getTimeSpent());
        stmt.bindLong(6, value.getRoundedTimeSpent());
      }
    };
    this.__preparedStmtOfClearStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM title_status";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateTitlesStatuses(final List<TitleStatusEntity> titlesStatuses, final boolean fullUpdate) {
    // If the superclass body throws, setTransactionSuccessful is skipped and nothing it wrote is
    // kept.
    __db.beginTransaction();
    try {
      super.updateTitlesStatuses(titlesStatuses, fullUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStatuses(final List<TitleStatusEntity> status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleStatusEntity.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearStatuses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatuses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearStatuses.release(_stmt);
    }
  }

  // Builds "<prefix> IN (?,?,...)" with one placeholder per value and binds the values in order.
  private static RoomSQLiteQuery __inQuery(final String _prefix, final List<String> _values) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_prefix);
    _stringBuilder.append(" IN (");
    final int _inputSize = _values.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count equals the size of the list. For example, statuses [a, b] give "...
    // status IN (?,?)" with a bound to 1 and b to 2. An empty list gives IN (), which SQLite
    // treats as false, so no row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : _values) {
      // A null entry is bound as NULL; in SQL, status IN (NULL) never matches, so that entry
      // selects nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return _statement;
  }

  /**
   * Only column 0 is read, and a NULL id stays null. The caller closes the cursor.
   */
  private static List<String> __readIds(final Cursor _cursor) {
    final List<String> _result = new ArrayList<String>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
    }
    return _result;
  }

  @Override
  public List<String> getTitleIdsByStatuses(final List<String> statuses) {
    // The values are bound when the query is built, so changing the list later does not alter this
    // query.
    final RoomSQLiteQuery _statement = __inQuery("SELECT title_id FROM title_status where status", statuses);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readIds(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<String>> getTitleIdsByStatusesLive(final List<String> statuses) {
    // The filter is fixed when this method is called; each invalidation of title_status reruns the
    // same bound query.
    final RoomSQLiteQuery _statement = __inQuery("SELECT title_id FROM title_status where status", statuses);
    return __db.getInvalidationTracker().createLiveData(new String[]{"title_status"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readIds(_cursor);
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
  public LiveData<Integer> countByStatuses(final List<String> statuses) {
    final RoomSQLiteQuery _statement = __inQuery("SELECT count(title_id) FROM title_status where status", statuses);
    return __db.getInvalidationTracker().createLiveData(new String[]{"title_status"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(...) always returns one row, so a result normally arrives as an integer, 0 when
          // no status matches; null comes only if the cursor is empty or the value is NULL.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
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
  public Object getTitleIdsByStatusesAsync(final List<String> statuses,
      final Continuation<? super List<String>> $completion) {
    final RoomSQLiteQuery _statement = __inQuery("SELECT title_id FROM title_status where status", statuses);
    // The Continuation parameter and the Object return are how a Kotlin suspend function looks
    // from Java. The same CancellationSignal goes to both execute and query, so cancelling the
    // coroutine can abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          return __readIds(_cursor);
        } finally {
          _cursor.close();
          // This query runs once, so it is released right after the cursor is read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM title_status where title_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The statement is compiled for this exact number of ids and is not pooled. An empty list
    // gives IN (), which deletes nothing.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The ids are bound before the transaction opens; the delete is the only statement inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
