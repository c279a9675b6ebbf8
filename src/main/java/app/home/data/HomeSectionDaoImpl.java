package app.home.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for homeSections, where each row pairs a section type with its display order.
 */
public final class HomeSectionDaoImpl implements HomeSectionDao {
  private final RoomDatabase __db;

  private final z0.h_2<HomeSectionEntity> __insertionAdapterOfHomeSectionEntity;

  private final z0.n_2 __preparedStmtOfClear;

  public HomeSectionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeSectionEntity = new z0.h_2<HomeSectionEntity>(__db) {
      @Override
      public String d() {
        // `order` is quoted with backticks because ORDER is an SQL keyword. Any SQL that names
        // this column needs the same quoting, as observeHomeSections does.
        return "INSERT OR REPLACE INTO `homeSections` (`type`,`order`) VALUES (?,?)";
      }

      @Override
      public void g(final c1.k_2 statement, final HomeSectionEntity entity) {
        if (entity.getType() == null) {
          statement.G(1);
        } else {
          statement.j(1, entity.getType());
        }
        // A null type takes the G branch, while order is bound with no null check.
        statement.s(2, entity.getOrder());
      }
    };
    this.__preparedStmtOfClear = new z0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM homeSections";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<HomeSectionEntity> items) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHomeSectionEntity.h(items);
      __db.F();
    } finally {
      __db.i();
    }
  }

  @Override
  public void clear() {
    __db.d();
    // The statement is taken before e() and returned through f(_stmt) after i(), so it is handed
    // back even when l() throws.
    final c1.k_2 _stmt = __preparedStmtOfClear.a();
    __db.e();
    try {
      _stmt.l();
      __db.F();
    } finally {
      __db.i();
      __preparedStmtOfClear.f(_stmt);
    }
  }

  @Override
  public void updateAll(final List<HomeSectionEntity> sections) {
    __db.e();
    try {
      // The helper is given this DAO, so its calls run between this e() and i(). F() is reached
      // only if the helper returns.
      HomeSectionDao.HomeSectionDaoHelper.replaceAll(HomeSectionDaoImpl.this, sections);
      __db.F();
    } finally {
      __db.i();
    }
  }

  @Override
  public Flow<List<HomeSectionEntity>> observeHomeSections() {
    final String _sql = "SELECT * FROM homeSections ORDER BY `order`";
    final z0.m_2 _statement = z0.m_2.f(_sql, 0);
    // Only homeSections is listed, matching the single table the callable reads. _statement is
    // built once and reused every time call() runs.
    return z0.f_2.a(__db, false, new String[] {"homeSections"}, new Callable<List<HomeSectionEntity>>() {
      @Override
      public List<HomeSectionEntity> call() throws Exception {
        final Cursor _cursor = b1.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = b1.b_2.e(_cursor, "type");
          final int _cursorIndexOfOrder = b1.b_2.e(_cursor, "order");
          // Rows arrive in ascending `order`. Sections that share an order value come back in
          // whatever order SQLite returns them.
          final List<HomeSectionEntity> _result = new ArrayList<HomeSectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomeSectionEntity _item;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item = new HomeSectionEntity(_tmpType,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.p();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
