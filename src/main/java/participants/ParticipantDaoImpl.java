/*
 * Room-style implementation of ParticipantDao over the participants table. The insertion adapter
 * and the per-event delete statement are built once and reused. getEventParticipants returns
 * LiveData that reruns its query when the table changes. insertParticipants runs the interface's
 * default delete-then-insert body in one transaction. Rows are keyed by userId and eventId
 * together, so inserting a pair that is already stored replaces that row.
 */
package participants;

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
 * Room-style access to the participants table.
 */
public final class ParticipantDaoImpl implements ParticipantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParticipantEntity> __insertionAdapterOfParticipantEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEvent;

  public ParticipantDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParticipantEntity = new EntityInsertionAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `participants` (`userId`,`eventId`,`profileImageName`,`firstName`,`lastName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ParticipantEntity value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEventId());
        // The three text columns may be null, so each is bound with bindNull or bindString. Array
        // entry i goes to index i + 3; for example, firstName at entry 1 goes to index 4.
        final String[] _values = {value.getProfileImageName(), value.getFirstName(), value.getLastName()};
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            stmt.bindNull(_i + 3);
          } else {
            stmt.bindString(_i + 3, _values[_i]);
          }
        }
      }
    };
    this.__preparedStmtOfDeleteByEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM participants WHERE eventId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<ParticipantEntity> participants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All participants go in one transaction, so a failing row rolls back the rows inserted
      // before it.
      __insertionAdapterOfParticipantEntity.insert(participants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByEvent(final int eventId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired, bound and released in finally, so later calls reuse one
    // compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEvent.acquire();
    _stmt.bindLong(1, eventId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEvent.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ParticipantEntity>> getEventParticipants(final int eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM participants WHERE eventId = ?", 1);
    // The query and its eventId are bound once; the callable reuses them each time the LiveData
    // reruns the query.
    _statement.bindLong(1, eventId);
    // The LiveData reruns the callable when a write invalidates the participants table while it is
    // observed; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"participants"}, false, new Callable<List<ParticipantEntity>>() {
      @Override
      public List<ParticipantEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on each run, so a missing column throws before
          // any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfProfileImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          // The list is sized to the row count so it does not grow while rows are added.
          final List<ParticipantEntity> _result = new ArrayList<ParticipantEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The name and image columns are checked for SQL NULL so that absent values come back
            // as null rather than as strings.
            _result.add(new ParticipantEntity(_cursor.getInt(_cursorIndexOfUserId), _cursor.getInt(_cursorIndexOfEventId),
                _cursor.isNull(_cursorIndexOfProfileImageName) ? null : _cursor.getString(_cursorIndexOfProfileImageName),
                _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName),
                _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName)));
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays bound for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, because every
        // rerun of the LiveData needs it.
        _statement.release();
      }
    });
  }

  @Override
  public void insertParticipants(final List<ParticipantEntity> participants, final int eventId) {
    __db.beginTransaction();
    try {
      // The delete and the insert inside DefaultImpls open their own transactions, which nest
      // inside this one. A failure in the insert therefore rolls back the delete as well.
      ParticipantDao.DefaultImpls.insertParticipants(ParticipantDaoImpl.this, participants, eventId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
