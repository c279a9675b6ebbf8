/*
 * Manages the awards table and exposes the award list, ordered by position, with each award's
 * badges and optional embedded certificate. addAwards inserts or replaces rows, and clearAwards
 * deletes every row through a shared prepared statement. setAwards runs the interface's default
 * setAwards logic inside one transaction. getAwardsLiveData returns LiveData that re-queries
 * whenever awards or award_badge changes. Each run gathers the award ids into a LongSparseArray,
 * lets loadBadges attach badge rows in batches sized to the bind-parameter limit, and then builds
 * one Award2 per row.
 */
package app.award;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AwardDao implements AwardsView {
  private final RoomDatabase __db;

  /**
   * Insert adapter for awards. Its eight placeholders follow the column list, including three
   * columns for the embedded certificate.
   */
  private final EntityInsertionAdapter<AwardSummary> __insertionAdapterOfAwardSummary;

  /**
   * Delete statement shared across calls. Each acquire must be paired with a release so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAwards;

  public AwardDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAwardSummary = new EntityInsertionAdapter<AwardSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `awards` (`id`,`name`,`position`,`completed`,`prerequisiteAwardId`,`certificate_id`,`certificate_name`,`certificate_disableCertificate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AwardSummary value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getPosition());
        // completed is stored as 1 for true and 0 for false. The reader turns any nonzero value
        // back into true.
        final int _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getPrerequisiteAwardId());
        // The certificate is flattened into the certificate_ prefixed columns. A null certificate
        // writes NULL to all three, which the reader turns back into a null certificate.
        final AwardCertificate2 _tmpCertificate = value.getCertificate();
        if (_tmpCertificate != null) {
          stmt.bindLong(6, _tmpCertificate.getId());
          if (_tmpCertificate.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCertificate.getName());
          }
          final int _tmp_1 = _tmpCertificate.getDisableCertificate() ? 1 : 0;
          stmt.bindLong(8, _tmp_1);
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfClearAwards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM awards";
      }
    };
  }

  @Override
  public void addAwards(final List<AwardSummary> awards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAwardSummary.insert(awards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAwards() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. This returns it for reuse even when the delete throws, and a throw also
    // rolls the delete back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAwards.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAwards.release(_stmt);
    }
  }

  @Override
  public void setAwards(final List<AwardSummary> awards) {
    // A single outer transaction wraps the default implementation. Whatever writes it performs on
    // this database commit together, or roll back together if it throws.
    __db.beginTransaction();
    try {
      AwardsView.DefaultImpls.setAwards(AwardDao.this, awards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Award2>> getAwardsLiveData() {
    // Rows are read in ascending position order. The query has no bound arguments, so the
    // statement is acquired with a count of 0.
    final String _sql = "SELECT * FROM awards ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // award_badge is watched along with awards, so adding or replacing a badge also refreshes the
    // award list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"award_badge","awards"}, false, new Callable<List<Award2>>() {
      @Override
      public List<Award2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfPrerequisiteAwardId = CursorUtil.getColumnIndexOrThrow(_cursor, "prerequisiteAwardId");
          final int _cursorIndexOfCertificateId = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
          final int _cursorIndexOfCertificateName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_name");
          final int _cursorIndexOfCertificateDisableCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_disableCertificate");
          // First pass over the cursor: one empty badge list per distinct award id. A repeated id
          // reuses its list, so loadBadges binds each id once.
          final LongSparseArray<ArrayList<AwardBadgeEntity>> _collectionBadges = new LongSparseArray<ArrayList<AwardBadgeEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AwardBadgeEntity> _tmpBadgesCollection = _collectionBadges.get(_tmpKey);
            if (_tmpBadgesCollection == null) {
              _tmpBadgesCollection = new ArrayList<AwardBadgeEntity>();
              _collectionBadges.put(_tmpKey, _tmpBadgesCollection);
            }
          }
          // Rewinds so the second pass can map every row after the badge lists have been filled.
          _cursor.moveToPosition(-1);
          loadBadges(_collectionBadges);
          // Capacity is set to the row count, because each cursor row becomes exactly one Award2.
          final List<Award2> _result = new ArrayList<Award2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Award2 _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final int _tmpPrerequisiteAwardId;
            _tmpPrerequisiteAwardId = _cursor.getInt(_cursorIndexOfPrerequisiteAwardId);
            final AwardCertificate2 _tmpCertificate;
            // The certificate is null only when all three embedded columns are NULL. If any one
            // holds a value, a certificate is built, and a NULL id or disable flag is read through
            // getInt as 0, giving id 0 or false.
            if (!(_cursor.isNull(_cursorIndexOfCertificateId) && _cursor.isNull(_cursorIndexOfCertificateName) && _cursor.isNull(_cursorIndexOfCertificateDisableCertificate))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfCertificateId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCertificateName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCertificateName);
              }
              final boolean _tmpDisableCertificate;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateDisableCertificate);
              _tmpDisableCertificate = _tmp_1 != 0;
              _tmpCertificate = new AwardCertificate2(_tmpId_1,_tmpName_1,_tmpDisableCertificate);
            } else {
              _tmpCertificate = null;
            }
            final ArrayList<AwardBadgeEntity> _tmpBadgesCollection_1;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // Every id seen in the first pass has a list. The fallback still guarantees a
            // non-null, possibly empty, badge list.
            _tmpBadgesCollection_1 = _collectionBadges.get(_tmpKey_1);
            ArrayList<AwardBadgeEntity> _tmpBadges;
            if(_tmpBadgesCollection_1 == null) {
              _tmpBadges = new ArrayList<AwardBadgeEntity>();
            } else {
              _tmpBadges = _tmpBadgesCollection_1;
            }
            // The constructor's argument order differs from the column order: badges and the
            // certificate come before prerequisiteAwardId.
            _item = new Award2(_tmpId,_tmpName,_tmpPosition,_tmpCompleted,_tmpBadges,_tmpCertificate,_tmpPrerequisiteAwardId);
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

  /**
   * Adds to each list in _map the award_badge rows whose awardId equals that list's key. Keys
   * without badges keep their empty lists, and an empty map runs no query.
   */
  private void loadBadges(final LongSparseArray<ArrayList<AwardBadgeEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks to stay within SQLite's bound-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Oversized key sets are split: each batch of exactly the limit is queried by a recursive
      // call as soon as it fills. Any remainder is queried after the loop. For example, two full
      // batches plus 5 keys give three calls.
      LongSparseArray<ArrayList<AwardBadgeEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AwardBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        final long _item = _map.keyAt(_mapIndex);
        final ArrayList<AwardBadgeEntity> _tmp = _map.valueAt(_mapIndex);
        _tmpInnerMap.put(_item, _tmp);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadBadges(_tmpInnerMap);
          // The batch maps reference the caller's list objects, so badges added during recursion
          // fill _map's lists directly.
          _tmpInnerMap = new LongSparseArray<ArrayList<AwardBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadBadges(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`awardId`,`name`,`description`,`imageFilename`,`imagePath`,`type`,`active`,`tagid` FROM `award_badge` WHERE `awardId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so the argument count equals _map.size(). The keys are bound in map
    // order from index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "awardId");
      // Without an awardId column, rows cannot be matched to keys, so the lists are left
      // untouched.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes mirror the explicit SELECT column list. Both must change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAwardId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfImageFilename = 4;
      final int _cursorIndexOfImagePath = 5;
      final int _cursorIndexOfType = 6;
      final int _cursorIndexOfActive = 7;
      final int _cursorIndexOfTagid = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AwardBadgeEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose awardId is not a key of this batch are ignored.
        if (_tmpRelation != null) {
          final AwardBadgeEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpAwardId;
          _tmpAwardId = _cursor.getInt(_cursorIndexOfAwardId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageFilename;
          if (_cursor.isNull(_cursorIndexOfImageFilename)) {
            _tmpImageFilename = null;
          } else {
            _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
          }
          final String _tmpImagePath;
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final boolean _tmpActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActive);
          // A stored 0 means inactive. Any other value counts as active.
          _tmpActive = _tmp != 0;
          final String _tmpTagid;
          if (_cursor.isNull(_cursorIndexOfTagid)) {
            _tmpTagid = null;
          } else {
            _tmpTagid = _cursor.getString(_cursorIndexOfTagid);
          }
          _item_1 = new AwardBadgeEntity(_tmpId,_tmpAwardId,_tmpName,_tmpDescription,_tmpImageFilename,_tmpImagePath,_tmpType,_tmpActive,_tmpTagid);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
