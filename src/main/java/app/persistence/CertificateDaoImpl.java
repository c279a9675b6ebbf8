/*
 * Writes and reads rows of the certificates table through one RoomDatabase. The constructor builds
 * an insertion adapter whose INSERT OR REPLACE statement overwrites a conflicting row rather than
 * failing. insertCertificates sends a whole list through that adapter inside one transaction.
 * getCertificates returns LiveData whose query reruns each time the certificates table is
 * invalidated, rebuilding the full list of CertificateEntity from the cursor on every run.
 */
package app.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the certificates table.
 */
public final class CertificateDaoImpl implements CertificateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CertificateEntity> __insertionAdapterOfCertificateEntity;

  public CertificateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound in the column order of the INSERT statement. The id is bound without
    // a null check, so every entity must carry one; a null name or date is stored as NULL.
    this.__insertionAdapterOfCertificateEntity = new EntityInsertionAdapter<CertificateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `certificates` (`id`,`name`,`dateCreated`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CertificateEntity value) {
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateCreated());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertCertificates(final List<CertificateEntity> certificates) {
    // Room throws here when the caller is inside a suspending transaction, whose connection this
    // blocking call could not share.
    __db.assertNotSuspendingTransaction();
    // If any row in the list fails, setTransactionSuccessful is never reached and endTransaction
    // rolls back the whole batch, so the list is stored completely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCertificateEntity.insert(certificates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CertificateEntity>> getCertificates() {
    final String _sql = "SELECT * from certificates";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is acquired once and reused by every rerun while the LiveData is observed; false
    // means the rerun does not open a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificates"}, false, new Callable<List<CertificateEntity>>() {
      @Override
      public List<CertificateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          // Column indexes are looked up by name once per run and throw if a column is missing; an
          // empty table yields an empty list, not null.
          final List<CertificateEntity> _result = new ArrayList<CertificateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new CertificateEntity(_cursor.getString(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                _cursor.isNull(_cursorIndexOfDateCreated) ? null : _cursor.getString(_cursorIndexOfDateCreated)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query outlives each single run, so it is handed back only when the callable
      // itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
