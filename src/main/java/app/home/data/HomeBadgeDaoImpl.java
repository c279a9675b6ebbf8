package app.home.data;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * DAO for homeBadges rows, each tied to a title through its titleId column.
 */
public final class HomeBadgeDaoImpl implements HomeBadgeDao {
  private final RoomDatabase __db;

  private final z0.h_2<HomeBadgeEntity> __insertionAdapterOfHomeBadgeEntity;

  public HomeBadgeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeBadgeEntity = new z0.h_2<HomeBadgeEntity>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE makes a badge that conflicts with an existing key replace that row.
        // The id is bound with no null check, while the other three columns may be null.
        return "INSERT OR REPLACE INTO `homeBadges` (`id`,`titleId`,`imageFilename`,`imagePath`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(final c1.k_2 statement, final HomeBadgeEntity entity) {
        statement.s(1, entity.getId());
        if (entity.getTitleId() == null) {
          statement.G(2);
        } else {
          statement.j(2, entity.getTitleId());
        }
        if (entity.getImageFilename() == null) {
          statement.G(3);
        } else {
          statement.j(3, entity.getImageFilename());
        }
        if (entity.getImagePath() == null) {
          statement.G(4);
        } else {
          statement.j(4, entity.getImagePath());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<HomeBadgeEntity> items) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHomeBadgeEntity.h(items);
      __db.F();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    // Each element of ids is matched against titleId, not against the badge id. The statement is
    // compiled and bound before e(), with one placeholder per element.
    __db.d();
    final StringBuilder _stringBuilder = b1.f_2.b();
    _stringBuilder.append("DELETE FROM homeBadges WHERE titleId IN (");
    b1.f_2.a(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final c1.k_2 _stmt = __db.f(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.G(_argIndex);
      } else {
        _stmt.j(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.e();
    try {
      _stmt.l();
      __db.F();
    } finally {
      __db.i();
    }
  }

  @Override
  public void replaceByTitle(final List<HomeBadgeEntity> badges, final String titleId) {
    // The helper runs between e() and i(). F() is reached only if the helper returns without
    // throwing.
    __db.e();
    try {
      HomeBadgeDao.HomeBadgeDaoHelper.replaceByTitle(HomeBadgeDaoImpl.this, badges, titleId);
      __db.F();
    } finally {
      __db.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
