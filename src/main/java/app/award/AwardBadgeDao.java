/*
 * Writes lists of award badges into the award_badge table. The constructor builds one insertion
 * adapter whose bind step maps each badge field to a numbered parameter. onAwardBadgesLoaded runs
 * that adapter over the whole list inside one transaction, so a row that collides with an existing
 * key is replaced instead of failing.
 */
package app.award;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AwardBadgeDao implements AwardBadgesCallback {
  private final RoomDatabase __db;

  /**
   * Reusable insert statement for award_badge. bind must fill the nine placeholders in the same
   * order as the column list in createQuery.
   */
  private final EntityInsertionAdapter<AwardBadgeEntity> __insertionAdapterOfAwardBadgeEntity;

  public AwardBadgeDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAwardBadgeEntity = new EntityInsertionAdapter<AwardBadgeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `award_badge` (`id`,`awardId`,`name`,`description`,`imageFilename`,`imagePath`,`type`,`active`,`tagid`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AwardBadgeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAwardId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getImageFilename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageFilename());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImagePath());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        // SQLite has no boolean type, so active is stored as 1 or 0. The badge readers in the
        // other DAOs turn any nonzero value back into true.
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getTagid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTagid());
        }
      }
    };
  }

  /**
   * No type converters are needed, because every field binds as a long, a string or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void onAwardBadgesLoaded(final List<AwardBadgeEntity> awardBadges) {
    // Calls from inside a suspending transaction are rejected before a blocking one is opened. If
    // any insert throws, endTransaction runs without setTransactionSuccessful, so none of the list
    // is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAwardBadgeEntity.insert(awardBadges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
