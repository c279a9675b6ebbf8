/*
 * Reads and writes the badge table for BadgeRepository. Inserts go through one adapter that
 * replaces rows with a matching key; observeBadges gives a LiveData that re-runs its query
 * whenever the badge table changes; deletes and replacements run inside database transactions.
 * replaceBadges runs the interface's default implementation inside this class's transaction.
 */
package badges;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.badges.BadgeEntity;
import app.badges.BadgeRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the badge table, keyed by (id, titleId).
 */
public final class BadgeRepositoryImpl implements BadgeRepository {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every saveBadges call, so each insert reuses the
   * same SQL.
   */
  private final EntityInsertionAdapter<BadgeEntity> __insertionAdapterOfBadgeEntity;

  public BadgeRepositoryImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadgeEntity = new EntityInsertionAdapter<BadgeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key is already present overwrite that row instead of
        // failing, so saving the same badges twice leaves one copy.
        return "INSERT OR REPLACE INTO `badge` (`id`,`titleId`,`name`,`description`,`imageFilename`,`imagePath`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BadgeEntity value) {
        // Bind indexes 1 to 6 follow the column order in the INSERT above; reordering either side
        // alone would put values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitleId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getDescription());
        stmt.bindString(5, value.getImageFilename());
        stmt.bindString(6, value.getImagePath());
      }
    };
  }

  /**
   * No type converters are needed, since every column is an int or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<BadgeEntity>> observeBadges(final String titleId) {
    // The query with its single bound titleId is built once and reused each time the LiveData
    // re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM badge WHERE titleId = ?", 1);
    _statement.bindString(1, titleId);
    // Watching the badge table makes the LiveData run the callable again after any write to it,
    // including writes from the other methods here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"badge"}, false, new Callable<List<BadgeEntity>>() {
      @Override
      public List<BadgeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          // The list is sized to the cursor's row count up front, so each row's badge is added
          // without regrowing the list.
          final List<BadgeEntity> _result = new ArrayList<BadgeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new BadgeEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitleId),
                _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfDescription),
                _cursor.getString(_cursorIndexOfImageFilename), _cursor.getString(_cursorIndexOfImagePath)));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column is missing and
          // getColumnIndexOrThrow throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back only when the callable is collected, since the
        // LiveData may run the query again at any time.
        _statement.release();
      }
    });
  }

  @Override
  public void saveBadges(final List<BadgeEntity> bages) {
    // Checked before the blocking transaction begins, so this call fails at once if a suspending
    // transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All badges in the list go in within the one transaction; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row.
      __insertionAdapterOfBadgeEntity.insert(bages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the badges of the titles with the given ids.
   */
  @Override
  public void deleteBadges(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id; for ids "a" and "b" the SQL is DELETE FROM badge
    // WHERE titleId IN (?,?), and the binds below fill them in order starting at 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM badge WHERE titleId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      // Runs inside a transaction so the delete either completes or leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceBadges(final List<BadgeEntity> bages, final String titleId) {
    // Wraps the interface's default replaceBadges in one transaction so all of its steps commit
    // together or roll back together.
    __db.beginTransaction();
    try {
      BadgeRepository.DefaultImpls.replaceBadges(BadgeRepositoryImpl.this, bages, titleId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
