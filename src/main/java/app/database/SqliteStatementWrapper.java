/*
 * Adds insert and update/delete execution on top of SqliteProgramWrapper's binding, both acting on
 * one SQLiteStatement.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Wraps a sqlite statement as a SupportSQLiteStatement statement.
 */
class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportSQLiteStatement {
  private final SQLiteStatement statement;

  SqliteStatementWrapper(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override public long executeInsert() {
    // Returns the new row id, or -1 if the insert failed.
    return statement.executeInsert();
  }

  @Override public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }
}
