/*
 * Forwards each bind and close call to the wrapped SQLiteProgram, letting androidx query objects
 * bind arguments onto a framework-compiled statement.
 */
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
   * Indexes follow SQLite's rule of starting at 1 for the first placeholder.
   */
  @Override public void bindNull(int index) {
    program.bindNull(index);
  }

  /**
   * Closing releases the wrapped program, so no bind should follow.
   */
  @Override public void close() {
    program.close();
  }

  @Override public void bindString(int index, String value) {
    program.bindString(index, value);
  }

  @Override public void bindDouble(int index, double value) {
    program.bindDouble(index, value);
  }

  @Override public void bindLong(int index, long value) {
    program.bindLong(index, value);
  }

  @Override public void bindBlob(int index, byte[] value) {
    program.bindBlob(index, value);
  }
}
