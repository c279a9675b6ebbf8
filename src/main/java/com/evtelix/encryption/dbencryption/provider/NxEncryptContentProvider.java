package com.evtelix.encryption.dbencryption.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Base of the content providers that keep their tables in the app's database: it opens the database
 * through the subclass's helper and runs the table queries for it. Column names are already
 * obfuscated by the subclasses (CryptoKeys), so values are stored as given.
 */
public abstract class NxEncryptContentProvider extends ContentProvider {

    /** The name handed to createOpenHelper for the provider's database. */
    public static final String DATABASE_NAME = "local";

    /** Null until onCreate has run; the subclass answers nothing without it. */
    protected SQLiteOpenHelper openHelper;

    protected abstract SQLiteOpenHelper createOpenHelper(String databaseName);

    @Override
    public boolean onCreate() {
        openHelper = createOpenHelper(DATABASE_NAME);
        return true;
    }

    /** Routes the subclass does not handle insert nothing. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** Routes the subclass does not handle update nothing. */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        return 0;
    }

    protected Cursor queryTable(String table, String[] projection, String where, String[] whereArgs,
                                String groupBy, String having, String orderBy) {
        return queryTableWithLimit(table, projection, where, whereArgs, groupBy, having, orderBy, null);
    }

    protected Cursor queryTableWithLimit(String table, String[] projection, String where, String[] whereArgs,
                                         String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db.query(table, projection, where, whereArgs, groupBy, having, orderBy, limit);
    }

    protected Cursor queryWithBuilder(SQLiteQueryBuilder qb, String[] projection, String where, String[] whereArgs,
                                      String groupBy, String having, String orderBy) {
        return queryWithBuilderAndLimit(qb, projection, where, whereArgs, groupBy, having, orderBy, null);
    }

    protected Cursor queryWithBuilderAndLimit(SQLiteQueryBuilder qb, String[] projection, String where,
                                              String[] whereArgs, String groupBy, String having,
                                              String orderBy, String limit) {
        return qb.query(openHelper.getReadableDatabase(), projection, where, whereArgs, groupBy, having, orderBy, limit);
    }
}
