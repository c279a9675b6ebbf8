/*
 * Reads and writes the `recommended` table through a Room database and assembles the recommended
 * title list, each entry with its parent folders, status and badges. observeTitles runs one join
 * query, then walks the cursor twice. The first pass collects title ids into three maps. The
 * loadParentFolders, loadTitleStatuses and loadBadges helpers fill those maps with batched IN
 * queries. The second pass builds one TitleParents per row from the row plus the filled maps. The
 * returned LiveData re-runs this whenever any of the five listed tables changes, while insertAll,
 * clear and replaceAll each commit or roll back as a single transaction.
 */
package app.home.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.ParentFolderEntity;
import entities.TitleEntity;
import entities.TitleParents;
import app.idlist.IdLists;
import app.persistence.TitleStatusEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class RecommendedDao2 implements RecommendedDao {
    /**
     * Shared by every query and transaction in this class; all reads and writes go through it.
     */
    private final RoomDatabase database;

    /**
     * Writes RecommendedEntity rows with INSERT OR REPLACE, so inserting an id that already exists
     * overwrites its position instead of failing on the conflict.
     */
    private final EntityInsertionAdapter<RecommendedEntity> insertAdapter;

    /**
     * One reusable DELETE statement that clear acquires and releases on each call.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Appends to each list in the map the homeBadges rows whose titleId equals the key. Callers
     * must put a list under every key first. Rows whose titleId is not a key, or maps to null, are
     * dropped. Keys are never added or removed, and existing list contents are kept.
     */
    private void loadBadges(ArrayMap<String, ArrayList<HomeBadgeEntity>> map) {
        Set<String> keySet = map.keySet();
        // With no keys there is nothing to match, and the IN list would have no placeholders, so
        // no query runs.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // SQLite caps the number of bound parameters per statement, so the keys are split. For
            // example, 2500 keys give recursive calls of 999, 999 and 502.
            ArrayMap<String, ArrayList<HomeBadgeEntity>> batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = map.size();
            int position = 0;
            int batchCount = 0;
            while (position < size) {
                // The batch holds the caller's own list objects, so rows appended during the
                // recursive call land directly in the original map and nothing has to be merged
                // back.
                batch.put(map.keyAt(position), map.valueAt(position));
                position++;
                if (++batchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadBadges(batch);
                    batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    batchCount = 0;
                }
            }
            // Sends the remaining partial batch. When the size is an exact multiple, such as 1998,
            // batchCount is 0 here and no empty call is made.
            if (batchCount > 0) {
                loadBadges(batch);
            }
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        // The column order is fixed because the row mapping below reads columns 0 to 3 by
        // position, not by name.
        newStringBuilder.append("SELECT `id`,`titleId`,`imageFilename`,`imagePath` FROM `homeBadges` WHERE `titleId` IN (");
        int keyCount = keySet.size();
        // Adds one comma-separated placeholder per key; three keys give "?,?,?".
        StringUtil.appendPlaceholders(newStringBuilder, keyCount);
        newStringBuilder.append(")");
        // The bind count is exactly the key count, since the statement has no other parameters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), keyCount + 0);
        // SQLite bind indices are 1-based, so the first key goes to index 1.
        int argIndex = 1;
        for (String next : keySet) {
            if (next == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, next);
            }
            argIndex++;
        }
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(query, "titleId");
            // Without a titleId column no row can be matched to a key, so nothing is added. The
            // finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                ArrayList<HomeBadgeEntity> arrayList = map.get(query.getString(keyIndex));
                if (arrayList != null) {
                    // The id is read as a plain int. The other three columns become null when they
                    // are SQL NULL.
                    arrayList.add(new HomeBadgeEntity(query.getInt(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3)));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends to each list in the map the parent_folder rows whose childId equals the key, so
     * every title receives the folders that contain it. It uses the same batching and matching
     * rules as loadBadges.
     */
    private void loadParentFolders(ArrayMap<String, ArrayList<ParentFolderEntity>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<ParentFolderEntity>> batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = map.size();
            int position = 0;
            int batchCount = 0;
            while (position < size) {
                // As in loadBadges, the batch reuses the caller's lists, so recursive results
                // appear in the original map.
                batch.put(map.keyAt(position), map.valueAt(position));
                position++;
                if (++batchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadParentFolders(batch);
                    batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadParentFolders(batch);
            }
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
        int keyCount = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, keyCount);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), keyCount + 0);
        int argIndex = 1;
        for (String next : keySet) {
            if (next == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, next);
            }
            argIndex++;
        }
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(query, "childId");
            if (keyIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                ArrayList<ParentFolderEntity> arrayList = map.get(query.getString(keyIndex));
                if (arrayList != null) {
                    // pos is kept as a nullable Integer. The prerequisites text is passed through
                    // IdLists.split, which receives null when the column is NULL.
                    arrayList.add(new ParentFolderEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : Integer.valueOf(query.getInt(2)), IdLists.split(query.isNull(3) ? null : query.getString(3))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Unlike the list-based loaders, the map holds one status per key, and a key's value is
     * replaced rather than appended to. Keys must be present beforehand, normally with null
     * values. A key with no title_status row keeps its null.
     */
    private void loadTitleStatuses(ArrayMap<String, TitleStatusEntity> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 and merged back into the map.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, TitleStatusEntity> batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = map.size();
            int position = 0;
            int batchCount = 0;
            while (position < size) {
                // Each batch starts with null values. Because results are stored by replacing map
                // entries, not by mutating shared objects, they must be copied back with putAll
                // after each recursive call.
                batch.put(map.keyAt(position), null);
                position++;
                if (++batchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadTitleStatuses(batch);
                    // Every batch key already exists in the outer map, so putAll only replaces
                    // values and adds no keys. The positions read by keyAt therefore stay stable
                    // while the loop runs.
                    map.putAll((Map<String, TitleStatusEntity>) batch);
                    batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadTitleStatuses(batch);
                map.putAll((Map<String, TitleStatusEntity>) batch);
            }
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent` FROM `title_status` WHERE `title_id` IN (");
        int keyCount = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, keyCount);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), keyCount + 0);
        int argIndex = 1;
        for (String next : keySet) {
            if (next == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, next);
            }
            argIndex++;
        }
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(query, "title_id");
            if (keyIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                String string = query.getString(keyIndex);
                // containsKey is used instead of a null check on get, because the expected keys
                // are deliberately stored with null values.
                if (map.containsKey(string)) {
                    // The arguments follow the SELECT order: id, first and last launch dates,
                    // status, time spent and rounded time spent. The id and status map SQL NULL to
                    // null.
                    map.put(string, new TitleStatusEntity(query.isNull(0) ? null : query.getString(0), query.getLong(1), query.getLong(2), query.isNull(3) ? null : query.getString(3), query.getLong(4), query.getLong(5)));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Reports that this class needs no type converters; the list is always empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public RecommendedDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Builds the insert adapter and the delete statement against the supplied database, which
        // is also kept for the queries.
        this.insertAdapter = new EntityInsertionAdapter<RecommendedEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recommended` (`id`,`position`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RecommendedEntity recommendedEntity) {
                // A null id is bound as SQL NULL in parameter 1. The position is always bound as a
                // long in parameter 2.
                if (recommendedEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, recommendedEntity.getId());
                }
                supportSQLiteStatement.bindLong(2, recommendedEntity.getPosition());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of recommended is removed.
                return "DELETE FROM recommended";
            }
        };
    }

    @Override
    public void insertAll(List<RecommendedEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is inserted in one transaction. If any row throws,
            // setTransactionSuccessful is skipped and none of the list is committed.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even on exceptions and commits only when the transaction was marked successful;
            // otherwise it rolls back.
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<TitleParents>> observeTitles() {
        // The inner join keeps only titles that have a recommended row. The left join keeps titles
        // with no title_status row, whose status columns then come back NULL. Rows are ordered by
        // the recommended position. The query takes no bind arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM titles INNER JOIN recommended ON titleid = id  LEFT JOIN title_status ON titles.titleId = title_status.title_id ORDER BY position ", 0);
        // parent_folder and homeBadges are not in the main query but feed the helper lookups, so
        // they are observed too. A change in any of the five tables re-runs the callable and emits
        // a new list.
        return this.database.getInvalidationTracker()
                .createLiveData(new String[]{"parent_folder", "title_status", "homeBadges", "titles", "recommended"}, false,
                new Callable<List<TitleParents>>() {
            @Override
            public List<TitleParents> call() throws Exception {
                Cursor query = DBUtil.query(RecommendedDao2.this.database, acquire, true, null);
                List<TitleParents> result;
                try {
                    // Unlike the helpers, which quietly return when a column is missing, these
                    // lookups throw, so a schema mismatch fails the whole load.
                    int titleIdColumn = CursorUtil.getColumnIndexOrThrow(query, "titleId");
                    int assignmentLevelColumn = CursorUtil.getColumnIndexOrThrow(query, "assignmentLevel");
                    int contentIdColumn = CursorUtil.getColumnIndexOrThrow(query, "contentId");
                    int resourceIdColumn = CursorUtil.getColumnIndexOrThrow(query, "resourceId");
                    int dueDateColumn = CursorUtil.getColumnIndexOrThrow(query, "dueDate");
                    int imageSetIdColumn = CursorUtil.getColumnIndexOrThrow(query, "imageSetId");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int canDownloadColumn = CursorUtil.getColumnIndexOrThrow(query, "canDownload");
                    int canStreamColumn = CursorUtil.getColumnIndexOrThrow(query, "canStream");
                    int contentTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int deviceTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "deviceType");
                    int initialScormMapColumn = CursorUtil.getColumnIndexOrThrow(query, "initialScormMap");
                    int resourceColumn = CursorUtil.getColumnIndexOrThrow(query, "resource");
                    int streamColumn = CursorUtil.getColumnIndexOrThrow(query, "stream");
                    int downloadedColumn = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
                    int launchUrlColumn = CursorUtil.getColumnIndexOrThrow(query, "launchUrl");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int modifiedTitleColumn = CursorUtil.getColumnIndexOrThrow(query, "modifiedTitle");
                    int isLockedColumn = CursorUtil.getColumnIndexOrThrow(query, "isLocked");
                    int positionColumn = CursorUtil.getColumnIndexOrThrow(query, "position");
                    int ugsColumn = CursorUtil.getColumnIndexOrThrow(query, "ugs");
                    int hleContentTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "hleContentType");
                    int hleContentContributorNameColumn = CursorUtil.getColumnIndexOrThrow(query, "hleContentContributorName");
                    int statusTitleIdColumn = CursorUtil.getColumnIndexOrThrow(query, "title_id");
                    int firstLaunchDateColumn = CursorUtil.getColumnIndexOrThrow(query, "firstLaunchDate");
                    int lastLaunchDateColumn = CursorUtil.getColumnIndexOrThrow(query, "lastLaunchDate");
                    int statusColumn = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int timeSpentColumn = CursorUtil.getColumnIndexOrThrow(query, "timeSpent");
                    int roundedTimeSpentColumn = CursorUtil.getColumnIndexOrThrow(query, "roundedTimeSpent");
                    int positionColumn2 = CursorUtil.getColumnIndexOrThrow(query, "position");
                    int statusTitleIdColumn2 = CursorUtil.getColumnIndexOrThrow(query, "title_id");
                    int firstLaunchDateColumn2 = CursorUtil.getColumnIndexOrThrow(query, "firstLaunchDate");
                    int lastLaunchDateColumn2 = CursorUtil.getColumnIndexOrThrow(query, "lastLaunchDate");
                    int statusColumn2 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int timeSpentColumn2 = CursorUtil.getColumnIndexOrThrow(query, "timeSpent");
                    int roundedTimeSpentColumn2 = CursorUtil.getColumnIndexOrThrow(query, "roundedTimeSpent");
                    // All three maps are keyed by title id and are filled during the first pass
                    // over the cursor.
                    ArrayMap<String, ArrayList<ParentFolderEntity>> parentFoldersByTitle = new ArrayMap<>();
                    ArrayMap<String, TitleStatusEntity> statusesByTitle = new ArrayMap<>();
                    ArrayMap<String, ArrayList<HomeBadgeEntity>> badgesByTitle = new ArrayMap<>();
                    // Each distinct title id gets one entry per map, and a repeated id keeps its
                    // existing list. Statuses are stored as null so that loadTitleStatuses'
                    // containsKey check recognises them.
                    while (query.moveToNext()) {
                        String string = query.getString(titleIdColumn);
                        if (parentFoldersByTitle.get(string) == null) {
                            parentFoldersByTitle.put(string, new ArrayList<>());
                        }
                        statusesByTitle.put(query.getString(titleIdColumn), null);
                        String string2 = query.getString(titleIdColumn);
                        if (badgesByTitle.get(string2) == null) {
                            badgesByTitle.put(string2, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row. Without this, the second loop's moveToNext
                    // would start past the end and the result would be empty.
                    query.moveToPosition(-1);
                    // Three batched queries, one per related table, replace per-row lookups. For
                    // 10 titles this costs 3 extra queries instead of 30.
                    loadParentFolders(parentFoldersByTitle);
                    loadTitleStatuses(statusesByTitle);
                    loadBadges(badgesByTitle);
                    // Sized to the row count because exactly one TitleParents is added per cursor
                    // row.
                    result = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        TitleEntity titleEntity;
                        // A null TitleEntity results only when every listed column of the row is
                        // NULL; a single non-null column is enough to build one.
                        if (query.isNull(titleIdColumn) && query.isNull(assignmentLevelColumn) && query.isNull(contentIdColumn)
                                && query.isNull(resourceIdColumn) && query.isNull(dueDateColumn) && query.isNull(imageSetIdColumn)
                                && query.isNull(titleColumn) && query.isNull(canDownloadColumn) && query.isNull(canStreamColumn)
                                && query.isNull(contentTypeColumn) && query.isNull(deviceTypeColumn) && query.isNull(initialScormMapColumn)
                                && query.isNull(resourceColumn) && query.isNull(streamColumn) && query.isNull(downloadedColumn)
                                && query.isNull(launchUrlColumn) && query.isNull(descriptionColumn) && query.isNull(durationColumn)
                                && query.isNull(modifiedTitleColumn) && query.isNull(isLockedColumn) && query.isNull(positionColumn)
                                && query.isNull(ugsColumn) && query.isNull(hleContentTypeColumn)
                                && query.isNull(hleContentContributorNameColumn) && query.isNull(positionColumn2)
                                && query.isNull(statusTitleIdColumn) && query.isNull(firstLaunchDateColumn)
                                && query.isNull(lastLaunchDateColumn) && query.isNull(statusColumn) && query.isNull(timeSpentColumn)
                                && query.isNull(roundedTimeSpentColumn) && query.isNull(statusTitleIdColumn2)
                                && query.isNull(firstLaunchDateColumn2) && query.isNull(lastLaunchDateColumn2)
                                && query.isNull(statusColumn2) && query.isNull(timeSpentColumn2) && query.isNull(roundedTimeSpentColumn2)) {
                            titleEntity = null;
                        } else {
                            String titleId = query.isNull(titleIdColumn) ? null : query.getString(titleIdColumn);
                            String assignmentLevel = query.isNull(assignmentLevelColumn) ? null : query.getString(assignmentLevelColumn);
                            String contentId = query.isNull(contentIdColumn) ? null : query.getString(contentIdColumn);
                            String resourceId = query.isNull(resourceIdColumn) ? null : query.getString(resourceIdColumn);
                            Long dueDate = query.isNull(dueDateColumn) ? null : Long.valueOf(query.getLong(dueDateColumn));
                            String imageSetId = query.isNull(imageSetIdColumn) ? null : query.getString(imageSetIdColumn);
                            String title = query.isNull(titleColumn) ? null : query.getString(titleColumn);
                            // Booleans are stored as integers, and any non-zero value reads as
                            // true.
                            boolean canDownload = query.getInt(canDownloadColumn) != 0;
                            boolean canStream = query.getInt(canStreamColumn) != 0;
                            String contentType = query.isNull(contentTypeColumn) ? null : query.getString(contentTypeColumn);
                            String deviceType = query.isNull(deviceTypeColumn) ? null : query.getString(deviceTypeColumn);
                            String initialScormMap = query.isNull(initialScormMapColumn) ? null : query.getString(initialScormMapColumn);
                            String resource = query.isNull(resourceColumn) ? null : query.getString(resourceColumn);
                            String stream = query.isNull(streamColumn) ? null : query.getString(streamColumn);
                            boolean downloaded = query.getInt(downloadedColumn) != 0;
                            String launchUrl = query.isNull(launchUrlColumn) ? null : query.getString(launchUrlColumn);
                            String description = query.isNull(descriptionColumn) ? null : query.getString(descriptionColumn);
                            long duration = query.getLong(durationColumn);
                            String modifiedTitle = query.isNull(modifiedTitleColumn) ? null : query.getString(modifiedTitleColumn);
                            boolean isLocked = query.getInt(isLockedColumn) != 0;
                            int position = query.getInt(positionColumn);
                            boolean ugs = query.getInt(ugsColumn) != 0;
                            int hleContentType = query.getInt(hleContentTypeColumn);
                            String hleContentContributorName = query.isNull(hleContentContributorNameColumn) ? null : query.getString(hleContentContributorNameColumn);
                            query.getInt(positionColumn2);
                            TitleStatusEntity titleStatus;
                            // The embedded status is built only when at least one status column is
                            // non-null. A title without a title_status row gets all-NULL columns
                            // from the left join, which yields null here.
                            if (query.isNull(statusTitleIdColumn) && query.isNull(firstLaunchDateColumn)
                                    && query.isNull(lastLaunchDateColumn) && query.isNull(statusColumn)
                                    && query.isNull(timeSpentColumn) && query.isNull(roundedTimeSpentColumn)
                                    && query.isNull(statusTitleIdColumn2) && query.isNull(firstLaunchDateColumn2)
                                    && query.isNull(lastLaunchDateColumn2) && query.isNull(statusColumn2)
                                    && query.isNull(timeSpentColumn2) && query.isNull(roundedTimeSpentColumn2)) {
                                titleStatus = null;
                            } else {
                                String statusTitleId = query.isNull(statusTitleIdColumn) ? null : query.getString(statusTitleIdColumn);
                                long firstLaunchDate = query.getLong(firstLaunchDateColumn);
                                long lastLaunchDate = query.getLong(lastLaunchDateColumn);
                                String status = query.isNull(statusColumn) ? null : query.getString(statusColumn);
                                long timeSpent = query.getLong(timeSpentColumn);
                                long roundedTimeSpent = query.getLong(roundedTimeSpentColumn);
                                // The duplicated status columns of the join are read but not used.
                                if (!query.isNull(statusTitleIdColumn2)) {
                                    query.getString(statusTitleIdColumn2);
                                }
                                query.getLong(firstLaunchDateColumn2);
                                query.getLong(lastLaunchDateColumn2);
                                if (!query.isNull(statusColumn2)) {
                                    query.getString(statusColumn2);
                                }
                                query.getLong(timeSpentColumn2);
                                query.getLong(roundedTimeSpentColumn2);
                                // This status comes from the joined row and is stored inside the
                                // TitleEntity, separately from the status that loadTitleStatuses
                                // supplies to TitleParents.
                                titleStatus = new TitleStatusEntity(statusTitleId, firstLaunchDate, lastLaunchDate, status, timeSpent, roundedTimeSpent);
                            }
                            titleEntity = new TitleEntity(titleId, assignmentLevel, contentId, resourceId, dueDate, imageSetId, title,
                                    canDownload, canStream, contentType, deviceType, initialScormMap, resource, stream, downloaded,
                                    launchUrl, titleStatus, description, duration, modifiedTitle, isLocked, position, ugs,
                                    hleContentType, hleContentContributorName);
                        }
                        // Falls back to an empty list when the id has no entry, so TitleParents
                        // never receives a null folder list.
                        ArrayList<ParentFolderEntity> parentFolders = parentFoldersByTitle.get(query.getString(titleIdColumn));
                        if (parentFolders == null) {
                            parentFolders = new ArrayList<>();
                        }
                        // No fallback is applied here, so this value is null for any title without
                        // a title_status row.
                        TitleStatusEntity loadedStatus = statusesByTitle.get(query.getString(titleIdColumn));
                        ArrayList<HomeBadgeEntity> badges = badgesByTitle.get(query.getString(titleIdColumn));
                        // Same fallback as for folders, so the badge list is never null.
                        if (badges == null) {
                            badges = new ArrayList<>();
                        }
                        // Rows that share a title id receive the same list objects from the maps,
                        // not copies.
                        result.add(new TitleParents(parentFolders, titleEntity, loadedStatus, badges));
                    }
                } finally {
                    // The cursor is closed even if mapping throws, and a result is returned only
                    // when both passes complete.
                    query.close();
                }
                return result;
            }

            @Override
            protected void finalize() {
                // The same acquired query is reused on every re-run of the callable and is handed
                // back to Room's pool only when the callable itself is finalized.
                acquire.release();
            }
        });
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block, so
        // it returns for reuse even when the delete throws.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // The delete commits only if it finishes and the transaction is marked successful.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public void replaceAll(List<RecommendedEntity> list) {
        // Whatever the default replaceAll does runs inside this outer transaction. Its statements
        // therefore commit together, or roll back together if it throws, and readers see the table
        // either before or after the full replacement.
        this.database.beginTransaction();
        try {
            RecommendedDao.DefaultImpls.replaceAll(this, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
