/*
 * Stores like state for titles in the `like` table as rows of titleId, count and liked flag. It
 * reads one title's row as a Flow, deletes rows by a list of titleIds and inserts or replaces
 * single rows. saveLike runs the parent class's own saveLike body inside one transaction, so any
 * DAO calls it makes on this instance commit together. Writes go through the same RoomDatabase
 * that observeLike watches, so each insert or delete on `like` makes open flows query again.
 */
package app.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.ecosystem.data.remote.models.Like;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class LikeDaoImpl extends LikeDao {
  private final RoomDatabase database;

  /**
   * Built once per database and reused by insertLike. It holds the compiled INSERT statement and
   * the rules for binding a LikeEntity to it.
   */
  private final EntityInsertionAdapter<LikeEntity> insertionAdapter;

  public LikeDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LikeEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a unique key replace the stored one instead of
        // failing, so saving the same title twice overwrites it.
        return "INSERT OR REPLACE INTO `like` (`titleId`,`count`,`isLiked`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LikeEntity entity) {
        if (entity.getTitleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitleId());
        }
        statement.bindLong(2, entity.getCount());
        // The boolean is stored as 0 or 1. observeLike reads any non-zero value back as true.
        final int _tmp = entity.isLiked() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    // Room fails this check when a blocking call is made from inside a coroutine transaction such
    // as withTransaction.
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `like` WHERE titleId IN (");
    // Adds one placeholder per id, so three ids give "IN (?,?,?)". An empty list gives "IN ()",
    // which SQLite treats as matching no rows.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (final String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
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
  public Flow<LikeEntity> observeLike(final String titleId) {
    final String _sql = "SELECT * FROM `like` WHERE titleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (titleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleId);
    }
    // The flow watches the whole `like` table. A write to any title's row re-runs this query and
    // emits again, not only a write to titleId's row.
    return CoroutinesRoom.createFlow(database, false, new String[] {"like"}, new Callable<LikeEntity>() {
      @Override
      public LikeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final LikeEntity _result;
          // Only the first row is mapped. When no row matches, the flow emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpTitleId;
            if (_cursor.isNull(_cursorIndexOfTitleId)) {
              _tmpTitleId = null;
            } else {
              _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _result = new LikeEntity(_tmpTitleId,_tmpCount,_tmpIsLiked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may run this callable many times, so the pooled query is returned to Room only
      // when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object saveLike(final Like likeResponse, final String titleId,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> param) {
        // If the parent body throws, the transaction rolls back and undoes every write it made.
        return LikeDaoImpl.super.saveLike(likeResponse, titleId, param);
      }
    }, $completion);
  }

  @Override
  public Object insertLike(final LikeEntity likeEntity,
      final Continuation<? super Unit> $completion) {
    // The insert runs on Room's transaction executor and inside an explicit transaction. The
    // caller suspends until it commits.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(likeEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed, because every column maps to a string, an int or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
