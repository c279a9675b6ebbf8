/*
 * Stores award certificates and serves one certificate, with its badges attached, as observable
 * data. saveAwardCertificate writes a row into award_certificate inside a transaction, replacing
 * any row that collides with it. observeAwardBadges returns LiveData that reruns its query
 * whenever award_badge or award_certificate changes. Each run collects the matching award ids as
 * keys of a LongSparseArray, lets loadBadges fill each key's list from award_badge, and then
 * builds the result from the first certificate row. loadBadges splits key sets larger than Room's
 * bind-parameter limit into batches and calls itself on each batch.
 */
package app.award;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AwardCertificateDao implements AwardCertificateRepository {
  private final RoomDatabase __db;

  /**
   * Insert adapter for award_certificate. bind fills the six placeholders in the order of the
   * column list and binds null strings as SQL NULL.
   */
  private final EntityInsertionAdapter<AwardCertificateEntity> __insertionAdapterOfAwardCertificateEntity;

  public AwardCertificateDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAwardCertificateEntity = new EntityInsertionAdapter<AwardCertificateEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, saving a certificate whose key already exists overwrites that row
        // instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `award_certificate` (`awardId`,`description`,`html`,`imageFilename`,`name`,`version`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AwardCertificateEntity value) {
        stmt.bindLong(1, value.getAwardId());
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getHtml() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHtml());
        }
        if (value.getImageFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageFilename());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVersion());
        }
      }
    };
  }

  @Override
  public void saveAwardCertificate(final AwardCertificateEntity awardCertificateEntity) {
    // If the insert throws, the transaction ends without being marked successful, so nothing is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAwardCertificateEntity.insert(awardCertificateEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<AwardCertificateData> observeAwardBadges(final int awardId) {
    final String _sql = "SELECT * FROM award_certificate WHERE awardId = ?";
    // The statement is acquired and bound to awardId once. It is reused on every rerun of the
    // callable and is released only in finalize, when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, awardId);
    // award_badge is in the watched tables even though the main query reads only
    // award_certificate, so a change to any badge also pushes a fresh result. false means the
    // callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"award_badge",
        "award_certificate"}, false, new Callable<AwardCertificateData>() {
      @Override
      public AwardCertificateData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAwardId = CursorUtil.getColumnIndexOrThrow(_cursor, "awardId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // First pass: one empty list is created per distinct awardId in the result. Rows with a
          // repeated id reuse the existing list, so the badge query binds each id only once.
          final LongSparseArray<ArrayList<AwardBadgeEntity>> _collectionBadges = new LongSparseArray<ArrayList<AwardBadgeEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAwardId);
            ArrayList<AwardBadgeEntity> _tmpBadgesCollection = _collectionBadges.get(_tmpKey);
            if (_tmpBadgesCollection == null) {
              _tmpBadgesCollection = new ArrayList<AwardBadgeEntity>();
              _collectionBadges.put(_tmpKey, _tmpBadgesCollection);
            }
          }
          // Rewinds to before the first row so the cursor can be read again after loadBadges has
          // filled the lists.
          _cursor.moveToPosition(-1);
          loadBadges(_collectionBadges);
          final AwardCertificateData _result;
          // Only the first matching row becomes the result. With no matching row the LiveData
          // emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpAwardId;
            _tmpAwardId = _cursor.getInt(_cursorIndexOfAwardId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHtml;
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            final String _tmpImageFilename;
            if (_cursor.isNull(_cursorIndexOfImageFilename)) {
              _tmpImageFilename = null;
            } else {
              _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final ArrayList<AwardBadgeEntity> _tmpBadgesCollection_1;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfAwardId);
            // Every key seen in the first pass has a list. The fallback keeps badges non-null
            // regardless. For example, awardId 7 with no badge rows yields a certificate with an
            // empty badge list.
            _tmpBadgesCollection_1 = _collectionBadges.get(_tmpKey_1);
            ArrayList<AwardBadgeEntity> _tmpBadges;
            if(_tmpBadgesCollection_1 == null) {
              _tmpBadges = new ArrayList<AwardBadgeEntity>();
            } else {
              _tmpBadges = _tmpBadgesCollection_1;
            }
            _result = new AwardCertificateData(_tmpAwardId,_tmpDescription,_tmpHtml,_tmpImageFilename,_tmpName,_tmpVersion,_tmpBadges);
          } else {
            _result = null;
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
   * Fills each list in _map with the award_badge rows whose awardId equals that list's key. Keys
   * with no badges keep their empty lists. An empty map returns at once, without running a query.
   */
  private void loadBadges(final LongSparseArray<ArrayList<AwardBadgeEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks to stay within SQLite's bound-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Worked case: a map holding two full batches plus 5 keys makes two recursive calls with
      // full batches while looping. The check after the loop then sends the last 5 keys.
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
        // The batch map holds the caller's own list objects. Badges added by the recursive call
        // therefore land directly in _map's lists, and a fresh batch map is started.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadBadges(_tmpInnerMap);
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
    // One placeholder per key, so the number of bound arguments equals _map.size(). The loop below
    // binds the keys in map order, starting at index 1.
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
      // If the cursor lacks an awardId column, no rows can be matched to keys, and the lists stay
      // as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit column list in the SELECT above. Reordering that
      // list means changing these indexes too.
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
        // Rows whose awardId is not a key of this batch are skipped.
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
          // Any nonzero stored value counts as active, matching the 1/0 written on insert.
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
