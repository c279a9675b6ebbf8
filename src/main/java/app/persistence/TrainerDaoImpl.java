/*
 * Changes the status column of one row in the trainers table, found by id, through a shared UPDATE
 * statement. Each call acquires the statement, runs it in its own transaction, and releases it
 * afterwards.
 */
package app.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Sets the status of a stored trainer request.
 */
public final class TrainerDaoImpl implements StatusCallback {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public TrainerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE trainers SET status = ? WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateStatus(final String id, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Status fills placeholder 1 and id fills placeholder 2, the reverse of the method's argument
    // order. An id with no matching row changes nothing.
    _stmt.bindString(1, status);
    _stmt.bindString(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }
}
