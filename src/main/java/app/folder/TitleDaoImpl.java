/*
 * Implements the TitleDao operations on a Room database, reading and writing the titles table and
 * the related parent_folder, title_status and homeBadges tables. Writes go through one insertion
 * adapter and several shared statements built in the constructor, and each runs inside a begin /
 * setTransactionSuccessful / end block so that a thrown exception rolls it back. Reads map rows of
 * titles LEFT JOIN title_status into TitleEntity objects, reading the status columns through a
 * null check. Reads that return TitleParents make two passes over one cursor. The first pass
 * collects title ids into three maps, the three private __fetchRelationship helpers fill those
 * maps in batches, and the second pass builds the results. Observable reads hand their callable to
 * Room's invalidation tracker or coroutine helpers, which re-run it whenever a listed table
 * changes.
 */
package app.folder;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityInsertionAdapter;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.collection.ArrayMap;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.home.data.HomeBadgeEntity;
import app.idlist.IdLists;
import app.persistence.TitleResource;
import app.persistence.TitleStatusEntity;


import entities.ParentFolderEntity;
import entities.TitleEntity;
import entities.TitleParents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;




public final class TitleDaoImpl implements TitleDao {
  /**
   * The single database that every statement, query and transaction in this class uses. It also
   * supplies the invalidation tracker that the LiveData reads register with, so all reads and
   * writes share one connection pool and one change notifier.
   */
  private final RoomDatabase __db;

  /**
   * Binds a TitleEntity to the 30-placeholder INSERT OR REPLACE built in the constructor. When a
   * new row conflicts with a uniqueness constraint, SQLite deletes the old row and inserts the new
   * one instead of failing, so inserting the same title twice leaves one row holding the later
   * values.
   */
  private final EntityInsertionAdapter<TitleEntity> __insertionAdapterOfTitleEntity;

