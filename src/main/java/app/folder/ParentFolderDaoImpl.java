/*
 * Writes and clears the parent_folder link rows, each of which places a child folder at a position
 * under a parent for FolderDaoImpl's joins. Each call runs in its own transaction. A null link
 * returns before any transaction is opened.
 */
package app.folder;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.idlist.IdLists;

import entities.ParentFolderEntity;

import java.util.Collections;
import java.util.List;

/**
 * Writes the parent_folder links; the prerequisites list is stored as one text column through
 * IdLists.join, as the readers split it back with IdLists.split.
 */
public final class ParentFolderDaoImpl implements FolderCallback {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParentFolderEntity> __insertionAdapterOfParentFolderEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ParentFolderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParentFolderEntity = new EntityInsertionAdapter<ParentFolderEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key is replaced rather than duplicated, so
        // sending a link again overwrites its pos and prerequisites.
        return "INSERT OR REPLACE INTO `parent_folder` (`parentId`,`childId`,`pos`,`prerequisites`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ParentFolderEntity value) {
        stmt.bindString(1, value.getParentId());
        stmt.bindString(2, value.getChildId());
        // A null pos is stored as NULL, which SQLite sorts ahead of every number in
        // observeFolders' ascending ORDER BY.
        if (value.getPos() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPos());
        }
        // The whole list is stored as one joined string. When join returns null, the column is
        // NULL.
        final String _tmp = IdLists.join(value.getPrerequisites());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every link. Afterwards observeFolders yields an empty list for every parent, and
        // LiveData watching parent_folder re-runs.
        return "DELETE FROM parent_folder";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void onParentFolder(final ParentFolderEntity parentFolderEntity) {
    if (parentFolderEntity == null) {
      return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParentFolderEntity.insert(parentFolderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
