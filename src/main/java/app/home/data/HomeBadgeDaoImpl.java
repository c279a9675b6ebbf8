/*
 * Writes and deletes rows of the homeBadges table. insertAll upserts a whole list in one
 * transaction, deleteByIds removes every badge whose titleId is in a given list, and
 * replaceByTitle runs the interface's default body for one title inside a single outer
 * transaction, so all of its steps commit or roll back together.
 */
package app.home.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class HomeBadgeDaoImpl implements HomeBadgeDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for each insertAll. INSERT OR REPLACE overwrites a stored badge that
   * conflicts on a key instead of failing.
   */
  private final EntityInsertionAdapter<HomeBadgeEntity> __insertionAdapterOfHomeBadgeEntity;

  public HomeBadgeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeBadgeEntity = new EntityInsertionAdapter<HomeBadgeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `homeBadges` (`id`,`titleId`,`imageFilename`,`imagePath`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HomeBadgeEntity entity) {
        // The id is bound as a plain number. The three text columns bind SQL NULL when the value
        // is null, at positions 2 to 4 in the order of the column list.
        statement.bindLong(1, entity.getId());
        if (entity.getTitleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitleId());
        }
        if (entity.getImageFilename() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageFilename());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImagePath());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<HomeBadgeEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All badges are written in one transaction, so a failure on any of them also discards those
      // written before it.
      __insertionAdapterOfHomeBadgeEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on titleId, so each entry in ids removes every badge of that title.
    _stringBuilder.append("DELETE FROM homeBadges WHERE titleId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the number of placeholders follows ids.size(); two ids give IN
    // (?,?).
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order from index 1, one per placeholder, with nulls bound as SQL NULL.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceByTitle(final List<HomeBadgeEntity> badges, final String titleId) {
    // The outer transaction makes the default body's steps for this title commit together, or roll
    // back if it throws.
    __db.beginTransaction();
    try {
      HomeBadgeDao.DefaultImpls.replaceByTitle(HomeBadgeDaoImpl.this, badges, titleId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
