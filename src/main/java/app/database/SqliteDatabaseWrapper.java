/*
 * Forwards each database call to one wrapped SQLiteDatabase. Queries take a SupportSQLiteQuery and
 * bind its arguments inside a cursor factory, through SqliteProgramWrapper, once the framework has
 * compiled the SQL; compileStatement hands back a SqliteStatementWrapper. Transaction calls pass
 * straight through, so begin, setTransactionSuccessful and end keep the framework's order and
 * rollback rules.
 */
package app.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.List;

/**
 * Adapts a framework SQLiteDatabase to the SupportSQLiteDatabase database interface.
 */
class SqliteDatabaseWrapper implements SupportSQLiteDatabase {
  private static final String[] CONFLICT_CLAUSES =
      new String[] {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
  /**
   * Passed as the selection arguments so the framework binds nothing itself; all values come from
   * supportQuery.bindTo inside the cursor factory.
   */
  private static final String[] NO_ARGS = new String[0];

  private final SQLiteDatabase database;

  SqliteDatabaseWrapper(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * The signal lets a caller cancel the running query; the cursor factory binds the query's
   * arguments before the cursor is built.
   */
  @Override public Cursor query(final SupportSQLiteQuery supportQuery, CancellationSignal signal) {
    return androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.rawQueryWithFactory(database, supportQuery.getSql(), NO_ARGS, null, signal,
        new SQLiteDatabase.CursorFactory() {
          @Override public Cursor newCursor(SQLiteDatabase sqLiteDatabase,
              SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
            // Must run before the cursor is created so the compiled SQLiteQuery holds every
            // argument when the cursor executes it.
            supportQuery.bindTo(new SqliteProgramWrapper(query));
            return new SQLiteCursor(masterQuery, editTable, query);
          }
        });
  }

  @Override public String getPath() {
    return database.getPath();
  }

  @Override public boolean inTransaction() {
    return database.inTransaction();
  }

  /**
   * Same binding as query(SupportSQLiteQuery, CancellationSignal), without a cancellation signal.
   */
  @Override public Cursor query(final SupportSQLiteQuery supportQuery) {
    return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
      @Override public Cursor newCursor(SQLiteDatabase sqLiteDatabase,
          SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        supportQuery.bindTo(new SqliteProgramWrapper(query));
        return new SQLiteCursor(masterQuery, editTable, query);
      }
    }, supportQuery.getSql(), NO_ARGS, null);
  }

  @Override public boolean isWriteAheadLoggingEnabled() {
    return androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.isWriteAheadLoggingEnabled(database);
  }

  /**
   * Compares by reference, so it is true only for the exact SQLiteDatabase instance given to the
   * constructor.
   */
  boolean wraps(SQLiteDatabase db) {
    return database == db;
  }

  @Override public void beginTransaction() {
    database.beginTransaction();
  }

  @Override public void close() throws IOException {
    database.close();
  }

  @Override public List<Pair<String, String>> getAttachedDbs() {
    return database.getAttachedDbs();
  }

  @Override public void execSQL(String sql) throws SQLException {
    database.execSQL(sql);
  }

  @Override public boolean isOpen() {
    return database.isOpen();
  }

  @Override public SupportSQLiteStatement compileStatement(String query) {
    // The returned statement shares its bind methods with SqliteProgramWrapper, so callers bind by
    // 1-based index before executing.
    return new SqliteStatementWrapper(database.compileStatement(query));
  }

  @Override public void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  @Override public void execSQL(String sql, Object[] bindArgs) throws SQLException {
    database.execSQL(sql, bindArgs);
  }

  @Override public void beginTransactionNonExclusive()
  {
    database.beginTransactionNonExclusive();
  }

  @Override public void endTransaction()
  {
    // Commits if setTransactionSuccessful was called since the matching begin, otherwise rolls
    // back.
    database.endTransaction();
  }

  @Override public Cursor query(String query) {
    // Routes plain SQL through query(SupportSQLiteQuery) so it goes through the same cursor factory
    // as other queries.
    return query(new androidx.sqlite.db.SimpleSQLiteQuery(query));
  }
}