  /**
   * Shared compiled statement for updateTitle. acquire returns the cached statement while it is
   * free, and callers must hand it back with release in a finally block so that the next caller
   * can reuse it instead of compiling a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  /**
   * Shared statement for setDownloadState. Its three placeholders are downloaded, launchUrl and
   * resourceId, in that order, which differs from the order of that method's parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDownloadState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for setTitleDescription, with two placeholders: the new description first and
   * the titleId that selects the row second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDescription;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUgs;

  /**
   * Shared statement for setContributor, which writes the content type and the contributor name of
   * one title in a single UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHleContentTypeAndContributorName;

  /**
   * Shared statement for setTitleType, which writes only the content type and leaves the
   * contributor name untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHleContentType;

  /**
   * Shared statement that clearTitles executes. It has no placeholders, so nothing is bound before
   * it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUnlockAll;

  /**
   * Only builds objects here; no SQL runs. Each createQuery string is compiled by Room when its
   * statement is acquired, so a syntax error in one of these strings shows up at the first call
   * that uses it, not at construction.
   */
  public TitleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTitleEntity = new EntityInsertionAdapter<TitleEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions in bind below: 1 is titleId, 24 is
        // hleContentContributorName, and 25 to 30 hold the embedded status fields. Adding or
        // moving a column means renumbering every bindX call and keeping the count of question
        // marks equal to the count of columns.
        return "INSERT OR REPLACE INTO `titles` (`titleId`,`assignmentLevel`,`contentId`,`resourceId`,`dueDate`,`imageSetId`,`title`,`canDownload`,`canStream`,`contentType`,`deviceType`,`initialScormMap`,`resource`,`stream`,`downloaded`,`launchUrl`,`description`,`duration`,`modifiedTitle`,`isLocked`,`position`,`ugs`,`hleContentType`,`hleContentContributorName`,`title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement by position. Nullable text fields and the boxed
      // dueDate become SQL NULL when absent, while primitive fields such as duration, position and
      // hleContentType are bound directly and can never be NULL from this path.
      @Override
      public void bind(final SupportSQLiteStatement statement, final TitleEntity entity) {
        if (entity.getTitleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitleId());
        }
        if (entity.getAssignmentLevel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssignmentLevel());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContentId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResourceId());
        }
        if (entity.getDueDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDueDate());
        }
        if (entity.getImageSetId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageSetId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read paths turn
        // any non-zero value back into true, so a value of 2 written some other way would also
        // read as true.
        _tmp = entity.getCanDownload() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getCanStream() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getContentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContentType());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDeviceType());
        }
        if (entity.getInitialScormMap() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getInitialScormMap());
        }
        if (entity.getResource() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getResource());
        }
        if (entity.getStream() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStream());
        }
        final int _tmp_2;
        _tmp_2 = entity.getDownloaded() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        if (entity.getLaunchUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLaunchUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDescription());
        }
        // duration is a primitive long, so there is no null branch; a zero duration is stored as
        // 0, not NULL.
        statement.bindLong(18, entity.getDuration());
        if (entity.getModifiedTitle() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getModifiedTitle());
        }
        final int _tmp_3;
        _tmp_3 = entity.isLocked() ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        // position is a primitive int and is stored as given, with no range check; negative values
        // pass through unchanged.
        statement.bindLong(21, entity.getPosition());
        final int _tmp_4;
        _tmp_4 = entity.getUgs() ? 1 : 0;
        statement.bindLong(22, _tmp_4);
        // hleContentType is stored as a raw int. This method does not interpret the number; it is
        // written and read back as the same value.
        statement.bindLong(23, entity.getHleContentType());
        if (entity.getHleContentContributorName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getHleContentContributorName());
        }
        // The embedded status object fills positions 25 to 30. When the entity has no status, all
        // six are bound NULL. The read paths check whether all of the status columns are NULL to
        // decide whether to rebuild a TitleStatusEntity or leave the status null.
        final TitleStatusEntity _tmpStatus = entity.getStatus();
        if (_tmpStatus != null) {
          if (_tmpStatus.getTitleId() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpStatus.getTitleId());
          }
          statement.bindLong(26, _tmpStatus.getFirstLaunchDate());
          statement.bindLong(27, _tmpStatus.getLastLaunchDate());
          if (_tmpStatus.getStatus() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpStatus.getStatus());
          }
          statement.bindLong(29, _tmpStatus.getTimeSpent());
          statement.bindLong(30, _tmpStatus.getRoundedTimeSpent());
        } else {
          // The six NULL bindings must cover every status position. Leaving one unbound would keep
          // whatever value the shared statement held from the previous entity in the batch.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
      }
    };
    // Rewrites fifteen columns of one row. updateTitle binds all sixteen placeholders, and the
    // last placeholder, in the WHERE clause, selects the row. downloaded, launchUrl, description
    // and the status columns are not touched by this statement.
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles SET titleId = ?,  assignmentLevel = ?, contentId = ?, resourceId = ?, dueDate = ?, imageSetId = ?, title = ?, canDownload = ?, canStream = ?, contentType = ?, deviceType = ?, initialScormMap = ?, resource = ?, stream = ?, modifiedTitle = ?  WHERE titleId = ?";
        return _query;
      }
    };
    // Sets downloaded and launchUrl on every row that shares the given resourceId, so one call can
    // update several titles that point at the same resource.
    this.__preparedStmtOfSetDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles  SET downloaded=?, launchUrl=? WHERE resourceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM titles";
        return _query;
      }
    };
    // Replaces only the description column of the row whose titleId matches; all other columns
    // keep their values.
    this.__preparedStmtOfUpdateDescription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles  SET description=? WHERE titleId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUgs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles  SET ugs=? WHERE titleId=?";
        return _query;
      }
    };
    // Sets both contributor fields of one title in a single UPDATE, so a reader never sees a new
    // type paired with an old name.
    this.__preparedStmtOfUpdateHleContentTypeAndContributorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles  SET hleContentType=?, hleContentContributorName=? WHERE titleId=?";
        return _query;
      }
    };
    // Changes only hleContentType. This statement does not touch hleContentContributorName, so the
    // previous name stays.
    this.__preparedStmtOfUpdateHleContentType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles  SET hleContentType=? WHERE titleId=?";
        return _query;
      }
    };
    // Clears the lock flag on every locked row. The WHERE clause limits the update to rows at 1,
    // so rows already at 0 are not rewritten, and the update count reports only the rows that
    // actually changed.
    this.__preparedStmtOfUnlockAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE titles SET isLocked = 0 WHERE isLocked = 1";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces the whole list in one transaction, so either every entity is written or,
   * if an exception escapes, none is. An empty list opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public void insertTitles(final List<TitleEntity> titles) {
    // Room throws here if a suspending transaction is active on this thread's context. The check
    // runs before the transaction starts, so a rejected call leaves the database untouched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleEntity.insert(titles);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful has run. If insert throws,
      // control skips that call and the whole batch rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Writes new values into one existing row. All sixteen placeholders are bound before the
   * transaction starts, and only the execute runs inside it. canDownload and canStream arrive as
   * ints and are stored exactly as given.
   */
  @Override
  public void updateTitle(final String newTitleId, final String lvl, final String contentId,
      final String resourceId, final Long dueDate, final String imageSetId, final String title,
      final int canDownload, final int canStream, final String contentType,
      final String deviceType, final String initialScormMap, final String resource,
      final String stream, final String externalTitleId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It is released in the finally block after
    // endTransaction, so no other caller can rebind it while this update is still pending.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    // Each nullable String gets either bindNull or bindString, because binding a Java null as a
    // string is not allowed; absent values become SQL NULL.
    if (newTitleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newTitleId);
    }
    _argIndex = 2;
    if (lvl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lvl);
    }
    _argIndex = 3;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    _argIndex = 4;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    _argIndex = 5;
    // dueDate is a boxed Long, so it can be null. It goes through bindNull instead of being
    // unboxed, which would throw a NullPointerException.
    if (dueDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, dueDate);
    }
    _argIndex = 6;
    if (imageSetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageSetId);
    }
    _argIndex = 7;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    // canDownload and canStream are bound as passed, with no check that they are 0 or 1. Any
    // non-zero value reads back as true through the entity mapping.
    _argIndex = 8;
    _stmt.bindLong(_argIndex, canDownload);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, canStream);
    _argIndex = 10;
    if (contentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentType);
    }
    _argIndex = 11;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    _argIndex = 12;
    if (initialScormMap == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initialScormMap);
    }
    _argIndex = 13;
    if (resource == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resource);
    }
    _argIndex = 14;
    if (stream == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stream);
    }
    _argIndex = 15;
    if (externalTitleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, externalTitleId);
    }
    // The WHERE clause reuses newTitleId, so the row updated is the one whose titleId already
    // equals it, and SET titleId = ? writes the same key back. If no row has that id,
    // executeUpdateDelete changes nothing and no error is raised.
    _argIndex = 16;
    if (newTitleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newTitleId);
    }
    // The transaction wraps a single statement so that the write commits or rolls back as a unit,
    // in the same way as the other shared-statement writes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction, and in the finally block, so the statement is returned
      // even when the update throws.
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  /**
   * Parameters arrive as status, resourceId, launchUrl, but the SQL expects downloaded, launchUrl,
   * resourceId. So launchUrl is bound at position 2 and resourceId at position 3. Example: (true,
   * "r1", "a.html") runs UPDATE titles SET downloaded=1, launchUrl='a.html' WHERE resourceId='r1'.
   */
  @Override
  public void setDownloadState(final boolean status, final String resourceId,
      final String launchUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadState.acquire();
    int _argIndex = 1;
    // The boolean becomes 1 or 0 here, which matches how the insertion adapter stores downloaded
    // and what observeAllTitles filters on.
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (launchUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, launchUrl);
    }
    _argIndex = 3;
    // A null resourceId binds NULL. resourceId = NULL is never true in SQL, so the call then
    // updates no rows and reports no error.
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDownloadState.release(_stmt);
    }
  }

  /**
   * Updates one title's description. A null description stores NULL, which reads back as a null
   * description. A null titleId matches no row, because an equality test against NULL is never
   * true.
   */
  @Override
  public void setTitleDescription(final String description, final String titleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDescription.acquire();
    int _argIndex = 1;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 2;
    // The row is selected by titleId in the WHERE clause, which is the second placeholder even
    // though titleId is the method's second parameter only by chance of this signature.
    if (titleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, titleId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDescription.release(_stmt);
    }
  }

  /**
   * Writes the type and the contributor name of one title together. The binding order follows the
   * SQL: hleContentType at 1, the name (the method's last argument) at 2, and titleId at 3 in the
   * WHERE clause.
   */
  @Override
  public void setContributor(final int hleContentType,
      final String titleId, final String hleContentContributorName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHleContentTypeAndContributorName.acquire();
    int _argIndex = 1;
    // The int is stored as is. Nothing here restricts it to known content types.
    _stmt.bindLong(_argIndex, hleContentType);
    _argIndex = 2;
    // A null contributor name is stored as NULL, which clears any earlier name for this title.
    if (hleContentContributorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hleContentContributorName);
    }
    _argIndex = 3;
    if (titleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, titleId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHleContentTypeAndContributorName.release(_stmt);
    }
  }

  /**
   * Changes only the content type of one title, leaving the contributor name in place. A null
   * titleId matches no row.
   */
  @Override
  public void setTitleType(final int hleContentType, final String titleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHleContentType.acquire();
    int _argIndex = 1;
    // hleContentType fills the first placeholder and titleId the second, matching the SET and
    // WHERE order of the SQL.
    _stmt.bindLong(_argIndex, hleContentType);
    _argIndex = 2;
    if (titleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, titleId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHleContentType.release(_stmt);
    }
  }

  /**
   * Runs the unlock statement: every row with isLocked = 1 is set to 0. No rows are removed and no
   * other column changes.
   */
  @Override
  public void clearTitles() {
    __db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so it is acquired and executed without any binding.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnlockAll.release(_stmt);
    }
  }

  /**
   * Returns one title with its joined status, or null when no titles row has this id. A null
   * titleId makes the WHERE compare against NULL, which matches nothing, so the result is also
   * null.
   */
  @Override
  public TitleEntity getTitle(final String titleId) {
    final String _sql = "SELECT * FROM titles LEFT JOIN title_status ON titles.titleId = title_status.title_id WHERE titles.titleId = (?)";
    // Takes a pooled query object sized for one argument. The finally block below returns it to
    // the pool after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (titleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleId);
    }
    // The suspending-transaction check runs after binding but before the query, so a rejected call
    // has not opened a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * over the join returns the titles columns
      // followed by the title_status columns. getColumnIndexOrThrow throws if a name is missing,
      // so schema drift fails here instead of producing wrong values.
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
      final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
      final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
      final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
      final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
      // title_id and the other status names are looked up twice. Each pair of lookups passes the
      // same name to the same method, so both return the same index, and the _1 and _2 checks
      // further down read the same column.
      final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
      final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
      final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
      final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
      final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
      final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
      final TitleEntity _result;
      // Only the first row is mapped. If the LEFT JOIN yields several rows for the id, the later
      // ones are ignored; an empty cursor leads to the null result.
      if(_cursor.moveToFirst()) {
        final String _tmpTitleId;
        if (_cursor.isNull(_cursorIndexOfTitleId)) {
          _tmpTitleId = null;
        } else {
          _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
        }
        final String _tmpAssignmentLevel;
        if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
          _tmpAssignmentLevel = null;
        } else {
          _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
        }
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        // dueDate is read into a boxed Long, so a NULL column stays null instead of becoming 0.
        final Long _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
        }
        final String _tmpImageSetId;
        if (_cursor.isNull(_cursorIndexOfImageSetId)) {
          _tmpImageSetId = null;
        } else {
          _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Integers become booleans by comparing with zero: a stored 1 or 2 reads as true, and only
        // 0 reads as false.
        final boolean _tmpCanDownload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpCanDownload = _tmp != 0;
        final boolean _tmpCanStream;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
        _tmpCanStream = _tmp_1 != 0;
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpInitialScormMap;
        if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
          _tmpInitialScormMap = null;
        } else {
          _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
        }
        final String _tmpResource;
        if (_cursor.isNull(_cursorIndexOfResource)) {
          _tmpResource = null;
        } else {
          _tmpResource = _cursor.getString(_cursorIndexOfResource);
        }
        final String _tmpStream;
        if (_cursor.isNull(_cursorIndexOfStream)) {
          _tmpStream = null;
        } else {
          _tmpStream = _cursor.getString(_cursorIndexOfStream);
        }
        final boolean _tmpDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_2 != 0;
        final String _tmpLaunchUrl;
        if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
          _tmpLaunchUrl = null;
        } else {
          _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // duration, like position and hleContentType, is read with no null check, so whatever
        // getLong returns for a NULL column is used as the value.
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpModifiedTitle;
        if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
          _tmpModifiedTitle = null;
        } else {
          _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
        }
        final boolean _tmpIsLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp_3 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final boolean _tmpUgs;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
        _tmpUgs = _tmp_4 != 0;
        final int _tmpHleContentType;
        _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
        final String _tmpHleContentContributorName;
        if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
          _tmpHleContentContributorName = null;
        } else {
          _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
        }
        final TitleStatusEntity _tmpStatus;
        // A status object is built unless every status lookup is NULL. It is null only when all of
        // those columns are NULL, and it is built even when just one of them holds a value.
        if (!(_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
          final String _tmpTitleId_1;
          if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
            _tmpTitleId_1 = null;
          } else {
            _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
          }
          // The long fields of the status are read without null checks. When some columns are
          // NULL, what is passed on for them is whatever getLong returns for NULL.
          final long _tmpFirstLaunchDate;
          _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
          final long _tmpLastLaunchDate;
          _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
          final String _tmpStatus_1;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus_1 = null;
          } else {
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus);
          }
          final long _tmpTimeSpent;
          _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
          final long _tmpRoundedTimeSpent;
          _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
          // The status columns appear twice in the join; the second set is read but not used.
          if (!_cursor.isNull(_cursorIndexOfTitleId_2)) {
            _cursor.getString(_cursorIndexOfTitleId_2);
          }
          _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
          _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
          if (!_cursor.isNull(_cursorIndexOfStatus_1)) {
            _cursor.getString(_cursorIndexOfStatus_1);
          }
          _cursor.getLong(_cursorIndexOfTimeSpent_1);
          _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
          // The status object takes six fields in the same order as the six status columns of the
          // title_status table.
          _tmpStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus_1,_tmpTimeSpent,_tmpRoundedTimeSpent);
        } else {
          _tmpStatus = null;
        }
        // The constructor's argument order differs from the column order: the status is the
        // seventeenth argument, right after launchUrl and before description, so the arguments
        // must be matched by name when TitleEntity changes.
        _result = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
      } else {
        // No row means no title, and callers receive null instead of an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws, so a failed
      // read does not hold the query slot.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default removeTitles inside one transaction, so whatever statements that
   * default body issues commit together or roll back together on an exception. Unlike most writes
   * here, it does not call assertNotSuspendingTransaction first.
   */
  @Override
  public void removeTitles(final List<String> tIds) {
    // beginTransaction comes before the default body so that every nested DAO call it makes joins
    // this same transaction.
    __db.beginTransaction();
    try {
      // This is a static bridge to the interface's default method. Passing this lets the default
      // body call back into this implementation's other methods.
      TitleDao.DefaultImpls.removeTitles(this, tIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads only the titleId and resourceId of every row, in whatever order SQLite returns them,
   * because there is no ORDER BY.
   */
  @Override
  public List<TitleResource> getAllTitles() {
    final String _sql = "SELECT titleId, resourceId FROM titles ";
    // Zero arguments: the SQL has no placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized from the row count. An empty table yields an empty list, never null.
      final List<TitleResource> _result = new ArrayList<TitleResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TitleResource _item;
        final String _tmpTitleId;
        // The positions 0 and 1 follow the SELECT list. Swapping the two columns in the SQL would
        // silently swap the two fields.
        if (_cursor.isNull(0)) {
          _tmpTitleId = null;
        } else {
          _tmpTitleId = _cursor.getString(0);
        }
        final String _tmpResourceId;
        if (_cursor.isNull(1)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(1);
        }
        _item = new TitleResource(_tmpTitleId,_tmpResourceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wraps the interface's default setTitleTypes in one transaction, so all the updates it performs
   * for the list land as a unit or not at all. An empty list still opens and commits a
   * transaction.
   */
  @Override
  public void setTitleTypes(final List<Pair<Integer, String>> list) {
    __db.beginTransaction();
    try {
      // The default body receives this implementation, so the per-item writes it makes go through
      // the methods of this class inside the transaction opened above.
      TitleDao.DefaultImpls.setTitleTypes(this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up parent_folder, not titles: it returns the parentId of a row whose childId is the
   * given id. The result is null when there is no such row or when that parentId is NULL.
   */
  @Override
  public String getTitleName(final String titleId) {
    // There is no ORDER BY, so when a child has several parents, which parentId comes first is up
    // to SQLite.
    final String _sql = "SELECT parentId FROM parent_folder WHERE childId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (titleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. A NULL parentId and a missing row both give null, so callers
      // cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of the titles in one parent folder, each with its parent links, status and
   * home badges. The INNER JOIN keeps only parent_folder rows whose child exists in titles. Rows
   * are sorted by the folder's pos, then by title text.
   */
  @Override
  public LiveData<List<TitleParents>> observeTitles(final String parentId,
      final String excludedAssignmentLevel) {
    // assignmentLevel IS NOT ? treats NULL as an ordinary value. With a null argument, titles
    // whose level is NULL are dropped. With "x", titles at "x" are dropped and titles with a NULL
    // level are kept.
    final String _sql = "SELECT * FROM parent_folder INNER JOIN titles ON titleId = childId  LEFT JOIN title_status ON titles.titleId = title_status.title_id WHERE parentId = ? AND assignmentLevel IS NOT ? ORDER BY parent_folder.pos, titles.title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The two arguments are bound once, here, and every later re-run of the query reuses these
    // bindings; changing the filter needs a new call.
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The excluded level goes to the second placeholder, the one in IS NOT.
    _argIndex = 2;
    if (excludedAssignmentLevel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludedAssignmentLevel);
    }
    // The query is re-run whenever any of the four tables changes. homeBadges is listed because
    // the badge relation is read from that table, even though the main SQL never names it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"parent_folder","title_status","homeBadges","titles"}, false, new Callable<List<TitleParents>>() {
      @Override
      public List<TitleParents> call() throws Exception {
        // Each LiveData refresh opens a fresh cursor on the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
          final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
          final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          // The three maps are keyed by titleId and start empty. The first pass adds one entry per
          // distinct id, so a title that appears on several rows is fetched only once per
          // relation.
          final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolders = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
          final ArrayMap<String, TitleStatusEntity> _collectionStatus = new ArrayMap<String, TitleStatusEntity>();
          final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionHomeBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
          while (_cursor.moveToNext()) {
            // Keys are read with getString without a null check. The INNER JOIN on titleId =
            // childId can only match a non-NULL titleId, so every row here has a key.
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection = _collectionParentFolders.get(_tmpKey);
            if (_tmpParentFoldersCollection == null) {
              _tmpParentFoldersCollection = new ArrayList<ParentFolderEntity>();
              _collectionParentFolders.put(_tmpKey, _tmpParentFoldersCollection);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            // Status entries start as null placeholders. __fetchRelationshipTitleStatus replaces
            // an entry when a title_status row exists and leaves it null otherwise.
            _collectionStatus.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection = _collectionHomeBadges.get(_tmpKey_2);
            if (_tmpHomeBadgesCollection == null) {
              _tmpHomeBadgesCollection = new ArrayList<HomeBadgeEntity>();
              _collectionHomeBadges.put(_tmpKey_2, _tmpHomeBadgesCollection);
            }
          }
          // Rewinds to before the first row so that the second loop's moveToNext starts again at
          // row 0. The relation fetches run in between, so their results are ready when the second
          // loop reads them.
          _cursor.moveToPosition(-1);
          // Each of these three calls fills only its own map, so their relative order does not
          // affect the result.
          __fetchRelationshipParentFolders(_collectionParentFolders);
          __fetchRelationshipTitleStatus(_collectionStatus);
          __fetchRelationshipHomeBadges(_collectionHomeBadges);
          // One TitleParents per cursor row, in the query's sort order, so a title listed twice
          // under the same folder appears twice.
          final List<TitleParents> _result = new ArrayList<TitleParents>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TitleParents _item;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection_1 = _collectionParentFolders.get(_tmpKey_3);
            // A missing map entry falls back to a new empty list, so TitleParents never receives a
            // null parent list.
            if (_tmpParentFoldersCollection_1 == null) {
              _tmpParentFoldersCollection_1 = new ArrayList<ParentFolderEntity>();
            }
            final TitleEntity _tmpFile;
            // The entity is null only when every selected column is NULL. A value in any one
            // column, including the status columns, is enough to build a full TitleEntity.
            if (!(_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final Long _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final boolean _tmpCanDownload;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
              _tmpCanDownload = _tmp != 0;
              final boolean _tmpCanStream;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
              _tmpCanStream = _tmp_1 != 0;
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
              final String _tmpDeviceType;
              if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                _tmpDeviceType = null;
              } else {
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
              }
              final String _tmpInitialScormMap;
              if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
                _tmpInitialScormMap = null;
              } else {
                _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
              }
              final String _tmpResource;
              if (_cursor.isNull(_cursorIndexOfResource)) {
                _tmpResource = null;
              } else {
                _tmpResource = _cursor.getString(_cursorIndexOfResource);
              }
              final String _tmpStream;
              if (_cursor.isNull(_cursorIndexOfStream)) {
                _tmpStream = null;
              } else {
                _tmpStream = _cursor.getString(_cursorIndexOfStream);
              }
              final boolean _tmpDownloaded;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
              _tmpDownloaded = _tmp_2 != 0;
              final String _tmpLaunchUrl;
              if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
                _tmpLaunchUrl = null;
              } else {
                _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpModifiedTitle;
              if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
                _tmpModifiedTitle = null;
              } else {
                _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
              }
              final boolean _tmpIsLocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_3 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmpUgs;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
              _tmpUgs = _tmp_4 != 0;
              final int _tmpHleContentType;
              _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
              final String _tmpHleContentContributorName;
              if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
                _tmpHleContentContributorName = null;
              } else {
                _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
              }
              final TitleStatusEntity _tmpStatus;
              // Same rule as for the entity: a status is attached unless all twelve status
              // lookups, six names each looked up twice, are NULL.
              if (!(_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
                final String _tmpTitleId_1;
                if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                  _tmpTitleId_1 = null;
                } else {
                  _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
                }
                final long _tmpFirstLaunchDate;
                _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
                final long _tmpLastLaunchDate;
                _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
                final String _tmpStatus_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus_1 = null;
                } else {
                  _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                final long _tmpTimeSpent;
                _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                final long _tmpRoundedTimeSpent;
                _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
                if (!_cursor.isNull(_cursorIndexOfTitleId_2)) {
                  _cursor.getString(_cursorIndexOfTitleId_2);
                }
                _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
                _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
                if (!_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _cursor.getString(_cursorIndexOfStatus_1);
                }
                _cursor.getLong(_cursorIndexOfTimeSpent_1);
                _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
                _tmpStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus_1,_tmpTimeSpent,_tmpRoundedTimeSpent);
              } else {
                _tmpStatus = null;
              }
              _tmpFile = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            } else {
              _tmpFile = null;
            }
            // This status comes from the separate title_status fetch keyed by titleId, not from
            // the joined columns read into the entity above, so TitleParents carries the status
            // from two sources.
            final TitleStatusEntity _tmpStatusCollection;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpStatusCollection = _collectionStatus.get(_tmpKey_4);
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection_1 = _collectionHomeBadges.get(_tmpKey_5);
            if (_tmpHomeBadgesCollection_1 == null) {
              _tmpHomeBadgesCollection_1 = new ArrayList<HomeBadgeEntity>();
            }
            // TitleParents takes its parts in this order: parent links, entity, relation status
            // and badge list.
            _item = new TitleParents(_tmpParentFoldersCollection_1,_tmpFile,_tmpStatusCollection,_tmpHomeBadgesCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is finalized, because the LiveData may
      // run the same bound statement many times while it is observed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of one title with its relations, or null when no titles row has the id. There is no
   * parent_folder join here, so a title with no parent still appears, with an empty parent list.
   */
  @Override
  public LiveData<TitleParents> observeTitle(final String titleId) {
    final String _sql = "SELECT * FROM titles LEFT JOIN title_status ON titles.titleId = title_status.title_id WHERE titles.titleId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (titleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleId);
    }
    // The same four tables as observeTitles are tracked, so a change to a folder link or a badge
    // also refreshes this single-title value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"parent_folder","title_status","homeBadges","titles"}, false, new Callable<TitleParents>() {
      @Override
      public TitleParents call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
          final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
          final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolders = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
          final ArrayMap<String, TitleStatusEntity> _collectionStatus = new ArrayMap<String, TitleStatusEntity>();
          final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionHomeBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
          // The first pass still walks every row, so the relation maps hold every id in the cursor
          // even though only the first row becomes the result.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection = _collectionParentFolders.get(_tmpKey);
            if (_tmpParentFoldersCollection == null) {
              _tmpParentFoldersCollection = new ArrayList<ParentFolderEntity>();
              _collectionParentFolders.put(_tmpKey, _tmpParentFoldersCollection);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionStatus.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection = _collectionHomeBadges.get(_tmpKey_2);
            if (_tmpHomeBadgesCollection == null) {
              _tmpHomeBadgesCollection = new ArrayList<HomeBadgeEntity>();
              _collectionHomeBadges.put(_tmpKey_2, _tmpHomeBadgesCollection);
            }
          }
          // Rewinding here is what lets moveToFirst below read row 0 after the relation maps have
          // been filled.
          _cursor.moveToPosition(-1);
          __fetchRelationshipParentFolders(_collectionParentFolders);
          __fetchRelationshipTitleStatus(_collectionStatus);
          __fetchRelationshipHomeBadges(_collectionHomeBadges);
          final TitleParents _result;
          // moveToFirst picks row 0 only. Extra rows from several status matches for the same
          // title are ignored.
          if (_cursor.moveToFirst()) {
            final TitleEntity _tmpFile;
            if (!(_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final Long _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final boolean _tmpCanDownload;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
              _tmpCanDownload = _tmp != 0;
              final boolean _tmpCanStream;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
              _tmpCanStream = _tmp_1 != 0;
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
              final String _tmpDeviceType;
              if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                _tmpDeviceType = null;
              } else {
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
              }
              final String _tmpInitialScormMap;
              if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
                _tmpInitialScormMap = null;
              } else {
                _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
              }
              final String _tmpResource;
              if (_cursor.isNull(_cursorIndexOfResource)) {
                _tmpResource = null;
              } else {
                _tmpResource = _cursor.getString(_cursorIndexOfResource);
              }
              final String _tmpStream;
              if (_cursor.isNull(_cursorIndexOfStream)) {
                _tmpStream = null;
              } else {
                _tmpStream = _cursor.getString(_cursorIndexOfStream);
              }
              final boolean _tmpDownloaded;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
              _tmpDownloaded = _tmp_2 != 0;
              final String _tmpLaunchUrl;
              if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
                _tmpLaunchUrl = null;
              } else {
                _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpModifiedTitle;
              if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
                _tmpModifiedTitle = null;
              } else {
                _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
              }
              final boolean _tmpIsLocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_3 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmpUgs;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
              _tmpUgs = _tmp_4 != 0;
              final int _tmpHleContentType;
              _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
              final String _tmpHleContentContributorName;
              if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
                _tmpHleContentContributorName = null;
              } else {
                _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
              }
              final TitleStatusEntity _tmpStatus;
              if (!(_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
                final String _tmpTitleId_1;
                if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                  _tmpTitleId_1 = null;
                } else {
                  _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
                }
                final long _tmpFirstLaunchDate;
                _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
                final long _tmpLastLaunchDate;
                _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
                final String _tmpStatus_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus_1 = null;
                } else {
                  _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                final long _tmpTimeSpent;
                _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                final long _tmpRoundedTimeSpent;
                _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
                if (!_cursor.isNull(_cursorIndexOfTitleId_2)) {
                  _cursor.getString(_cursorIndexOfTitleId_2);
                }
                _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
                _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
                if (!_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _cursor.getString(_cursorIndexOfStatus_1);
                }
                _cursor.getLong(_cursorIndexOfTimeSpent_1);
                _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
                _tmpStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus_1,_tmpTimeSpent,_tmpRoundedTimeSpent);
              } else {
                _tmpStatus = null;
              }
              _tmpFile = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            } else {
              _tmpFile = null;
            }
            // Here the parent list is looked up after the entity is built, the reverse of
            // observeTitles, but the keys and the maps are the same.
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection_1 = _collectionParentFolders.get(_tmpKey_3);
            if (_tmpParentFoldersCollection_1 == null) {
              _tmpParentFoldersCollection_1 = new ArrayList<ParentFolderEntity>();
            }
            final TitleStatusEntity _tmpStatusCollection;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpStatusCollection = _collectionStatus.get(_tmpKey_4);
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection_1 = _collectionHomeBadges.get(_tmpKey_5);
            if (_tmpHomeBadgesCollection_1 == null) {
              _tmpHomeBadgesCollection_1 = new ArrayList<HomeBadgeEntity>();
            }
            // The relation status and badges come from the maps keyed by this row's titleId, so
            // they belong to the same title as the entity.
            _result = new TitleParents(_tmpParentFoldersCollection_1,_tmpFile,_tmpStatusCollection,_tmpHomeBadgesCollection_1);
          } else {
            // An empty cursor means the id is unknown, and observers receive null.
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
   * Emits, as a Flow, every title whose downloaded column is exactly 1, each with its joined
   * status. A row holding another non-zero value reads back as downloaded, yet this WHERE does not
   * match it.
   */
  @Override
  public Flow<List<TitleEntity>> observeAllTitles() {
    final String _sql = "SELECT * FROM titles LEFT JOIN title_status ON titles.titleId = title_status.title_id WHERE titles.downloaded = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow re-runs the callable after each change to titles or title_status. Relations are
    // not fetched, so parent_folder and homeBadges are not tracked.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"titles","title_status"}, new Callable<List<TitleEntity>>() {
      @Override
      public List<TitleEntity> call() throws Exception {
        // A fresh cursor is opened for every emission on the same statement, which has no
        // arguments to bind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
          final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
          final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          // Rows without a match in title_status are still returned, because the join is a LEFT
          // JOIN.
          final List<TitleEntity> _result = new ArrayList<TitleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleEntity _item;
            final String _tmpTitleId;
            if (_cursor.isNull(_cursorIndexOfTitleId)) {
              _tmpTitleId = null;
            } else {
              _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
            }
            final String _tmpAssignmentLevel;
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
              _tmpAssignmentLevel = null;
            } else {
              _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
            }
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpImageSetId;
            if (_cursor.isNull(_cursorIndexOfImageSetId)) {
              _tmpImageSetId = null;
            } else {
              _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpCanDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
            _tmpCanDownload = _tmp != 0;
            final boolean _tmpCanStream;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
            _tmpCanStream = _tmp_1 != 0;
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpInitialScormMap;
            if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
              _tmpInitialScormMap = null;
            } else {
              _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
            }
            final String _tmpResource;
            if (_cursor.isNull(_cursorIndexOfResource)) {
              _tmpResource = null;
            } else {
              _tmpResource = _cursor.getString(_cursorIndexOfResource);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
            }
            final boolean _tmpDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
            _tmpDownloaded = _tmp_2 != 0;
            final String _tmpLaunchUrl;
            if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
              _tmpLaunchUrl = null;
            } else {
              _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpModifiedTitle;
            if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
              _tmpModifiedTitle = null;
            } else {
              _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
            }
            final boolean _tmpIsLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_3 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpUgs;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
            _tmpUgs = _tmp_4 != 0;
            final int _tmpHleContentType;
            _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
            final String _tmpHleContentContributorName;
            if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
              _tmpHleContentContributorName = null;
            } else {
              _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
            }
            final TitleStatusEntity _tmpStatus;
            // The same all-NULL test decides the status for each row: a status is built unless all
            // of the status lookups are NULL.
            if (!(_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
              final String _tmpTitleId_1;
              if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                _tmpTitleId_1 = null;
              } else {
                _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
              }
              final long _tmpFirstLaunchDate;
              _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
              final long _tmpLastLaunchDate;
              _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
              final String _tmpStatus_1;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus_1 = null;
              } else {
                _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus);
              }
              final long _tmpTimeSpent;
              _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
              final long _tmpRoundedTimeSpent;
              _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
              if (!_cursor.isNull(_cursorIndexOfTitleId_2)) {
                _cursor.getString(_cursorIndexOfTitleId_2);
              }
              _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
              _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
              if (!_cursor.isNull(_cursorIndexOfStatus_1)) {
                _cursor.getString(_cursorIndexOfStatus_1);
              }
              _cursor.getLong(_cursorIndexOfTimeSpent_1);
              _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
              _tmpStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus_1,_tmpTimeSpent,_tmpRoundedTimeSpent);
            } else {
              _tmpStatus = null;
            }
            // Every row becomes an entity; unlike the TitleParents reads, nothing here returns a
            // null item for an all-NULL row.
            _item = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query with no arguments stays alive for as long as the Flow's callable and returns to
      // the pool only when that callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row whose titleId is in the list. The SQL is built per call with one placeholder
   * per id, so it cannot use a shared statement and is compiled each time.
   */
  @Override
  public void deleteTitles(final List<String> titleIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM titles WHERE titleId IN (");
    // Example: ["a", "b", "c"] gives DELETE FROM titles WHERE titleId IN (?,?,?), with "a", "b"
    // and "c" bound at positions 1 to 3.
    final int _inputSize = titleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled for this call only and is not handed back to any shared holder.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : titleIds) {
      // A null id binds NULL. IN never matches NULL, so that entry deletes nothing; the other ids
      // still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Positions advance by one per id in list order, matching the placeholders appended above;
      // duplicate ids just repeat a match.
      _argIndex ++;
    }
    // Binding is done outside the transaction; only the delete runs inside it, so a failure rolls
    // back every removed row together.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets isLocked to status on every listed row. status is stored as passed, so 1 locks and 0
   * unlocks as the entity mapping reads it, and any other non-zero value also reads as locked.
   */
  @Override
  public void setLocked(final int status, final List<String> titleIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE titles SET isLocked=");
    // Example: three ids give UPDATE titles SET isLocked=? WHERE titleId IN (?,?,?), with four
    // values bound: status first, then the ids.
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE titleId IN (");
    final int _inputSize = titleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // status takes placeholder 1, so the ids start at 2 and the position loop below begins there.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    for (String _item : titleIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending lookup of titles by id, with their relations. The returned Object comes from
   * CoroutinesRoom.execute, following Kotlin's convention for suspend functions seen from Java.
   * Ids with no titles row are simply missing from the result.
   */
  @Override
  public Object getTitlesByIds(final List<String> titleIds,
      final Continuation<? super List<TitleParents>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM titles  LEFT JOIN title_status ON titles.titleId = title_status.title_id  WHERE titleId IN (");
    final int _inputSize = titleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, so the pooled query has exactly one slot per
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : titleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The signal is passed to the query so that cancelling the coroutine can interrupt a running
    // cursor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable runs once, on a Room-chosen executor, with no surrounding transaction because
    // the second argument is false.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TitleParents>>() {
      @Override
      public List<TitleParents> call() throws Exception {
        // The cancellation signal is passed again to this query call, so cancellation also applies
        // while the cursor is being read.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
          final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
          final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
          final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
          final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolders = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
          final ArrayMap<String, TitleStatusEntity> _collectionStatus = new ArrayMap<String, TitleStatusEntity>();
          final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionHomeBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
          // Keys are collected the same way as in the LiveData reads: one map entry per distinct
          // titleId, with later duplicates ignored.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection = _collectionParentFolders.get(_tmpKey);
            if (_tmpParentFoldersCollection == null) {
              _tmpParentFoldersCollection = new ArrayList<ParentFolderEntity>();
              _collectionParentFolders.put(_tmpKey, _tmpParentFoldersCollection);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionStatus.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection = _collectionHomeBadges.get(_tmpKey_2);
            if (_tmpHomeBadgesCollection == null) {
              _tmpHomeBadgesCollection = new ArrayList<HomeBadgeEntity>();
              _collectionHomeBadges.put(_tmpKey_2, _tmpHomeBadgesCollection);
            }
          }
          // The relation helpers split their key sets into batches of at most
          // MAX_BIND_PARAMETER_CNT ids, so the relation fetches stay within that limit however
          // many titles match.
          _cursor.moveToPosition(-1);
          __fetchRelationshipParentFolders(_collectionParentFolders);
          __fetchRelationshipTitleStatus(_collectionStatus);
          __fetchRelationshipHomeBadges(_collectionHomeBadges);
          // The result keeps cursor order, which has no ORDER BY here, so it need not follow the
          // order of titleIds.
          final List<TitleParents> _result = new ArrayList<TitleParents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleParents _item_1;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<ParentFolderEntity> _tmpParentFoldersCollection_1 = _collectionParentFolders.get(_tmpKey_3);
            if (_tmpParentFoldersCollection_1 == null) {
              _tmpParentFoldersCollection_1 = new ArrayList<ParentFolderEntity>();
            }
            final TitleEntity _tmpFile;
            // As in the other reads, the entity is null only when every selected column is NULL.
            if (!(_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final Long _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final boolean _tmpCanDownload;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
              _tmpCanDownload = _tmp != 0;
              final boolean _tmpCanStream;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
              _tmpCanStream = _tmp_1 != 0;
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
              final String _tmpDeviceType;
              if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                _tmpDeviceType = null;
              } else {
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
              }
              final String _tmpInitialScormMap;
              if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
                _tmpInitialScormMap = null;
              } else {
                _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
              }
              final String _tmpResource;
              if (_cursor.isNull(_cursorIndexOfResource)) {
                _tmpResource = null;
              } else {
                _tmpResource = _cursor.getString(_cursorIndexOfResource);
              }
              final String _tmpStream;
              if (_cursor.isNull(_cursorIndexOfStream)) {
                _tmpStream = null;
              } else {
                _tmpStream = _cursor.getString(_cursorIndexOfStream);
              }
              final boolean _tmpDownloaded;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
              _tmpDownloaded = _tmp_2 != 0;
              final String _tmpLaunchUrl;
              if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
                _tmpLaunchUrl = null;
              } else {
                _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpModifiedTitle;
              if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
                _tmpModifiedTitle = null;
              } else {
                _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
              }
              final boolean _tmpIsLocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_3 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmpUgs;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
              _tmpUgs = _tmp_4 != 0;
              final int _tmpHleContentType;
              _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
              final String _tmpHleContentContributorName;
              if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
                _tmpHleContentContributorName = null;
              } else {
                _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
              }
              final TitleStatusEntity _tmpStatus;
              if (!(_cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1))) {
                final String _tmpTitleId_1;
                if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                  _tmpTitleId_1 = null;
                } else {
                  _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
                }
                final long _tmpFirstLaunchDate;
                _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
                final long _tmpLastLaunchDate;
                _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
                final String _tmpStatus_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus_1 = null;
                } else {
                  _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                final long _tmpTimeSpent;
                _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                final long _tmpRoundedTimeSpent;
                _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
                if (!_cursor.isNull(_cursorIndexOfTitleId_2)) {
                  _cursor.getString(_cursorIndexOfTitleId_2);
                }
                _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
                _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
                if (!_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _cursor.getString(_cursorIndexOfStatus_1);
                }
                _cursor.getLong(_cursorIndexOfTimeSpent_1);
                _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
                _tmpStatus = new TitleStatusEntity(_tmpTitleId_1,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus_1,_tmpTimeSpent,_tmpRoundedTimeSpent);
              } else {
                _tmpStatus = null;
              }
              _tmpFile = new TitleEntity(_tmpTitleId,_tmpAssignmentLevel,_tmpContentId,_tmpResourceId,_tmpDueDate,_tmpImageSetId,_tmpTitle,_tmpCanDownload,_tmpCanStream,_tmpContentType,_tmpDeviceType,_tmpInitialScormMap,_tmpResource,_tmpStream,_tmpDownloaded,_tmpLaunchUrl,_tmpStatus,_tmpDescription,_tmpDuration,_tmpModifiedTitle,_tmpIsLocked,_tmpPosition,_tmpUgs,_tmpHleContentType,_tmpHleContentContributorName);
            } else {
              _tmpFile = null;
            }
            // The status attached to TitleParents is the fetched relation, which may be null even
            // when the entity carries an embedded status.
            final TitleStatusEntity _tmpStatusCollection;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpStatusCollection = _collectionStatus.get(_tmpKey_4);
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<HomeBadgeEntity> _tmpHomeBadgesCollection_1 = _collectionHomeBadges.get(_tmpKey_5);
            if (_tmpHomeBadgesCollection_1 == null) {
              _tmpHomeBadgesCollection_1 = new ArrayList<HomeBadgeEntity>();
            }
            _item_1 = new TitleParents(_tmpParentFoldersCollection_1,_tmpFile,_tmpStatusCollection,_tmpHomeBadgesCollection_1);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so its pooled statement is released as soon as the cursor
          // closes, unlike the observable reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fills each title id's list with its parent_folder rows, querying at most 999 ids at a time.
  private void __fetchRelationshipParentFolders(
      final ArrayMap<String, ArrayList<ParentFolderEntity>> _map) {
    // The key set is a live view of the map, used both to size the IN list and to supply its bind
    // values.
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch, so the method returns before building an empty IN
    // list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Larger maps are split into sub-maps of MAX_BIND_PARAMETER_CNT entries, each handled by a
    // recursive call. Example with 2,100 keys and a limit of 999: calls with 999, 999 and 102
    // keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<ParentFolderEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each sub-map holds the same list objects as _map, so rows that the recursive call adds
        // land in the caller's lists with no copy-back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched immediately and a new sub-map is started. Reusing the old
        // sub-map would send its keys to the next query as well.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipParentFolders(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial batch, 102 keys in the example, is fetched after the loop.
      if (_tmpIndex > 0) {
        __fetchRelationshipParentFolders(_tmpInnerMap);
      }
      // Returning here stops the full map from also being queried in one oversized statement
      // below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so their positions are fixed at 0 to 3, which the
    // constant indexes below depend on.
    _stringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // No transaction is opened here; the helper runs inside whatever context its caller's query
    // uses.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it were absent, the lists would stay empty instead of
      // the call failing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit SELECT list above and must change together with
      // it.
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose childId is not a key are skipped. A title with several parents gets one entry
        // per row, in cursor order.
        final ArrayList<ParentFolderEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ParentFolderEntity _item_1;
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpChildId;
          if (_cursor.isNull(_cursorIndexOfChildId)) {
            _tmpChildId = null;
          } else {
            _tmpChildId = _cursor.getString(_cursorIndexOfChildId);
          }
          // pos is read into a boxed Integer, so a NULL position stays null instead of becoming 0.
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final ArrayList<String> _tmpPrerequisites;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          // The prerequisites column holds text, possibly NULL, and IdLists.split turns it into
          // the list that the entity stores.
          _tmpPrerequisites = IdLists.split(_tmp);
          _item_1 = new ParentFolderEntity(_tmpParentId,_tmpChildId,_tmpPosition,_tmpPrerequisites);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each title id's null value with its title_status row, querying at most 999 ids at a time.
  private void __fetchRelationshipTitleStatus(
      final ArrayMap<String, TitleStatusEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batching works like the parent-folder helper, except that each sub-map gets fresh null
    // values instead of shared objects.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, TitleStatusEntity> _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each key goes in with a null value. The recursive call replaces values in the sub-map
        // itself, not in _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTitleStatus(_tmpInnerMap);
          // Because results are stored by replacing values, not by adding to shared lists, each
          // batch is copied back into _map. Without putAll, the caller would see only null
          // placeholders.
          _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTitleStatus(_tmpInnerMap);
        // The final partial batch is copied back in the same way.
        _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent` FROM `title_status` WHERE `title_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is located by name; a missing column returns early, leaving every status as
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "title_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitleId = 0;
      final int _cursorIndexOfFirstLaunchDate = 1;
      final int _cursorIndexOfLastLaunchDate = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfTimeSpent = 4;
      final int _cursorIndexOfRoundedTimeSpent = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used instead of get because every value here is still null. With several
        // title_status rows for one id, the last row read is the one kept.
        if (_map.containsKey(_tmpKey)) {
          final TitleStatusEntity _item_1;
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          // The long status fields are read without null checks, the same as in the joined reads.
          final long _tmpFirstLaunchDate;
          _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
          final long _tmpLastLaunchDate;
          _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final long _tmpTimeSpent;
          _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
          final long _tmpRoundedTimeSpent;
          _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
          _item_1 = new TitleStatusEntity(_tmpTitleId,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
          // This put overwrites the placeholder in the map that the caller passed in, or in the
          // sub-map that the caller copies back.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each title id's list with its homeBadges rows, querying at most 999 ids at a time.
  private void __fetchRelationshipHomeBadges(
      final ArrayMap<String, ArrayList<HomeBadgeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batching works the same way as in the parent-folder helper: the shared list values mean the
    // recursive calls fill the caller's lists directly.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<HomeBadgeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The sub-map shares the caller's list objects, so no copy-back step is needed after the
        // recursive call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipHomeBadges(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipHomeBadges(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Badges are matched on their own titleId column, and the columns are listed so that positions
    // 0 to 3 stay fixed.
    _stringBuilder.append("SELECT `id`,`titleId`,`imageFilename`,`imagePath` FROM `homeBadges` WHERE `titleId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key index comes from the cursor by name, while the field indexes below are fixed by
      // the SELECT order.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "titleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitleId = 1;
      final int _cursorIndexOfImageFilename = 2;
      final int _cursorIndexOfImagePath = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<HomeBadgeEntity> _tmpRelation = _map.get(_tmpKey);
        // Badges for ids outside the key set are ignored. A title with several badges gets one
        // entry per row.
        if (_tmpRelation != null) {
          final HomeBadgeEntity _item_1;
          final int _tmpId;
          // id is read as a primitive int with no null check.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final String _tmpImageFileName;
          if (_cursor.isNull(_cursorIndexOfImageFilename)) {
            _tmpImageFileName = null;
          } else {
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFilename);
          }
          final String _tmpImagePath;
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _item_1 = new HomeBadgeEntity(_tmpId,_tmpTitleId,_tmpImageFileName,_tmpImagePath);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that this DAO needs no type converters. The returned empty list is immutable.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
