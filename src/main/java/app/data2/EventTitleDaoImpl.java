/*
 * Stores and reads the links between events and titles in a Room database, and implements
 * ParticipantsRepository. Writes use two statement holders built in the constructor: an
 * insert-or-replace adapter for event_titles rows and a shared delete keyed by event id. Each
 * write runs inside its own database transaction. observeParticipants returns LiveData that
 * re-runs a join of event_titles, titles and title_status whenever a watched table changes. Each
 * run reads the cursor twice: first to gather title ids, then, after three helper queries have
 * filled parent folders, status and badges per id, to build one TitleParents per row.
 */
package app.data2;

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
import app.home.data.HomeBadgeEntity;
import app.idlist.IdLists;
import app.persistence.TitleStatusEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds no state beyond the database and the two reusable statement holders, so one instance can
 * serve every call; each write method opens and closes its own transaction.
 */
public final class EventTitleDaoImpl implements ParticipantsRepository {
    /**
     * Every query, transaction and statement goes through this database, including the LiveData
     * callable and the three relation helpers.
     */
    private final RoomDatabase database;
    /**
     * Binds one EventTitlesEntity per row; given a list, insert runs the same prepared statement
     * once per element, so an empty list writes nothing.
     */
    private final EntityInsertionAdapter<EventTitlesEntity> insertionAdapter;
    /**
     * Reusable delete statement; a caller must acquire it, bind the event id and release it
     * afterwards, as clearParticipants does, or later callers cannot reuse it.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Creates both statement holders once, so every write reuses them instead of rebuilding the
     * SQL.
     */
    public EventTitleDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<EventTitlesEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing row on a unique
                // constraint replaces that row instead of aborting the insert, so saving the same
                // link twice does not throw.
                return "INSERT OR REPLACE INTO `event_titles` (`eventId`,`titleId`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final EventTitlesEntity value) {
                // Placeholders are 1-based and follow the column list: position 1 takes eventId as
                // a long, position 2 takes titleId.
                stmt.bindLong(1, value.getEventId());
                // A null titleId is bound explicitly as SQL NULL rather than passed to bindString.
                if (value.getTitleId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitleId());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is the event id; running it removes every link of that
                // event and leaves other events untouched.
                return "DELETE FROM event_titles WHERE eventId = ?";
            }
        };
    }

    /**
     * Returns an empty list because no query here uses a type converter; the prerequisites text is
     * turned into a list by IdLists.split instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Saves a batch of links in one transaction; an empty list commits with no rows written.
     */
    @Override
    public void setParticipants(final List<EventTitlesEntity> relations) {
        // Room's guard against running this blocking write while a suspending transaction is open.
        this.database.assertNotSuspendingTransaction();
        // All inserts share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch, so no partial set is saved.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(relations);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed on every path; it
            // commits only when the success flag was set.
            this.database.endTransaction();
        }
    }

    /**
     * Runs the interface's default logic for one event inside a transaction opened here, so the
     * steps it performs commit together or are all rolled back if it throws.
     */
    @Override
    public void setParticipantsForEvent(final List<EventTitlesEntity> relations, final int eventId) {
        this.database.beginTransaction();
        try {
            // Passes this instance, so any interface methods the default body calls run on this
            // class, nested inside the transaction opened above.
            ParticipantsRepository.DefaultImpls.setParticipantsForEvent(EventTitleDaoImpl.this, relations, eventId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns LiveData holding one TitleParents per link row of the event; an event with no links
     * yields an empty list, not null.
     */
    @Override
    public LiveData<List<TitleParents>> observeParticipants(final int eventId) {
        // The inner join keeps only links whose titleId matches a title; the left join adds
        // title_status columns when a status row exists and NULLs otherwise. Example: event 7
        // linked to titles A and B, with a status row only for A, gives two rows, and B's status
        // columns are all NULL.
        final String _sql = "SELECT * FROM event_titles INNER JOIN titles ON titles.titleId = event_titles.titleId " + " LEFT JOIN title_status ON titles.titleId = title_status.title_id" + " WHERE event_titles.eventId = (?) ";
        // acquire takes the argument count, 1 here for the event id; the statement is bound once
        // and reused by every re-run of the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, eventId);
        // The LiveData re-queries when any listed table changes, including parent_folder and
        // homeBadges, which the main SQL does not read but the helper queries do; false means the
        // callable is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"parent_folder","title_status","homeBadges","event_titles","titles"}, false, new Callable<List<TitleParents>>() {
            @Override
            public List<TitleParents> call() throws Exception {
                // Runs the bound statement; the cursor is closed in the finally below whether
                // mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(EventTitleDaoImpl.this.database, _statement, true, null);
                try {
                    // Column indexes are looked up by name once per run, before any row is read,
                    // and the lookup throws at once if a column is missing from the result.
                    final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
                    final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
                    final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
                    final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "canStream");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfInitialScormMap = CursorUtil.getColumnIndexOrThrow(_cursor, "initialScormMap");
                    final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
                    final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
                    final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
                    final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfModifiedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTitle");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfUgs = CursorUtil.getColumnIndexOrThrow(_cursor, "ugs");
                    final int _cursorIndexOfHleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentType");
                    final int _cursorIndexOfHleContentContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "hleContentContributorName");
                    final int _cursorIndexOfTitleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
                    final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
                    final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
                    final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
                    final int _cursorIndexOfTitleId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
                    final int _cursorIndexOfFirstLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
                    final int _cursorIndexOfLastLaunchDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
                    final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
                    final int _cursorIndexOfRoundedTimeSpent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
                    // Three maps keyed by title id collect the keys for the relation queries: each
                    // list map gets an empty list per id, and the status map gets a null slot that
                    // the status helper later fills.
                    final ArrayMap<String, ArrayList<ParentFolderEntity>> _collectionParentFolders = new ArrayMap<String, ArrayList<ParentFolderEntity>>();
                    final ArrayMap<String, TitleStatusEntity> _mapTitleStatus = new ArrayMap<String, TitleStatusEntity>();
                    final ArrayMap<String, ArrayList<HomeBadgeEntity>> _collectionBadges = new ArrayMap<String, ArrayList<HomeBadgeEntity>>();
                    String _tmpKey;
                    // The first pass only gathers keys. A title id seen on several rows gets one
                    // list, created the first time it is seen, so each helper query asks for every
                    // id once.
                    while (_cursor.moveToNext()) {
                        _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
                        if (_collectionParentFolders.get(_tmpKey) == null) {
                            _collectionParentFolders.put(_tmpKey, new ArrayList<ParentFolderEntity>());
                        }
                        _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
                        // Putting null just records the key; the status helper fills only keys
                        // already present in this map.
                        _mapTitleStatus.put(_tmpKey, null);
                        _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
                        if (_collectionBadges.get(_tmpKey) == null) {
                            _collectionBadges.put(_tmpKey, new ArrayList<HomeBadgeEntity>());
                        }
                    }
                    // Rewinds to before the first row so the second loop's moveToNext starts at
                    // row 0 again; without it the second loop would find no rows.
                    _cursor.moveToPosition(-1);
                    // Each helper fills the map it is given in place. All three must run before
                    // the second pass, which only reads the maps. Their order among themselves
                    // does not matter, since each touches a separate map.
                    EventTitleDaoImpl.this.__fetchRelationshipparent_folderAsandroidxRoomExampleEntitiesParentFolderEntity(_collectionParentFolders);
                    EventTitleDaoImpl.this.__fetchRelationshiptitle_statusAsandroidxRoomExampleEntitiesTitleStatusEntity(_mapTitleStatus);
                    EventTitleDaoImpl.this.__fetchRelationshiphomeBadgesAsandroidxRoomExampleEntitiesHomeBadgeEntity(_collectionBadges);
                    // Sized to the row count because exactly one TitleParents is added per row.
                    final List<TitleParents> _result = new ArrayList<TitleParents>(_cursor.getCount());
                    // The second pass builds one result per cursor row, in cursor order.
                    while (_cursor.moveToNext()) {
                        final TitleEntity _tmpPair;
                        // The embedded title is null only when every mapped column, title and
                        // joined status alike, is NULL; a single non-NULL column is enough to
                        // build the object.
                        if (_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCanDownload) && _cursor.isNull(_cursorIndexOfCanStream) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfInitialScormMap) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfStream) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLaunchUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfModifiedTitle) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfUgs) && _cursor.isNull(_cursorIndexOfHleContentType) && _cursor.isNull(_cursorIndexOfHleContentContributorName) && _cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_3) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1)) {
                            _tmpPair = null;
                        } else {
                            // Nullable text columns check isNull first so that SQL NULL becomes
                            // Java null in the entity.
                            final String _tmpTitleId;
                            if (_cursor.isNull(_cursorIndexOfTitleId)) {
                                _tmpTitleId = null;
                            } else {
                                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
                            }
                            final String _tmpTitleId_1;
                            if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                                _tmpTitleId_1 = null;
                            } else {
                                _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
                            }
                            final String _tmpAssignmentLevel;
                            if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                                _tmpAssignmentLevel = null;
                            } else {
                                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
                            }
                            final String _tmpContentId;
                            if (_cursor.isNull(_cursorIndexOfContentId)) {
                                _tmpContentId = null;
                            } else {
                                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                            }
                            final String _tmpResourceId;
                            if (_cursor.isNull(_cursorIndexOfResourceId)) {
                                _tmpResourceId = null;
                            } else {
                                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            }
                            // dueDate is boxed so that a NULL due date stays null instead of
                            // becoming a number.
                            final Long _tmpDueDate;
                            if (_cursor.isNull(_cursorIndexOfDueDate)) {
                                _tmpDueDate = null;
                            } else {
                                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                            }
                            final String _tmpImageSetId;
                            if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                                _tmpImageSetId = null;
                            } else {
                                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            // Booleans are stored as integers: any non-zero value reads as true,
                            // so 1 gives true and 0 gives false.
                            final boolean _tmpCanDownload;
                            final int _tmp = _cursor.getInt(_cursorIndexOfCanDownload);
                            _tmpCanDownload = _tmp != 0;
                            final boolean _tmpCanStream;
                            final int _tmp_1 = _cursor.getInt(_cursorIndexOfCanStream);
                            _tmpCanStream = _tmp_1 != 0;
                            final String _tmpContentType;
                            if (_cursor.isNull(_cursorIndexOfContentType)) {
                                _tmpContentType = null;
                            } else {
                                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                            }
                            final String _tmpDeviceType;
                            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                                _tmpDeviceType = null;
                            } else {
                                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                            }
                            final String _tmpInitialScormMap;
                            if (_cursor.isNull(_cursorIndexOfInitialScormMap)) {
                                _tmpInitialScormMap = null;
                            } else {
                                _tmpInitialScormMap = _cursor.getString(_cursorIndexOfInitialScormMap);
                            }
                            final String _tmpResource;
                            if (_cursor.isNull(_cursorIndexOfResource)) {
                                _tmpResource = null;
                            } else {
                                _tmpResource = _cursor.getString(_cursorIndexOfResource);
                            }
                            final String _tmpStream;
                            if (_cursor.isNull(_cursorIndexOfStream)) {
                                _tmpStream = null;
                            } else {
                                _tmpStream = _cursor.getString(_cursorIndexOfStream);
                            }
                            final boolean _tmpDownloaded;
                            final int _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
                            _tmpDownloaded = _tmp_2 != 0;
                            final String _tmpLaunchUrl;
                            if (_cursor.isNull(_cursorIndexOfLaunchUrl)) {
                                _tmpLaunchUrl = null;
                            } else {
                                _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            // duration, position and hleContentType are read as primitives with no
                            // NULL check.
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            final String _tmpModifiedTitle;
                            if (_cursor.isNull(_cursorIndexOfModifiedTitle)) {
                                _tmpModifiedTitle = null;
                            } else {
                                _tmpModifiedTitle = _cursor.getString(_cursorIndexOfModifiedTitle);
                            }
                            final boolean _tmpIsLocked;
                            final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
                            _tmpIsLocked = _tmp_3 != 0;
                            final int _tmpPosition;
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            final boolean _tmpUgs;
                            final int _tmp_4 = _cursor.getInt(_cursorIndexOfUgs);
                            _tmpUgs = _tmp_4 != 0;
                            final int _tmpHleContentType;
                            _tmpHleContentType = _cursor.getInt(_cursorIndexOfHleContentType);
                            final String _tmpHleContentContributorName;
                            if (_cursor.isNull(_cursorIndexOfHleContentContributorName)) {
                                _tmpHleContentContributorName = null;
                            } else {
                                _tmpHleContentContributorName = _cursor.getString(_cursorIndexOfHleContentContributorName);
                            }
                            // Status built from the left-joined columns; it is null when every
                            // status column is NULL, which is what the left join gives when no
                            // status row matched. In the example above, A gets its stored status
                            // and B gets null.
                            final TitleStatusEntity _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfTitleId_2) && _cursor.isNull(_cursorIndexOfFirstLaunchDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_3) && _cursor.isNull(_cursorIndexOfFirstLaunchDate_1) && _cursor.isNull(_cursorIndexOfLastLaunchDate_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfTimeSpent_1) && _cursor.isNull(_cursorIndexOfRoundedTimeSpent_1)) {
                                _tmp_5 = null;
                            } else {
                                final String _tmpTitleId_2;
                                if (_cursor.isNull(_cursorIndexOfTitleId_2)) {
                                    _tmpTitleId_2 = null;
                                } else {
                                    _tmpTitleId_2 = _cursor.getString(_cursorIndexOfTitleId_2);
                                }
                                final long _tmpFirstLaunchDate;
                                _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
                                final long _tmpLastLaunchDate;
                                _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
                                final String _tmpStatus;
                                if (_cursor.isNull(_cursorIndexOfStatus)) {
                                    _tmpStatus = null;
                                } else {
                                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                                }
                                final long _tmpTimeSpent;
                                _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                                final long _tmpRoundedTimeSpent;
                                _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
                                final String _tmpTitleId_3;
                                if (_cursor.isNull(_cursorIndexOfTitleId_3)) {
                                    _tmpTitleId_3 = null;
                                } else {
                                    _tmpTitleId_3 = _cursor.getString(_cursorIndexOfTitleId_3);
                                }
                                final long _tmpFirstLaunchDate_1;
                                _tmpFirstLaunchDate_1 = _cursor.getLong(_cursorIndexOfFirstLaunchDate_1);
                                final long _tmpLastLaunchDate_1;
                                _tmpLastLaunchDate_1 = _cursor.getLong(_cursorIndexOfLastLaunchDate_1);
                                final String _tmpStatus_1;
                                if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                                    _tmpStatus_1 = null;
                                } else {
                                    _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
                                }
                                final long _tmpTimeSpent_1;
                                _tmpTimeSpent_1 = _cursor.getLong(_cursorIndexOfTimeSpent_1);
                                final long _tmpRoundedTimeSpent_1;
                                _tmpRoundedTimeSpent_1 = _cursor.getLong(_cursorIndexOfRoundedTimeSpent_1);
                                _tmp_5 = new TitleStatusEntity(_tmpTitleId_2, _tmpFirstLaunchDate, _tmpLastLaunchDate, _tmpStatus, _tmpTimeSpent, _tmpRoundedTimeSpent);
                            }
                            // This TitleEntity carries the status taken from the joined columns;
                            // TitleParents separately receives the status loaded by the status
                            // helper.
                            _tmpPair = new TitleEntity(_tmpTitleId, _tmpAssignmentLevel, _tmpContentId, _tmpResourceId, _tmpDueDate, _tmpImageSetId, _tmpTitle, _tmpCanDownload, _tmpCanStream, _tmpContentType, _tmpDeviceType, _tmpInitialScormMap, _tmpResource, _tmpStream, _tmpDownloaded, _tmpLaunchUrl, _tmp_5, _tmpDescription, _tmpDuration, _tmpModifiedTitle, _tmpIsLocked, _tmpPosition, _tmpUgs, _tmpHleContentType, _tmpHleContentContributorName);
                        }
                        ArrayList<ParentFolderEntity> _tmpParentFoldersCollection;
                        // Looks up the lists the helpers filled, using the same key as the first
                        // pass; the fallback empty list keeps TitleParents from receiving null.
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpParentFoldersCollection = _collectionParentFolders.get(_tmpKey_1);
                        if (_tmpParentFoldersCollection == null) {
                            _tmpParentFoldersCollection = new ArrayList<ParentFolderEntity>();
                        }

                        final TitleStatusEntity _tmpTsIn;
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                        // There is no fallback here: a title without a status row yields null,
                        // because the helper left its slot empty.
                        _tmpTsIn = _mapTitleStatus.get(_tmpKey_2);

                        ArrayList<HomeBadgeEntity> _tmpBadgesCollection;
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpBadgesCollection = _collectionBadges.get(_tmpKey_3);
                        if (_tmpBadgesCollection == null) {
                            _tmpBadgesCollection = new ArrayList<HomeBadgeEntity>();
                        }

                        final TitleParents _item;
                        // Rows with the same title id share the same list objects, since each
                        // lookup returns the instance stored in the map.
                        _item = new TitleParents(_tmpParentFoldersCollection, _tmpPair, _tmpTsIn, _tmpBadgesCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is garbage-collected rather than after
            // each run, because every invalidation re-runs the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes all links of one event inside a transaction; an event with no links deletes zero
     * rows without error.
     */
    @Override
    public void clearParticipants(final int eventId) {
        // Same guard as in setParticipants against blocking inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Takes the shared statement, which other calls reuse, so it is released in the finally
        // below.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        _stmt.bindLong(1, eventId);
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is not used.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, even on failure, so the next call can acquire
            // the statement again.
            this.deleteStatement.release(_stmt);
        }
    }

    /**
     * Fills each title id's list with its parent_folder rows, matched on childId. The lists are
     * filled in place, and the caller reads them afterwards.
     */
    private void __fetchRelationshipparent_folderAsandroidxRoomExampleEntitiesParentFolderEntity(
            final ArrayMap<String, ArrayList<ParentFolderEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // Returns early so that no query runs when there are no ids.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Splits large maps so that no single query binds more parameters than the limit. With a
        // limit of N and 2N+5 ids, the helper recurses with N, then N, then 5 ids. The inner maps
        // hold the same list objects as the outer map, so rows added in each batch already show up
        // in the caller's map without copying back.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<ParentFolderEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is queried at once and then replaced with a fresh map, so no id is
                // queried twice.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipparent_folderAsandroidxRoomExampleEntitiesParentFolderEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ParentFolderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover partial batch; this is skipped when the id count was an exact
            // multiple of the limit.
            if (_tmpIndex > 0) {
                __fetchRelationshipparent_folderAsandroidxRoomExampleEntitiesParentFolderEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentId`,`childId`,`pos`,`prerequisites` FROM `parent_folder` WHERE `childId` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one ? per id, separated by commas, so 3 ids give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binding starts at 1 and follows the key set's iteration order. A null id is bound as
        // NULL, and since NULL = NULL is not true in SQL, it matches no row.
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 when the column is absent; in that case the lists are left
            // as they were.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the SELECT column order: parentId, childId, pos,
            // prerequisites.
            final int _cursorIndexOfParentId = 0;
            final int _cursorIndexOfChildId = 1;
            final int _cursorIndexOfPos = 2;
            final int _cursorIndexOfPrerequisites = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose childId has no list in the map are skipped.
                final ArrayList<ParentFolderEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ParentFolderEntity _item_1;
                    final String _tmpParentId;
                    if (_cursor.isNull(_cursorIndexOfParentId)) {
                        _tmpParentId = null;
                    } else {
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    }
                    final String _tmpChildId;
                    if (_cursor.isNull(_cursorIndexOfChildId)) {
                        _tmpChildId = null;
                    } else {
                        _tmpChildId = _cursor.getString(_cursorIndexOfChildId);
                    }
                    // pos is boxed so that a NULL position stays null.
                    final Integer _tmpPos;
                    if (_cursor.isNull(_cursorIndexOfPos)) {
                        _tmpPos = null;
                    } else {
                        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
                    }
                    final ArrayList<String> _tmpPrerequisites;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
                    }
                    // The stored prerequisites text is converted into a list by IdLists.split.
                    _tmpPrerequisites = IdLists.split(_tmp);
                    _item_1 = new ParentFolderEntity(_tmpParentId, _tmpChildId, _tmpPos, _tmpPrerequisites);
                    // Appends, so a title with several parent folders gets one entry per row, in
                    // cursor order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Uses the same batching, binding and lookup as the parent-folder helper, but loads homeBadges
     * rows matched on titleId into each title's badge list.
     */
    private void __fetchRelationshiphomeBadgesAsandroidxRoomExampleEntitiesHomeBadgeEntity(
            final ArrayMap<String, ArrayList<HomeBadgeEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<HomeBadgeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshiphomeBadgesAsandroidxRoomExampleEntitiesHomeBadgeEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<HomeBadgeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiphomeBadgesAsandroidxRoomExampleEntitiesHomeBadgeEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list gets one placeholder per requested title id, bound in key-set order below.
        _stringBuilder.append("SELECT `id`,`titleId`,`imageFilename`,`imagePath` FROM `homeBadges` WHERE `titleId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // If titleId is missing from the result, every badge list stays as it was, empty on
            // the path from observeParticipants.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "titleId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the SELECT order: id, titleId, imageFilename, imagePath.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTitleId = 1;
            final int _cursorIndexOfImageFileName = 2;
            final int _cursorIndexOfImagePath = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<HomeBadgeEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final HomeBadgeEntity _item_1;
                    final int _tmpId;
                    // id is read as a primitive int with no NULL check.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpTitleId;
                    if (_cursor.isNull(_cursorIndexOfTitleId)) {
                        _tmpTitleId = null;
                    } else {
                        _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
                    }
                    final String _tmpImageFileName;
                    if (_cursor.isNull(_cursorIndexOfImageFileName)) {
                        _tmpImageFileName = null;
                    } else {
                        _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
                    }
                    final String _tmpImagePath;
                    if (_cursor.isNull(_cursorIndexOfImagePath)) {
                        _tmpImagePath = null;
                    } else {
                        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                    }
                    _item_1 = new HomeBadgeEntity(_tmpId, _tmpTitleId, _tmpImageFileName, _tmpImagePath);
                    // Each matching row adds one badge, so a title with several badge rows gets
                    // all of them in cursor order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's null slot with the title_status row whose title_id matches; keys with no
     * matching row keep null.
     */
    private void __fetchRelationshiptitle_statusAsandroidxRoomExampleEntitiesTitleStatusEntity(
            final ArrayMap<String, TitleStatusEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, TitleStatusEntity> _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Unlike the list helpers, this map holds no shared objects to fill. Each batch
                // starts with null slots, and its results are copied back to the caller's map by
                // putAll after the recursive call.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), (TitleStatusEntity)null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshiptitle_statusAsandroidxRoomExampleEntitiesTitleStatusEntity(_tmpInnerMap);
                    // Without this copy, the statuses found for the batch would be lost, since the
                    // inner map is replaced right after.
                    _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, TitleStatusEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiptitle_statusAsandroidxRoomExampleEntitiesTitleStatusEntity(_tmpInnerMap);
                _map.putAll((Map<String, TitleStatusEntity>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the six status columns for the requested title ids only.
        _stringBuilder.append("SELECT `title_id`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent` FROM `title_status` WHERE `title_id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // If title_id is absent from the result, every slot keeps its null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "title_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the SELECT order: title_id, firstLaunchDate,
            // lastLaunchDate, status, timeSpent, roundedTimeSpent.
            final int _cursorIndexOfTitleId = 0;
            final int _cursorIndexOfFirstLaunchDate = 1;
            final int _cursorIndexOfLastLaunchDate = 2;
            final int _cursorIndexOfStatus = 3;
            final int _cursorIndexOfTimeSpent = 4;
            final int _cursorIndexOfRoundedTimeSpent = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // containsKey is used instead of get because every requested value is still null,
                // so get could not tell a requested key from an unknown one.
                if (_map.containsKey(_tmpKey)) {
                    final TitleStatusEntity _item_1;
                    final String _tmpTitleId;
                    if (_cursor.isNull(_cursorIndexOfTitleId)) {
                        _tmpTitleId = null;
                    } else {
                        _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
                    }
                    final long _tmpFirstLaunchDate;
                    // The launch dates and times are read as primitive longs with no NULL check.
                    _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
                    final long _tmpLastLaunchDate;
                    _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
                    final String _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    }
                    final long _tmpTimeSpent;
                    _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
                    final long _tmpRoundedTimeSpent;
                    _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
                    _item_1 = new TitleStatusEntity(_tmpTitleId, _tmpFirstLaunchDate, _tmpLastLaunchDate, _tmpStatus, _tmpTimeSpent, _tmpRoundedTimeSpent);
                    // put overwrites, so if several rows share a title_id, the last one read is
                    // kept.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
