/*
 * Holds the contents column name for local state rows, passed through CryptoKeys.toEncryptedKey,
 * and builds content Uris that address state either by query string or by activity and agent.
 */
package app.state;

import android.net.Uri;
import android.provider.BaseColumns;

import com.evtelix.content.tincan.DocumentContentProvider;

import crypto.CryptoKeys;

/**
 * Columns and Uris for state data
 */
public final class LocalStateColumns implements BaseColumns {

    public static final String stateContentsColumn;

    static {
        stateContentsColumn = CryptoKeys.toEncryptedKey("stateContents");
    }

    public static Uri stateByQueryUri(String query) {
        return DocumentContentProvider.buildContentUri("/localstateByqueryString").buildUpon()
                .appendPath(query).build();
    }

    /**
     * The activity id and the agent JSON are each appended as one path segment, in that order.
     */
    public static Uri stateUri(String activityId, String agentJson) {
        return DocumentContentProvider.buildContentUri("/localState").buildUpon().appendPath(activityId).appendPath(agentJson).build();
    }

}
