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
   * Empty selection args, because the query's arguments are bound inside the cursor factory rather
   * than passed as strings.
   */
  private static final String[] NO_ARGS = new String[0];

  private final SQLiteDatabase database;

  SqliteDatabaseWrapper(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Compiles supportQuery's SQL and binds its arguments through the factory, passing the
   * cancellation signal along.
   */
  @Override public Cursor F(final SupportSQLiteQuery supportQuery, CancellationSignal signal) {
    return androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.d(database, supportQuery.b(), NO_ARGS, null, signal,
        new SQLiteDatabase.CursorFactory() {
          @Override public Cursor newCursor(SQLiteDatabase sqLiteDatabase,
              SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
            // Binds the query's arguments into the compiled SQLiteQuery before the cursor is
            // built, so the cursor runs with them already in place.
            supportQuery.a(new SqliteProgramWrapper(query));
            return new SQLiteCursor(masterQuery, editTable, query);
          }
        });
  }

  @Override public String J() {
    return database.getPath();
  }

  @Override public boolean K() {
    return database.inTransaction();
  }

  /**
   * Same binding as F, without a cancellation signal.
   */
  @Override public Cursor L(final SupportSQLiteQuery supportQuery) {
    return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
      @Override public Cursor newCursor(SQLiteDatabase sqLiteDatabase,
          SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        supportQuery.a(new SqliteProgramWrapper(query));
        return new SQLiteCursor(masterQuery, editTable, query);
      }
    }, supportQuery.b(), NO_ARGS, null);
  }

  @Override public boolean O() {
    return androidx.sqlite.db.SupportSQLiteCompat.Api16Impl.c(database);
  }

  /**
   * Identity check: true only for this exact instance, not for another handle to the same file.
   */
  boolean wraps(SQLiteDatabase db) {
    return database == db;
  }

  @Override public void c() {
    database.beginTransaction();
  }

  @Override public void close() throws IOException {
    database.close();
  }

  @Override public List<Pair<String, String>> h() {
    return database.getAttachedDbs();
  }

  @Override public void i(String sql) throws SQLException {
    database.execSQL(sql);
  }

  @Override public boolean isOpen() {
    return database.isOpen();
  }

  @Override public SupportSQLiteStatement m(String query) {
    return new SqliteStatementWrapper(database.compileStatement(query));
  }

  @Override public void t() {
    database.setTransactionSuccessful();
  }

  @Override public void u(String sql, Object[] bindArgs) throws SQLException {
    database.execSQL(sql, bindArgs);
  }

  @Override public void v()
  {
    // Starts the transaction in IMMEDIATE mode rather than EXCLUSIVE, so other connections can
    // still read while it is open.
    database.beginTransactionNonExclusive();
  }

  @Override public void B()
  {
    database.endTransaction();
  }

  @Override public Cursor z(String query) {
    // Routes plain SQL through L so it goes through the same cursor factory as other queries.
    return L(new androidx.sqlite.db.SimpleSQLiteQuery(query));
  }
}
