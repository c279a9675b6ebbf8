package app.database;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Wraps a sqlite program (statement) as an SupportSQLiteProgram program.
 */
class SqliteProgramWrapper implements SupportSQLiteProgram {

  private final SQLiteProgram program;

  SqliteProgramWrapper(SQLiteProgram program) {
    this.program = program;
  }

  /**
   * Parameter indices start at 1, as SQLite numbers them.
   */
  @Override public void G(int index) {
    program.bindNull(index);
  }

  /**
   * Closes the wrapped program, which releases its compiled statement.
   */
  @Override public void close() {
    program.close();
  }

  @Override public void j(int i, String s) {
    program.bindString(i, s);
  }

  @Override public void o(int index, double value) {
    program.bindDouble(index, value);
  }

  @Override public void s(int index, long value) {
    program.bindLong(index, value);
  }

  @Override public void x(int index, byte[] value) {
    program.bindBlob(index, value);
  }
}
