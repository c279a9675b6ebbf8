/*
 * Stores xAPI statements through the content resolver under the provider's /localStatements path
 * and reads them back as LocalStatement rows. The add methods report through StatementCallback,
 * calling either onError with a message or onComplete. The read methods share one query helper,
 * which orders rows oldest first and maps each row to a LocalStatement. deleteStatement removes
 * rows that match a statement's id.
 */
package state;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evtelix.content.tincan.DocumentContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.state.StatementColumns;
import xapi.Statement;

/**
 * Statements kept locally (through DocumentContentProvider) until they are sent to the LRS.
 */
public class StatementStore {

    public interface StatementCallback {
        void onError(String error);
        void onComplete();
    }

    private final Context context;

    public StatementStore(Context context) {
        this.context = context;
    }

    private static ContentValues toValues(Statement statement) {
        ContentValues values = new ContentValues();
        // A statement without an id is stored with an empty statementId. createDate is the time of
        // storing in milliseconds, and query orders rows by it.
        values.put("statementId", statement.getId() == null ? "" : statement.getId().toString());
        values.put(StatementColumns.statementJsonColumn, statement.toJson());
        values.put("createDate", System.currentTimeMillis());
        return values;
    }

    public void addStatement(Statement statement, StatementCallback callback) {
        try {
            context.getContentResolver().insert(DocumentContentProvider.buildContentUri("/localStatements"), toValues(statement));
        } catch (Exception e) {
            // When the insert fails, only onError runs, with the exception's text, and onComplete
            // is skipped.
            callback.onError(e.toString());
            return;
        }
        callback.onComplete();
    }

    public void addStatements(List<Statement> statements, StatementCallback callback) {
        // One ContentValues is built per statement, in list order.
        ContentValues[] values = new ContentValues[statements.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = toValues(statements.get(i));
        }
        int count;
        try {
            count = context.getContentResolver().bulkInsert(DocumentContentProvider.buildContentUri("/localStatements"), values);
        } catch (Exception e) {
            callback.onError(e.toString());
            return;
        }
        // bulkInsert returns how many rows were stored; for example, 3 statements with a count of
        // 1 report "2 of 3 statements not stored". An empty list completes when the provider
        // returns 0.
        if (count < values.length) {
            callback.onError((values.length - count) + " of " + values.length + " statements not stored");
        } else {
            callback.onComplete();
        }
    }

    /** All stored statements, oldest first. */
    public List<LocalStatement> getAllStatements() {
        return query(DocumentContentProvider.buildContentUri("/localStatements"), null, null);
    }

    /** At most limit stored statements, oldest first. */
    public List<LocalStatement> getStatements(int limit) {
        // The limit is passed to the provider as a query parameter on the path.
        Uri uri = DocumentContentProvider.buildContentUri("/localStatements").buildUpon()
                .appendQueryParameter("limit", String.valueOf(limit)).build();
        return query(uri, null, null);
    }

    /** The stored statement with this id, or null. */
    public LocalStatement findById(String statementId) {
        // A null id returns null without querying the provider.
        if (statementId == null) {
            return null;
        }
        List<LocalStatement> found = query(DocumentContentProvider.buildContentUri("/localStatements"),
                "statementId = ?", new String[]{statementId});
        // If several rows share the id, the oldest one is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the stored copy of a statement, found by its id. */
    public int deleteStatement(Statement statement) {
        // Returns the number of rows the provider deleted.
        return context.getContentResolver().delete(DocumentContentProvider.buildContentUri("/localStatements"),
                "statementId = ?", new String[]{String.valueOf(statement.getId())});
    }

    private List<LocalStatement> query(Uri uri, String where, String[] whereArgs) {
        List<LocalStatement> statements = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, DocumentContentProvider.getStatementColumns(),
                where, whereArgs, "createDate ASC, _id ASC");
        // A null cursor from the resolver gives an empty list.
        if (cursor == null) {
            return statements;
        }
        try {
            while (cursor.moveToNext()) {
                LocalStatement statement = new LocalStatement();
                // getColumnIndexOrThrow throws if the provider's columns lack any of these names.
                statement.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                statement.statementId = cursor.getString(cursor.getColumnIndexOrThrow("statementId"));
                statement.json = cursor.getString(cursor.getColumnIndexOrThrow(StatementColumns.statementJsonColumn));
                statement.createDate = cursor.getLong(cursor.getColumnIndexOrThrow("createDate"));
                statements.add(statement);
            }
        } finally {
            // The cursor is closed in finally, even when mapping a row throws.
            cursor.close();
        }
        return statements;
    }
}
