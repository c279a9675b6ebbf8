package app.data2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.persistence.EventOwnerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the events and event_owners tables. The key is (id, isHomeItem), so the
 * same event can be stored once for the home screen and once for the events list.
 */
public final class EventDaoImpl implements EventDataSource {
  private static final String[] COLUMNS = {"id", "name", "description", "startDate", "endDate", "location", "locationurl", "url", "isHomeItem", "userId", "type", "startTime", "endTime", "dateCreated", "dateModified", "imageFileName", "locale", "contributorfirstname", "contributorlastname"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final EntityInsertionAdapter<EventOwnerEntity> __insertionAdapterOfEventOwnerEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearEvents;

  private final SharedSQLiteStatement __preparedStmtOfClearEvents_1;

  // Set by setHome; the next setEvents on the same thread stores its events under this isHomeItem value,
  // and later writes keep each event's own.
  private final ThreadLocal<Boolean> __home = new ThreadLocal<Boolean>();

  public EventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `events` (`id`,`name`,`description`,`startDate`,`endDate`,`location`,`locationurl`,`url`,`isHomeItem`,`userId`,`type`,`startTime`,`endTime`,`dateCreated`,`dateModified`,`imageFileName`,`locale`,`contributorfirstname`,`contributorlastname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EventEntity value) {
        final Boolean _home = __home.get();
        stmt.bindLong(1, value.getId());
        __bindText(stmt, 2, value.getName(), value.getDescription(), value.getStartDate(), value.getEndDate(), value.getLocation(), value.getLocationurl(), value.getUrl());
        stmt.bindLong(9, (_home != null ? _home : value.isHomeItem()) ? 1 : 0);
        stmt.bindLong(10, value.getUserId());
        stmt.bindLong(11, value.getType());
        __bindText(stmt, 12, value.getStartTime(), value.getEndTime(), value.getDateCreated(), value.getDateModified(), value.getImageFileName(), value.getLocale(), value.getContributorfirstname(), value.getContributorlastname());
      }
    };
    this.__insertionAdapterOfEventOwnerEntity = new EntityInsertionAdapter<EventOwnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `event_owners` (`eventId`,`contributorfirstname`,`contributorlastname`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EventOwnerEntity value) {
        stmt.bindLong(1, value.getEventId());
        __bindText(stmt, 2, value.getContributorfirstname(), value.getContributorlastname());
      }
    };
    this.__preparedStmtOfClearEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM events";
      }
    };
    this.__preparedStmtOfClearEvents_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM events WHERE isHomeItem = ?";
      }
    };
  }

  private static void __bindText(final SupportSQLiteStatement stmt, final int _first, final String... _values) {
    for (int _i = 0; _i < _values.length; _i++) {
      if (_values[_i] == null) {
        stmt.bindNull(_first + _i);
      } else {
        stmt.bindString(_first + _i, _values[_i]);
      }
    }
  }

  public static List<Class<?>> getEmptyList() {
    return Collections.emptyList();
  }

  private static List<EventEntity> __readEvents(final Cursor _cursor) {
    final int[] _index = new int[COLUMNS.length];
    for (int _i = 0; _i < COLUMNS.length; _i++) {
      _index[_i] = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMNS[_i]);
    }
    final String[] _text = new String[COLUMNS.length];
    final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      for (int _i = 0; _i < COLUMNS.length; _i++) {
        _text[_i] = _cursor.isNull(_index[_i]) ? null : _cursor.getString(_index[_i]);
      }
      _result.add(new EventEntity(_cursor.getInt(_index[0]), _text[1], _text[2], _text[3], _text[4], _text[5], _text[6], _text[7],
          _cursor.getInt(_index[8]) != 0, _cursor.getInt(_index[9]), _cursor.getInt(_index[10]), _text[11], _text[12], _text[13],
          _text[14], _text[15], _text[16], _text[17], _text[18]));
    }
    return _result;
  }

  private <T> LiveData<T> __live(final RoomSQLiteQuery _statement, final String[] _tables, final boolean _first) {
    return __db.getInvalidationTracker().createLiveData(_tables, false, new Callable<T>() {
      @Override
      @SuppressWarnings("unchecked")
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EventEntity> _list = __readEvents(_cursor);
          return (T) (_first ? (_list.isEmpty() ? null : _list.get(0)) : _list);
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
  public void setEvents(final List<EventEntity> eventsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(eventsList);
      __db.setTransactionSuccessful();
    } finally {
      __home.remove();
      __db.endTransaction();
    }
  }

  @Override
  public void replaceEvents(final List<EventEntity> eventsList) {
    __db.beginTransaction();
    try {
      EventDataSource.DefaultImpls.replaceEvents(EventDaoImpl.this, eventsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEvents.release(_stmt);
    }
  }

  @Override
  public void clearEvents(final boolean isHome) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvents_1.acquire();
    _stmt.bindLong(1, isHome ? 1 : 0);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEvents_1.release(_stmt);
    }
  }

  @Override
  public void setHome(final boolean isHome) {
    __home.set(isHome);
  }

  @Override
  public LiveData<List<EventEntity>> getEventsByType(final int eventType, final boolean isHomeItem) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE type = ? AND isHomeItem = ? ORDER BY startDate, startTime", 2);
    _statement.bindLong(1, eventType);
    _statement.bindLong(2, isHomeItem ? 1 : 0);
    return __live(_statement, new String[]{"events"}, false);
  }

  @Override
  public LiveData<EventEntity> observeEvent(final int eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE id = ? ORDER BY isHomeItem", 1);
    _statement.bindLong(1, eventId);
    return __live(_statement, new String[]{"events"}, true);
  }

  @Override
  public void postOwner(final EventOwnerEntity eventOwnerEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventOwnerEntity.insert(eventOwnerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The event with the contributor names stored for it in event_owners, where there are any.
   */
  @Override
  public LiveData<EventEntity> observeEventDetails(final int eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT events.id, name, description, startDate, endDate, location, locationurl, url, isHomeItem, userId, type, startTime, endTime, dateCreated, dateModified, imageFileName, locale, "
        + "COALESCE(event_owners.contributorfirstname, events.contributorfirstname) AS contributorfirstname, COALESCE(event_owners.contributorlastname, events.contributorlastname) AS contributorlastname "
        + "FROM events LEFT JOIN event_owners ON event_owners.eventId = events.id WHERE events.id = ? ORDER BY isHomeItem", 1);
    _statement.bindLong(1, eventId);
    return __live(_statement, new String[]{"events", "event_owners"}, true);
  }
}
