/*
 * Holds the column name for stored statement JSON, passed through CryptoKeys.toEncryptedKey when
 * the class loads.
 */
package app.state;

import android.provider.BaseColumns;

import crypto.CryptoKeys;

/**
 * Columns for statement data
 */
public final class StatementColumns implements BaseColumns {

    public static final String statementJsonColumn;

    static {
        statementJsonColumn = CryptoKeys.toEncryptedKey("statementJson");
    }

}
