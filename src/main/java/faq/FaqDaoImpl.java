/*
 * Reads and writes FAQ questions in faqTable through Room. Inserts and the clear-all delete each
 * run in their own transaction. The two queries return LiveData that Room's invalidation tracker
 * runs again whenever faqTable changes. Questions read by topic come back sorted by faqId, and
 * each entity's order is set from that faqId. updateAll runs the interface's default
 * implementation inside one transaction.
 */
package faq;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import faq.model.FaqDao;
import faq.model.FaqQuestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to faqTable. faqId is assigned by SQLite on insert, so the questions of a
 * topic read back in the order they were saved.
 */
public final class FaqDaoImpl implements FaqDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaqQuestionEntity> __insertionAdapterOfFaqQuestionEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public FaqDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaqQuestionEntity = new EntityInsertionAdapter<FaqQuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an order of 0 into NULL, so SQLite picks the faqId itself. Any other order
        // is stored as the faqId, and a duplicate one makes OR ABORT fail the insert.
        return "INSERT OR ABORT INTO `faqTable` (`question`,`answer`,`topicTitle`,`faqId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FaqQuestionEntity value) {
        stmt.bindString(1, value.getQuestion());
        stmt.bindString(2, value.getAnswer());
        stmt.bindString(3, value.getTopicTitle());
        stmt.bindLong(4, value.getOrder());
      }
    };
    // A single compiled DELETE is kept for reuse; clearAll borrows it with acquire and returns it
    // with release on each call.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM faqTable";
      }
    };
  }

  /**
   * No type converters are needed, because every column is bound as a plain string or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<FaqQuestionEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any row fails, the exception skips setTransactionSuccessful, so endTransaction rolls back
    // the whole list and none of the rows are kept.
    try {
      __insertionAdapterOfFaqQuestionEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned to the pool after the transaction ends, whether or not the
      // delete succeeded.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getTopicTitles() {
    // There is no DISTINCT and no ORDER BY, so a title comes back once for each question row, in
    // whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT topicTitle FROM faqTable", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"faqTable"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, because until
      // then the LiveData may run it again on each table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FaqQuestionEntity>> getQuestionsByTopic(final String topic) {
    // Matches topicTitle exactly. ORDER BY faqId returns questions by ascending id, which is their
    // insertion order when SQLite assigned the ids.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM faqTable WHERE topicTitle == ? ORDER BY faqId", 1);
    _statement.bindString(1, topic);
    return __db.getInvalidationTracker().createLiveData(new String[]{"faqTable"}, false, new Callable<List<FaqQuestionEntity>>() {
      @Override
      public List<FaqQuestionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topicTitle");
          final int _cursorIndexOfFaqId = CursorUtil.getColumnIndexOrThrow(_cursor, "faqId");
          final List<FaqQuestionEntity> _result = new ArrayList<FaqQuestionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FaqQuestionEntity _item = new FaqQuestionEntity(_cursor.getString(_cursorIndexOfQuestion),
                _cursor.getString(_cursorIndexOfAnswer), _cursor.getString(_cursorIndexOfTopicTitle));
            // faqId is not a constructor argument, so it is copied back into the entity's order
            // after the entity is built.
            _item.setOrder(_cursor.getInt(_cursorIndexOfFaqId));
            _result.add(_item);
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

  @Override
  public void updateAll(final List<FaqQuestionEntity> items) {
    // If the default implementation calls this DAO's transactional methods, their transactions
    // nest inside this one and commit only when this one does.
    __db.beginTransaction();
    try {
      FaqDao.DefaultImpls.updateAll(FaqDaoImpl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
