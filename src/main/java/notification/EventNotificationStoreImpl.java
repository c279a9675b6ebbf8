/*
 * Reads and writes rows of the eventsnotification table through a Room database: a single-row
 * lookup by id, a bulk insert, a delete of every row, and a status change for a set of ids. The
 * insertion adapter and the delete statement are built once in the constructor and reused on every
 * call, while findById and updateStatus build their statements on each call. Each write runs
 * inside its own transaction. updateAll runs the interface's default body inside one transaction,
 * so the writes that body makes commit together.
 */
package notification;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import events.notification.EventNotificationStore;
import events.notification.EventsNotificationEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room-style access to the eventsnotification table.
 */
public final class EventNotificationStoreImpl implements EventNotificationStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventsNotificationEntity> __insertionAdapterOfEventsNotificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventNotificationStoreImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventsNotificationEntity = new EntityInsertionAdapter<EventsNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an item that conflicts with a stored row on a unique key
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `eventsnotification` (`id`,`status`,`createdDate`,`eventId`,`eventType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EventsNotificationEntity value) {
        // The bind indices 1 to 5 follow the column order of the INSERT above, so the two must
        // change together.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getStatus());
        stmt.bindString(3, value.getCreatedDate());
        stmt.bindLong(4, value.getEventId());
        stmt.bindLong(5, value.getEventType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM eventsnotification";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public EventsNotificationEntity findById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM eventsnotification WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null; if several rows match, only the first one the cursor returns
      // is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new EventsNotificationEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "eventId")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "eventType")));
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<EventsNotificationEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if one row fails, endTransaction rolls
      // back the rows already inserted.
      __insertionAdapterOfEventsNotificationEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in finally, so later
    // calls reuse the same compiled statement.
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

  @Override
  public void updateAll(final List<EventsNotificationEntity> items) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the body that the Kotlin interface gives updateAll. Calling it inside
      // this transaction makes its writes commit together, or roll back together on an exception.
      EventNotificationStore.DefaultImpls.updateAll(EventNotificationStoreImpl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(final List<Integer> ids, final String status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: ids [4, 9] with status "s" build "... WHERE id IN (?,?)"; "s" is bound to index 1,
    // 4 to index 2 and 9 to index 3.
    _stringBuilder.append("UPDATE eventsnotification SET status = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, status);
    // Ids start at index 2 because index 1 holds the status.
    int _argIndex = 2;
    for (Integer _item : ids) {
      _stmt.bindLong(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
