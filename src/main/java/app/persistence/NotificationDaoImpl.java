/*
 * Persists notifications in the `notification` table. Each row flattens a NotificationEntity: id,
 * status and createdDate, plus the five fields of its nested Template as separate columns. Writes
 * go through a reusable insert adapter (insert or replace), an update adapter keyed by id, a
 * shared DELETE-all statement, and statements built at call time for bulk status changes. Reads
 * rebuild the Template from the five columns and return null for it when all five are NULL. The
 * two LiveData queries re-run whenever the table is invalidated. replaceAll runs the interface's
 * default body inside one transaction.
 */
package app.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.ecosystem.data.remote.models.notification.Template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase database;

  /**
   * Compiled once and used by insertAll to write whole entities with INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter<NotificationEntity> insertionAdapter;

  /**
   * Binds all eight columns plus the id again, which fills the WHERE clause, so a row is matched
   * and rewritten by its own id.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationEntity> updateAdapter;

  /**
   * A single compiled statement that deleteAll borrows with acquire and gives back with release.
   */
  private final SharedSQLiteStatement clearStatement;

  public NotificationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NotificationEntity>(database) {
      @Override
      public String createQuery() {
        // A notification with an id that is already stored replaces the old row, as long as the id
        // column is the conflicting key.
        return "INSERT OR REPLACE INTO `notification` (`id`,`status`,`createdDate`,`message`,`image`,`requesttype`,`requestparameter`,`bannerImage`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NotificationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStatus());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedDate());
        }
        final Template _tmpTemplate = entity.getTemplate();
        // A null Template is written as five NULL columns. On read, five NULL columns become a
        // null Template, so a Template whose fields are all null also comes back as null rather
        // than as an empty Template.
        if (_tmpTemplate != null) {
          if (_tmpTemplate.getMessage() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpTemplate.getMessage());
          }
          if (_tmpTemplate.getImage() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpTemplate.getImage());
          }
          if (_tmpTemplate.getRequesttype() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpTemplate.getRequesttype());
          }
          if (_tmpTemplate.getRequestparameter() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpTemplate.getRequestparameter());
          }
          if (_tmpTemplate.getBannerImage() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpTemplate.getBannerImage());
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<NotificationEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo only its own changes.
        return "UPDATE OR ABORT `notification` SET `id` = ?,`status` = ?,`createdDate` = ?,`message` = ?,`image` = ?,`requesttype` = ?,`requestparameter` = ?,`bannerImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NotificationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStatus());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedDate());
        }
        final Template _tmpTemplate = entity.getTemplate();
        // A null Template yields new String[5], whose entries are all null, so every Template
        // column is bound to NULL.
        final String[] _tmpValues = _tmpTemplate == null ? new String[5] : new String[] {_tmpTemplate.getMessage(),
            _tmpTemplate.getImage(), _tmpTemplate.getRequesttype(), _tmpTemplate.getRequestparameter(), _tmpTemplate.getBannerImage()};
        // Array index i maps to parameter 4 + i: message (index 0) goes to parameter 4 and
        // bannerImage (index 4) to parameter 8.
        for (int _i = 0; _i < _tmpValues.length; _i++) {
          if (_tmpValues[_i] == null) {
            statement.bindNull(4 + _i);
          } else {
            statement.bindString(4 + _i, _tmpValues[_i]);
          }
        }
        // Parameter 9 fills WHERE `id` = ?. It uses the entity's current id, which is also written
        // into parameter 1.
        statement.bindLong(9, entity.getId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<NotificationEntity>> getAllNotifications() {
    // Newest first by SQLite's comparison of the stored createdDate values. In descending order,
    // rows whose createdDate is NULL come last.
    final String _sql = "SELECT * FROM notification ORDER BY notification.createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable on a background thread whenever `notification` changes while the
    // LiveData is active.
    return database.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfRequesttype = CursorUtil.getColumnIndexOrThrow(_cursor, "requesttype");
          final int _cursorIndexOfRequestparameter = CursorUtil.getColumnIndexOrThrow(_cursor, "requestparameter");
          final int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImage");
          // Sized from the row count so the list does not grow while rows are added.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            final Template _tmpTemplate;
            // The Template is null only when all five of its columns are NULL. If any one has a
            // value, a Template is built and its NULL columns become null fields.
            if (_cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfRequesttype) && _cursor.isNull(_cursorIndexOfRequestparameter) && _cursor.isNull(_cursorIndexOfBannerImage)) {
              _tmpTemplate = null;
            } else {
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpRequesttype;
              if (_cursor.isNull(_cursorIndexOfRequesttype)) {
                _tmpRequesttype = null;
              } else {
                _tmpRequesttype = _cursor.getString(_cursorIndexOfRequesttype);
              }
              final String _tmpRequestparameter;
              if (_cursor.isNull(_cursorIndexOfRequestparameter)) {
                _tmpRequestparameter = null;
              } else {
                _tmpRequestparameter = _cursor.getString(_cursorIndexOfRequestparameter);
              }
              final String _tmpBannerImage;
              if (_cursor.isNull(_cursorIndexOfBannerImage)) {
                _tmpBannerImage = null;
              } else {
                _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
              }
              _tmpTemplate = new Template(_tmpMessage,_tmpImage,_tmpRequesttype,_tmpRequestparameter,_tmpBannerImage);
            }
            _result.add(new NotificationEntity(_tmpId,_tmpStatus,_tmpCreatedDate,_tmpTemplate));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The callable may run many times over the LiveData's life, so the pooled query is released
      // only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Integer> getIdsByStatus(final String status) {
    final String _sql = "SELECT id FROM notification WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id becomes a null element rather than being skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used once, so it goes back to Room's pool right after the cursor closes.
      _statement.release();
    }
  }

  @Override
  public NotificationEntity getByRequestParameter(final String requestParameter) {
    final String _sql = "SELECT * FROM notification WHERE requestparameter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (requestParameter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestParameter);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfRequesttype = CursorUtil.getColumnIndexOrThrow(_cursor, "requesttype");
      final int _cursorIndexOfRequestparameter = CursorUtil.getColumnIndexOrThrow(_cursor, "requestparameter");
      final int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImage");
      final NotificationEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Template _tmpTemplate;
        if (_cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfRequesttype) && _cursor.isNull(_cursorIndexOfRequestparameter) && _cursor.isNull(_cursorIndexOfBannerImage)) {
          _tmpTemplate = null;
        } else {
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpRequesttype;
          if (_cursor.isNull(_cursorIndexOfRequesttype)) {
            _tmpRequesttype = null;
          } else {
            _tmpRequesttype = _cursor.getString(_cursorIndexOfRequesttype);
          }
          final String _tmpRequestparameter;
          if (_cursor.isNull(_cursorIndexOfRequestparameter)) {
            _tmpRequestparameter = null;
          } else {
            _tmpRequestparameter = _cursor.getString(_cursorIndexOfRequestparameter);
          }
          final String _tmpBannerImage;
          if (_cursor.isNull(_cursorIndexOfBannerImage)) {
            _tmpBannerImage = null;
          } else {
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
          }
          _tmpTemplate = new Template(_tmpMessage,_tmpImage,_tmpRequesttype,_tmpRequestparameter,_tmpBannerImage);
        }
        _result = new NotificationEntity(_tmpId,_tmpStatus,_tmpCreatedDate,_tmpTemplate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<NotificationEntity> notificationList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(notificationList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. The finally block returns it after the transaction ends,
    // so other callers can reuse it.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<NotificationEntity> items) {
    database.beginTransaction();
    try {
      NotificationDao.DefaultImpls.replaceAll(NotificationDaoImpl.this, items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateStatus(final List<Integer> ids, final String status) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE notification SET status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // Id parameters start at 2 because parameter 1 holds the status.
    _argIndex = 2;
    for (final Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM notification WHERE status = 'notified'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // COUNT(*) gives exactly one row, so the result is the count, and 0 when no row matches.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so the statement is released right after use rather than in
          // finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Integer> getUnreadCount() {
    final String _sql = "SELECT COUNT(*) FROM notification WHERE status = 'notified'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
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

  /**
   * No type converters are needed, because the nested Template is stored as plain string columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
