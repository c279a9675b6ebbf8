/*
 * Keeps the ordered list of home-screen sections in the homeSections table and publishes it as a
 * Flow. insertAll upserts sections and clear empties the table, each in its own transaction, while
 * replaceAll runs the interface's default body inside one outer transaction. observeHomeSections
 * re-runs its query whenever homeSections changes and emits the sections sorted by their order
 * value.
 */
package app.home.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityInsertionAdapter;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class HomeSectionDaoImpl implements HomeSectionDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for each insertAll. INSERT OR REPLACE makes a section that conflicts on
   * a key replace the stored one instead of failing.
   */
  private final EntityInsertionAdapter<HomeSectionEntity> __insertionAdapterOfHomeSectionEntity;

  /**
   * One compiled DELETE shared between callers; clear acquires it and always releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public HomeSectionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeSectionEntity = new EntityInsertionAdapter<HomeSectionEntity>(__db) {
      @Override
      public String createQuery() {
        // `order` is quoted with backticks because ORDER is an SQL keyword; unquoted, the
        // statement would not parse.
        return "INSERT OR REPLACE INTO `homeSections` (`type`,`order`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HomeSectionEntity entity) {
        // A null type is bound as SQL NULL instead of being passed to bindString.
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getType());
        }
        statement.bindLong(2, entity.getOrder());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homeSections";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<HomeSectionEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part-way also discards the sections
      // already written in this call.
      __insertionAdapterOfHomeSectionEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is held only for the duration of this delete and handed back in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every section row; the table itself remains.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, including when the delete throws, so the next clear
      // can reuse the statement.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<HomeSectionEntity> sections) {
    // Wraps the interface's default replaceAll body so all of its work commits as one unit, or
    // rolls back if it throws.
    __db.beginTransaction();
    try {
      HomeSectionDao.DefaultImpls.replaceAll(HomeSectionDaoImpl.this, sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<HomeSectionEntity>> observeHomeSections() {
    // The backticks around order keep the keyword usable as a column name. Sections come out by
    // ascending order value, so values 2, 0 and 1 are emitted in the sequence 0, 1, 2.
    final String _sql = "SELECT * FROM homeSections ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable after each write to homeSections and emits the new list to
    // collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"homeSections"}, new Callable<List<HomeSectionEntity>>() {
      @Override
      public List<HomeSectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // Sized to the row count, since each row yields exactly one section.
          final List<HomeSectionEntity> _result = new ArrayList<HomeSectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomeSectionEntity _item;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpOrder;
            // order is read as a primitive int without a null check.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item = new HomeSectionEntity(_tmpType,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable is garbage-collected, since
        // the Flow may re-run the query until then.
        _statement.release();
      }
    });
  }

  /**
   * This DAO needs no type converters, because its two columns are plain text and integer values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
