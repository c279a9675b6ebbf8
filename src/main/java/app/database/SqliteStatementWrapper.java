package app.database;

import android.database.sqlite.SQLiteStatement;

import c1.k_2;

/**
 * Wraps a sqlite statement as a k_2 statement.
 */
class SqliteStatementWrapper extends SqliteProgramWrapper implements k_2 {
  private final SQLiteStatement statement;

  SqliteStatementWrapper(SQLiteStatement statement) {
    super(statement);
    // Kept as the typed statement because executeInsert and executeUpdateDelete are not on
    // SQLiteProgram.
    this.statement = statement;
  }

  @Override public long V() {
    // Returns the new row ID, or -1 if the insert failed.
    return statement.executeInsert();
  }

  @Override public int l() {
    // Returns the number of rows changed.
    return statement.executeUpdateDelete();
  }
}
