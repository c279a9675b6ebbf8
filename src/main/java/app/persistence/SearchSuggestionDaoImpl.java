/*
 * Stores search texts with the time each was searched, and lists them newest first.
 * insertSuggestion writes through one shared INSERT OR REPLACE statement inside a transaction, so
 * a row that conflicts on a unique key is replaced instead of the insert failing.
 * getSuggestionsLive returns LiveData whose query reruns each time the search_suggestion table is
 * invalidated.
 */
package app.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the search_suggestion table.
 */
public final class SearchSuggestionDaoImpl implements SearchSuggestionDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInsertSuggestion;

  public SearchSuggestionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertSuggestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO search_suggestion (searchSuggestion, suggestionDate) VALUES (?, ?)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSuggestion(final String searchSuggestion, final long suggestionDate) {
    // Room throws here when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSuggestion.acquire();
    _stmt.bindString(1, searchSuggestion);
    _stmt.bindLong(2, suggestionDate);
    // Both values are bound before the transaction opens. The shared statement is released only
    // after endTransaction, so it cannot be reused while the write is still open.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertSuggestion.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getSuggestionsLive() {
    // The query has no arguments, so this one pooled statement serves every rerun and is released
    // only when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT searchSuggestion FROM search_suggestion ORDER BY suggestionDate DESC", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_suggestion"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Index 0 is the only selected column; rows arrive ordered by suggestionDate, with the
            // largest (latest) value first.
            _result.add(_cursor.getString(0));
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
}
