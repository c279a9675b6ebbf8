/*
 * Backs the app's Room database with SQLite. It lazily builds one data-access object per
 * interface, empties every table on request, and gives Room the steps to create, drop, open and
 * check a schema of thirty tables. Each getter stores its object in a volatile field and uses
 * double-checked locking on this instance, so all getters share one monitor. createOpenHelper
 * wires a RoomOpenHelper delegate whose onOpen turns on foreign keys and attaches the tracker from
 * createInvalidationTracker before any user callback runs. The table names are repeated in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and the tracker, so those lists
 * must change together.
 */
package com.hl.ecosystem.data.persistent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.home.data.AssignedTrainingDao;
import app.home.data.AssignedTrainingDaoImpl;
import app.home.data.HomeBadgeDao;
import app.home.data.HomeBadgeDaoImpl;
import app.home.data.HomeSectionDao;
import app.home.data.HomeSectionDaoImpl;
import app.home.data.JourneyConverters;
import app.home.data.JourneyDao;
import app.home.data.JourneyDaoImpl;
import app.home.data.RecommendedDao;
import app.home.data.RecommendedDao2;
import app.home.data.ScrollerDao;
import app.home.data.ScrollerDaoImpl;

import app.persistence.CertificateDao;
import app.persistence.CertificateDaoImpl;
import persistence.ConverterProvider;
import app.persistence.ConverterProviderImpl;
import app.persistence.LikeDao;
import app.persistence.LikeDaoImpl;
import app.persistence.NotificationDao;
import app.persistence.NotificationDaoImpl;
import app.persistence.PlaylistDao;
import app.persistence.PlaylistDao2;
import app.persistence.PlaylistDaoImpl;
import app.persistence.PlaylistDaoImpl2;
import app.persistence.SearchSuggestionDao;
import app.persistence.SearchSuggestionDaoImpl;
import app.persistence.StatusCallback;
import app.persistence.TitleStatusDao;
import app.persistence.TitleStatusDaoImpl;
import app.persistence.TrainerDaoImpl;

import app.award.AwardBadgeDao;
import app.award.AwardBadgesCallback;
import app.award.AwardCertificateDao;
import app.award.AwardCertificateRepository;
import app.award.AwardDao;
import app.award.AwardsView;

import app.badges.BadgeRepository;
import badges.BadgeRepositoryImpl;

import app.folder.FolderCallback;
import app.folder.FolderDao;
import app.folder.FolderDaoImpl;
import app.folder.ParentFolderDaoImpl;
import app.folder.TitleDao;
import app.folder.TitleDaoImpl;

import app.data2.EventDaoImpl;
import app.data2.EventDataSource;
import app.data2.EventTitleDaoImpl;
import app.data2.ParticipantsRepository;

import faq.model.FaqDao;
import faq.FaqDaoImpl;

import events.notification.EventNotificationStore;
import notification.EventNotificationStoreImpl;

import participants.ParticipantDao;
import participants.ParticipantDaoImpl;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The concrete database class. Its fields are filled lazily by the getters, and its schema methods
 * are called by Room's base class through the open helper it returns. The annotation silences
 * unchecked-cast and deprecated-API warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Holds the FolderCallback that getFolderCallback builds as ParentFolderDaoImpl, or null before
  // the first call. It is volatile so that the unlocked first read in the getter sees either null
  // or a fully constructed object, never one that is only half built.
  private volatile FolderCallback folderDao;

  // Holds the FolderDao that getFolderDao builds as FolderDaoImpl, or null before the first call.
  private volatile FolderDao playlistDao;

  // Holds the TitleDao that getTitleDao builds as TitleDaoImpl, or null before the first call.
  private volatile TitleDao titleStatusDao;

  // Holds the PlaylistDao that getPlaylistDao builds as PlaylistDaoImpl, or null before the first
  // call.
  private volatile PlaylistDao sessionDao;

  // Holds the PlaylistDao2 that getPlaylistDao2 builds as PlaylistDaoImpl2, or null before the
  // first call.
  private volatile PlaylistDao2 eventOwnerDao;

  // Holds the LikeDao that getLikeDao builds as LikeDaoImpl, or null before the first call.
  private volatile LikeDao likeDao;

  // Holds the TitleStatusDao that getTitleStatusDao builds as TitleStatusDaoImpl, or null before
  // the first call.
  private volatile TitleStatusDao participantDao;

  // Holds the EventDataSource that getEventDataSource builds as EventDaoImpl, or null before the
  // first call.
  private volatile EventDataSource parentFolderDao;

  // Holds the JourneyDao that getJourneyDao builds as JourneyDaoImpl, or null before the first
  // call.
  private volatile JourneyDao recommendedDao;

  // Holds the RecommendedDao that getRecommendedDao builds as RecommendedDao2. It is a different
  // field from homeSectionsDao, which holds the HomeSectionDao.
  private volatile RecommendedDao homeSectionDao;

  // Holds the FaqDao that getFaqQuestionDao builds. getFaqDao never reads this field; it has its
  // own.
  private volatile FaqDao faqDao;

  // Holds the CertificateDao that getCertificateDao builds as CertificateDaoImpl, or null before
  // the first call.
  private volatile CertificateDao suggestionDao;

  // Holds the NotificationDao that getNotificationDao builds as NotificationDaoImpl, or null
  // before the first call.
  private volatile NotificationDao trainerDao;

  // Holds the BadgeRepository that getBadgeRepository builds as BadgeRepositoryImpl, or null
  // before the first call.
  private volatile BadgeRepository awardDao;

  // Holds the AwardsView that getAwardsView builds as AwardDao, or null before the first call.
  private volatile AwardsView homeScreenDao;

  // Holds the AwardBadgesCallback that getAwardBadgesCallback builds as AwardBadgeDao, or null
  // before the first call.
  private volatile AwardBadgesCallback downloadDao;

  // Holds the AwardCertificateRepository that getAwardCertificateRepository builds as
  // AwardCertificateDao, or null before the first call.
  private volatile AwardCertificateRepository catalogDao;

  // Holds the StatusCallback that getStatusCallback builds as TrainerDaoImpl, or null before the
  // first call.
  private volatile StatusCallback searchDao;

  // Holds the ParticipantDao that getParticipantDao builds as ParticipantDaoImpl, or null before
  // the first call.
  private volatile ParticipantDao helpDao;

  // Holds the EventNotificationStore that getEventNotificationStore builds as
  // EventNotificationStoreImpl, or null before the first call.
  private volatile EventNotificationStore eventDao;

  // Holds the AssignedTrainingDao that getAssignedTrainingDao builds as AssignedTrainingDaoImpl,
  // or null before the first call.
  private volatile AssignedTrainingDao assignedTrainingDao;

  // Holds the ScrollerDao that getScrollerDao builds as ScrollerDaoImpl, or null before the first
  // call.
  private volatile ScrollerDao scrollerDao;

  // Holds the HomeBadgeDao that getHomeBadgeDao builds as HomeBadgeDaoImpl, or null before the
  // first call.
  private volatile HomeBadgeDao homeBadgeDao;

  // Holds the HomeSectionDao that getHomeSectionDao builds as HomeSectionDaoImpl. It is distinct
  // from homeSectionDao, which holds the RecommendedDao.
  private volatile HomeSectionDao homeSectionsDao;

  // Holds the ParticipantsRepository that getParticipantsRepository builds as EventTitleDaoImpl,
  // or null before the first call.
  private volatile ParticipantsRepository participantsRepository;

  // Holds the FaqDao that getFaqDao builds, kept apart from the field that getFaqQuestionDao
  // fills.
  private volatile FaqDao faqDaoInstance;

  // Holds the SearchSuggestionDao that getSearchSuggestionDao builds, or null before the first
  // call.
  private volatile SearchSuggestionDao searchSuggestionDao;

  // Returns the AssignedTrainingDao, creating AssignedTrainingDaoImpl on the first call and the
  // cached object on every later one. Every getter below follows the same double-checked pattern:
  // an unlocked read, then a locked re-check and creation.
  @Override
  public AssignedTrainingDao getAssignedTrainingDao() {
    // Fast path: once the field is set, callers return without taking the lock, so steady-state
    // calls cost one volatile read.
    if (assignedTrainingDao != null) {
      return assignedTrainingDao;
    } else {
      // Every getter locks on this same instance. The first call to one getter can therefore wait
      // while another getter's first construction runs, but no call waits once its own field is
      // set.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // object while this one waited. Without this check, two instances could be built and one
        // caller would keep a copy that the field no longer holds.
        if(assignedTrainingDao == null) {
          // The implementation receives this database, so its queries run through this instance
          // and its transactions, not through a separate connection.
          assignedTrainingDao = new AssignedTrainingDaoImpl(this);
        }
        return assignedTrainingDao;
      }
    }
  }

  // Returns the AwardBadgesCallback, built once as AwardBadgeDao and cached in downloadDao.
  // getRequiredTypeConverters lists AwardBadgeDao's converters under the same AwardBadgesCallback
  // key.
  @Override
  public AwardBadgesCallback getAwardBadgesCallback() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new AwardBadgeDao(this);
        }
        return downloadDao;
      }
    }
  }

  // Returns the AwardCertificateRepository, built once as AwardCertificateDao and cached in
  // catalogDao. Later calls hand back the same object without locking.
  @Override
  public AwardCertificateRepository getAwardCertificateRepository() {
    if (catalogDao != null) {
      return catalogDao;
    } else {
      synchronized(this) {
        if(catalogDao == null) {
          catalogDao = new AwardCertificateDao(this);
        }
        return catalogDao;
      }
    }
  }

  // Returns the AwardsView, built once as AwardDao and cached in homeScreenDao. The converter map
  // keys AwardDao's converters by AwardsView, matching this getter's return type.
  @Override
  public AwardsView getAwardsView() {
    if (homeScreenDao != null) {
      return homeScreenDao;
    } else {
      synchronized(this) {
        if(homeScreenDao == null) {
          homeScreenDao = new AwardDao(this);
        }
        return homeScreenDao;
      }
    }
  }

  // Returns the BadgeRepository, built once as BadgeRepositoryImpl and cached in awardDao. A
  // concurrent first call blocks on this instance until construction ends, then returns the same
  // object.
  @Override
  public BadgeRepository getBadgeRepository() {
    if (awardDao != null) {
      return awardDao;
    } else {
      synchronized(this) {
        if(awardDao == null) {
          awardDao = new BadgeRepositoryImpl(this);
        }
        return awardDao;
      }
    }
  }

  // Returns the CertificateDao, built once as CertificateDaoImpl and cached in suggestionDao.
  // Later calls return the same object.
  @Override
  public CertificateDao getCertificateDao() {
    if (suggestionDao != null) {
      return suggestionDao;
    } else {
      synchronized(this) {
        if(suggestionDao == null) {
          suggestionDao = new CertificateDaoImpl(this);
        }
        return suggestionDao;
      }
    }
  }

  // Returns the EventDataSource, built once as EventDaoImpl and cached in parentFolderDao. Later
  // calls return the same object.
  @Override
  public EventDataSource getEventDataSource() {
    if (parentFolderDao != null) {
      return parentFolderDao;
    } else {
      synchronized(this) {
        if(parentFolderDao == null) {
          parentFolderDao = new EventDaoImpl(this);
        }
        return parentFolderDao;
      }
    }
  }

  // Returns the EventNotificationStore, built once as EventNotificationStoreImpl and cached in
  // eventDao. Later calls return the same object.
  @Override
  public EventNotificationStore getEventNotificationStore() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventNotificationStoreImpl(this);
        }
        return eventDao;
      }
    }
  }

  // Returns the ParticipantsRepository, built once as EventTitleDaoImpl and cached in
  // participantsRepository. The converter map also pairs ParticipantsRepository with
  // EventTitleDaoImpl.
  @Override
  public ParticipantsRepository getParticipantsRepository() {
    if (participantsRepository != null) {
      return participantsRepository;
    } else {
      synchronized(this) {
        if(participantsRepository == null) {
          participantsRepository = new EventTitleDaoImpl(this);
        }
        return participantsRepository;
      }
    }
  }

  // Returns the FaqDao, built as FaqDaoImpl and cached in faqDaoInstance. This is separate from
  // the FaqDao cached in faqDao.
  @Override
  public FaqDao getFaqDao() {
    if (faqDaoInstance != null) {
      return faqDaoInstance;
    } else {
      synchronized(this) {
        if(faqDaoInstance == null) {
          faqDaoInstance = new FaqDaoImpl(this);
        }
        return faqDaoInstance;
      }
    }
  }

  // Returns the FolderDao, built once as FolderDaoImpl and cached in playlistDao. Later calls
  // return the same object.
  @Override
  public FolderDao getFolderDao() {
    if (playlistDao != null) {
      return playlistDao;
    } else {
      synchronized(this) {
        if(playlistDao == null) {
          playlistDao = new FolderDaoImpl(this);
        }
        return playlistDao;
      }
    }
  }

  // Returns the HomeBadgeDao, built once as HomeBadgeDaoImpl and cached in homeBadgeDao. Later
  // calls return the same object.
  @Override
  public HomeBadgeDao getHomeBadgeDao() {
    if (homeBadgeDao != null) {
      return homeBadgeDao;
    } else {
      synchronized(this) {
        if(homeBadgeDao == null) {
          homeBadgeDao = new HomeBadgeDaoImpl(this);
        }
        return homeBadgeDao;
      }
    }
  }

  // Returns the HomeSectionDao, built once as HomeSectionDaoImpl. It reads and writes
  // homeSectionsDao, not the similar homeSectionDao, so the two caches do not collide.
  @Override
  public HomeSectionDao getHomeSectionDao() {
    if (homeSectionsDao != null) {
      return homeSectionsDao;
    } else {
      synchronized(this) {
        if(homeSectionsDao == null) {
          homeSectionsDao = new HomeSectionDaoImpl(this);
        }
        return homeSectionsDao;
      }
    }
  }

  // Returns the JourneyDao, built once as JourneyDaoImpl and cached in recommendedDao. Later calls
  // return the same object.
  @Override
  public JourneyDao getJourneyDao() {
    if (recommendedDao != null) {
      return recommendedDao;
    } else {
      synchronized(this) {
        if(recommendedDao == null) {
          recommendedDao = new JourneyDaoImpl(this);
        }
        return recommendedDao;
      }
    }
  }

  // Returns the LikeDao, built once as LikeDaoImpl and cached in likeDao. Later calls return the
  // same object.
  @Override
  public LikeDao getLikeDao() {
    if (likeDao != null) {
      return likeDao;
    } else {
      synchronized(this) {
        if(likeDao == null) {
          likeDao = new LikeDaoImpl(this);
        }
        return likeDao;
      }
    }
  }

  // Returns the NotificationDao, built once as NotificationDaoImpl and cached in trainerDao. Later
  // calls return the same object.
  @Override
  public NotificationDao getNotificationDao() {
    if (trainerDao != null) {
      return trainerDao;
    } else {
      synchronized(this) {
        if(trainerDao == null) {
          trainerDao = new NotificationDaoImpl(this);
        }
        return trainerDao;
      }
    }
  }

  // Returns the FolderCallback, built once as ParentFolderDaoImpl and cached in folderDao. The
  // converter map pairs FolderCallback with ParentFolderDaoImpl in the same way.
  @Override
  public FolderCallback getFolderCallback() {
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new ParentFolderDaoImpl(this);
        }
        return folderDao;
      }
    }
  }

  // Returns the ParticipantDao, built once as ParticipantDaoImpl and cached in helpDao. Later
  // calls return the same object.
  @Override
  public ParticipantDao getParticipantDao() {
    if (helpDao != null) {
      return helpDao;
    } else {
      synchronized(this) {
        if(helpDao == null) {
          helpDao = new ParticipantDaoImpl(this);
        }
        return helpDao;
      }
    }
  }

  // Returns the PlaylistDao, built once as PlaylistDaoImpl and cached in sessionDao. Later calls
  // return the same object.
  @Override
  public PlaylistDao getPlaylistDao() {
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new PlaylistDaoImpl(this);
        }
        return sessionDao;
      }
    }
  }

  // Returns the PlaylistDao2, built once as PlaylistDaoImpl2 and cached in eventOwnerDao. It is a
  // separate object from the one getPlaylistDao returns.
  @Override
  public PlaylistDao2 getPlaylistDao2() {
    if (eventOwnerDao != null) {
      return eventOwnerDao;
    } else {
      synchronized(this) {
        if(eventOwnerDao == null) {
          eventOwnerDao = new PlaylistDaoImpl2(this);
        }
        return eventOwnerDao;
      }
    }
  }

  // Returns the RecommendedDao, whose implementation class is RecommendedDao2. It is built once
  // and cached in homeSectionDao.
  @Override
  public RecommendedDao getRecommendedDao() {
    if (homeSectionDao != null) {
      return homeSectionDao;
    } else {
      synchronized(this) {
        if(homeSectionDao == null) {
          homeSectionDao = new RecommendedDao2(this);
        }
        return homeSectionDao;
      }
    }
  }

  // Returns the ScrollerDao, built once as ScrollerDaoImpl and cached in scrollerDao. Later calls
  // return the same object.
  @Override
  public ScrollerDao getScrollerDao() {
    if (scrollerDao != null) {
      return scrollerDao;
    } else {
      synchronized(this) {
        if(scrollerDao == null) {
          scrollerDao = new ScrollerDaoImpl(this);
        }
        return scrollerDao;
      }
    }
  }

  // Returns the FaqQuestionDao, built as FaqDaoImpl and cached in faqDao.
  @Override
  public FaqDao getFaqQuestionDao() {
    if (faqDao != null) {
      return faqDao;
    } else {
      synchronized(this) {
        if(faqDao == null) {
          faqDao = new FaqDaoImpl(this);
        }
        return faqDao;
      }
    }
  }

  // Returns the SearchSuggestionDao, built as SearchSuggestionDaoImpl and cached in
  // searchSuggestionDao.
  @Override
  public SearchSuggestionDao getSearchSuggestionDao() {
    if (searchSuggestionDao != null) {
      return searchSuggestionDao;
    } else {
      synchronized(this) {
        if(searchSuggestionDao == null) {
          searchSuggestionDao = new SearchSuggestionDaoImpl(this);
        }
        return searchSuggestionDao;
      }
    }
  }

  // Returns the TitleDao, built once as TitleDaoImpl and cached in titleStatusDao. It is a
  // separate object from the TitleStatusDao that getTitleStatusDao returns.
  @Override
  public TitleDao getTitleDao() {
    if (titleStatusDao != null) {
      return titleStatusDao;
    } else {
      synchronized(this) {
        if(titleStatusDao == null) {
          titleStatusDao = new TitleDaoImpl(this);
        }
        return titleStatusDao;
      }
    }
  }

  // Returns the TitleStatusDao, built once as TitleStatusDaoImpl and cached in participantDao.
  // Later calls return the same object.
  @Override
  public TitleStatusDao getTitleStatusDao() {
    if (participantDao != null) {
      return participantDao;
    } else {
      synchronized(this) {
        if(participantDao == null) {
          participantDao = new TitleStatusDaoImpl(this);
        }
        return participantDao;
      }
    }
  }

  // Deletes every row of every table in one transaction, with foreign key checks deferred to the
  // commit, then checkpoints the WAL and vacuums the file outside the transaction.
  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread, unless main-thread queries were
    // allowed when the database was built. A full wipe plus VACUUM can take long enough to freeze
    // the UI.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs the open helper's create,
    // migrate and open steps before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods rather than _db directly, so Room's
      // invalidation tracker is kept in step and can report the cleared tables to observers when
      // the transaction ends.
      super.beginTransaction();
      // With foreign keys deferred, the check runs at commit instead of after each DELETE. That
      // lets the loop empty award_badge and awards in any order; by commit both are empty, so the
      // check passes.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // This list must name the same thirty tables that createAllTables makes. A table left out
      // keeps its rows after a clear. A name that matches no table makes the DELETE throw, and the
      // whole transaction rolls back.
      for (String _table : new String[] {"downloads","folders","parent_folder","titles","playlists","playlist_titles","like","title_status","events","journeys","recommended","search_suggestion","certificates","notification","badge","award_badge","awards","award_certificate","trainers","participants","eventsnotification","myTrainers","event_titles","event_owners","faqTable","assignedTraining","scrollers","scrollerTitles","homeSections","homeBadges"}) {
        // Names are quoted in backticks because some are SQL keywords, such as like. DELETE does
        // not reset AUTOINCREMENT counters, so faqTable ids keep rising after a clear.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Marks the work for commit. If any DELETE threw before this line, endTransaction rolls
      // every table back to its state before the call.
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally so that the connection is never left inside an open
      // transaction, whether the deletes succeeded or failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If the caller had its own outer transaction
      // open, this check skips the VACUUM, so the call does not fail after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that tells observers which tables changed. It is created once per database,
  // and internalInitInvalidationTracker in onOpen attaches it to the open connection.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The map is empty because no table here is an FTS table with shadow content tables that the
    // tracker would have to follow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The map is empty because the schema declares no views whose underlying tables would need to
    // be tracked.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Each table named here can raise change notices. A table created in createAllTables but
    // missing from this list would change without observers ever being told. Its order does not
    // need to match the other lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloads","folders","parent_folder","titles","playlists","playlist_titles","like","title_status","events","journeys","recommended","search_suggestion","certificates","notification","badge","awards","award_badge","award_certificate","trainers","participants","eventsnotification","myTrainers","event_titles","event_owners","faqTable","assignedTraining","scrollers","scrollerTitles","homeSections","homeBadges");
  }

  // Returns the StatusCallback, built once as TrainerDaoImpl and cached in searchDao. The
  // converter map pairs StatusCallback with TrainerDaoImpl's converters.
  @Override
  public StatusCallback getStatusCallback() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new TrainerDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  // Builds the SQLite open helper that Room uses for every connection. It wraps a RoomOpenHelper
  // whose delegate holds the schema steps and passes it to the factory from the builder
  // configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built with schema version 37. RoomOpenHelper compares that with the version
    // stored in the file and runs migrations or a rebuild when they differ. The two strings given
    // after the delegate are the schema hashes; the first must equal the one that createAllTables
    // writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(37) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE here must agree, column for column, with the TableInfo built in
        // onValidateSchema: name, type, NOT NULL and key position. Any difference makes validation
        // fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`uid` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `type` TEXT, `duration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`folderId` TEXT NOT NULL, `imageSetId` TEXT, `name` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `pos` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parent_folder` (`parentId` TEXT NOT NULL, `childId` TEXT NOT NULL, `pos` INTEGER, `prerequisites` TEXT, PRIMARY KEY(`parentId`, `childId`))");
        // titles carries title_id, firstLaunchDate, lastLaunchDate, status, timeSpent and
        // roundedTimeSpent as nullable columns. The same names are NOT NULL in title_status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `titles` (`titleId` TEXT NOT NULL, `assignmentLevel` TEXT, `contentId` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `dueDate` INTEGER, `imageSetId` TEXT, `title` TEXT, `canDownload` INTEGER NOT NULL, `canStream` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `initialScormMap` TEXT, `resource` TEXT, `stream` TEXT, `downloaded` INTEGER NOT NULL, `launchUrl` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `modifiedTitle` TEXT, `isLocked` INTEGER NOT NULL, `position` INTEGER NOT NULL, `ugs` INTEGER NOT NULL, `hleContentType` INTEGER NOT NULL, `hleContentContributorName` TEXT, `title_id` TEXT, `firstLaunchDate` INTEGER, `lastLaunchDate` INTEGER, `status` TEXT, `timeSpent` INTEGER, `roundedTimeSpent` INTEGER, PRIMARY KEY(`titleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`playlistId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT, `contentContributorName` TEXT, PRIMARY KEY(`playlistId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_titles` (`playlistId` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `titleId`))");
        // The table name is quoted because like is an SQL keyword. Without the backticks the
        // statement would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `like` (`titleId` TEXT NOT NULL, `count` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`titleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `title_status` (`title_id` TEXT NOT NULL, `firstLaunchDate` INTEGER NOT NULL, `lastLaunchDate` INTEGER NOT NULL, `status` TEXT, `timeSpent` INTEGER NOT NULL, `roundedTimeSpent` INTEGER NOT NULL, PRIMARY KEY(`title_id`))");
        // The key is the pair (id, isHomeItem). For example, id 5 can be stored twice, once with
        // isHomeItem 0 and once with 1, but not twice with the same flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `startDate` TEXT, `endDate` TEXT, `location` TEXT, `locationurl` TEXT, `url` TEXT, `isHomeItem` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `dateCreated` TEXT, `dateModified` TEXT, `imageFileName` TEXT, `locale` TEXT, `contributorfirstname` TEXT, `contributorlastname` TEXT, PRIMARY KEY(`id`, `isHomeItem`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `journeys` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommended` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestion` (`searchSuggestion` TEXT NOT NULL, `suggestionDate` INTEGER NOT NULL, PRIMARY KEY(`searchSuggestion`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificates` (`id` TEXT NOT NULL, `name` TEXT, `dateCreated` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `requesttype` TEXT, `requestparameter` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `badge` (`id` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`id`, `titleId`))");
        // awards holds certificate_id, certificate_name and certificate_disableCertificate as
        // plain NOT NULL columns of the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `awards` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `prerequisiteAwardId` INTEGER NOT NULL, `certificate_id` INTEGER NOT NULL, `certificate_name` TEXT NOT NULL, `certificate_disableCertificate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each award_badge row must point at an existing awards id. Because onOpen turns foreign
        // keys on, deleting award 3 also deletes every award_badge row whose awardId is 3.
        // Updating an awards id does not cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `award_badge` (`id` INTEGER NOT NULL, `awardId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `type` TEXT NOT NULL, `active` INTEGER NOT NULL, `tagid` TEXT, PRIMARY KEY(`id`, `awardId`), FOREIGN KEY(`awardId`) REFERENCES `awards`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `award_certificate` (`awardId` INTEGER NOT NULL, `description` TEXT, `html` TEXT, `imageFilename` TEXT, `name` TEXT, `version` TEXT, PRIMARY KEY(`awardId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trainers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `message` TEXT NOT NULL, `requestparameter` TEXT NOT NULL, `requesttype` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `participants` (`userId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `profileImageName` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`userId`, `eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eventsnotification` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myTrainers` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key lists titleId before eventId even though eventId is the first column.
        // onValidateSchema mirrors that with key positions 1 for titleId and 2 for eventId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_titles` (`eventId` INTEGER NOT NULL, `titleId` TEXT NOT NULL, PRIMARY KEY(`titleId`, `eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_owners` (`eventId` INTEGER NOT NULL, `contributorfirstname` TEXT, `contributorlastname` TEXT, PRIMARY KEY(`eventId`))");
        // AUTOINCREMENT makes SQLite hand out a faqId larger than any used before, even after
        // deletes. If the largest id ever used was 12, the next insert gets 13, even after
        // clearAllTables has emptied the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `faqTable` (`question` TEXT NOT NULL, `answer` TEXT NOT NULL, `topicTitle` TEXT NOT NULL, `faqId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assignedTraining` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scrollers` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows are keyed by the pair (titleId, scrollerIs), so one title can appear in several
        // scrollers but only once in each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scrollerTitles` (`titleId` TEXT NOT NULL, `position` INTEGER NOT NULL, `scrollerIs` TEXT NOT NULL, PRIMARY KEY(`titleId`, `scrollerIs`))");
        // order is an SQL keyword and must stay quoted. It is also the sole key, so two sections
        // cannot share an order value, while type values may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeSections` (`type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`order`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeBadges` (`id` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`id`, `titleId`))");
        // room_master_table is not one of the thirty tables. It is kept out of clearAllTables,
        // dropAllTables and the tracker, so the stored hash survives a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row holding the identity hash,
        // however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62e824f50bb18086bc3dd602d017b939')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `folders`");
        _db.execSQL("DROP TABLE IF EXISTS `parent_folder`");
        _db.execSQL("DROP TABLE IF EXISTS `titles`");
        _db.execSQL("DROP TABLE IF EXISTS `playlists`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist_titles`");
        _db.execSQL("DROP TABLE IF EXISTS `like`");
        _db.execSQL("DROP TABLE IF EXISTS `title_status`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `journeys`");
        _db.execSQL("DROP TABLE IF EXISTS `recommended`");
        _db.execSQL("DROP TABLE IF EXISTS `search_suggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `certificates`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `badge`");
        _db.execSQL("DROP TABLE IF EXISTS `awards`");
        _db.execSQL("DROP TABLE IF EXISTS `award_badge`");
        _db.execSQL("DROP TABLE IF EXISTS `award_certificate`");
        _db.execSQL("DROP TABLE IF EXISTS `trainers`");
        _db.execSQL("DROP TABLE IF EXISTS `participants`");
        _db.execSQL("DROP TABLE IF EXISTS `eventsnotification`");
        _db.execSQL("DROP TABLE IF EXISTS `myTrainers`");
        _db.execSQL("DROP TABLE IF EXISTS `event_titles`");
        _db.execSQL("DROP TABLE IF EXISTS `event_owners`");
        _db.execSQL("DROP TABLE IF EXISTS `faqTable`");
        _db.execSQL("DROP TABLE IF EXISTS `assignedTraining`");
        _db.execSQL("DROP TABLE IF EXISTS `scrollers`");
        _db.execSQL("DROP TABLE IF EXISTS `scrollerTitles`");
        _db.execSQL("DROP TABLE IF EXISTS `homeSections`");
        _db.execSQL("DROP TABLE IF EXISTS `homeBadges`");
        // mCallbacks is null when no callback was added on the builder, so the loop is guarded.
        // The index loop walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker and the callbacks run, because both may
        // issue statements through the database object.
        mDatabase = _db;
        // SQLite starts each connection with foreign keys off, so this must run on every open.
        // Without it the ON DELETE CASCADE from awards to award_badge would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Attaches the tracker from createInvalidationTracker to this connection before any
        // callback runs, so changes made by callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, when the schema is valid, foreign keys are on and tracking is
        // active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs preparing before migrations run, so this hook is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS sync triggers from
      // the file; the tracker's shadow-table map is empty, so no table here depends on them.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial size equals the column count. Each Column gives the name, type
        // affinity, NOT NULL flag, position in the primary key (0 when the column is not part of
        // it), default value (none here) and its source.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloads.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected here. If the file gained an index on downloads,
        // the sets would differ and validation would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        // Reads the live table's columns, keys and indices from the file. A missing table reads
        // back with no columns, so the comparison below fails instead of throwing.
        final TableInfo _existingDownloads = TableInfo.read(_db, "downloads");
        // equals compares columns, foreign keys and indices. Validation stops at the first
        // mismatch, so the order of these blocks only decides which broken table is reported.
        if (!_infoDownloads.equals(_existingDownloads)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions, so the exact differing column shows up in the error.
          return new RoomOpenHelper.ValidationResult(false, "downloads(com.hl.ecosystem.data.persistent.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        final HashMap<String, TableInfo.Column> _columnsFolders = new HashMap<String, TableInfo.Column>(6);
        _columnsFolders.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("imageSetId", new TableInfo.Column("imageSetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolders = new TableInfo("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders);
        final TableInfo _existingFolders = TableInfo.read(_db, "folders");
        if (!_infoFolders.equals(_existingFolders)) {
          return new RoomOpenHelper.ValidationResult(false, "folders(com.hl.ecosystem.data.persistent.catalog.entity.FolderEntity).\n"
                  + " Expected:\n" + _infoFolders + "\n"
                  + " Found:\n" + _existingFolders);
        }
        final HashMap<String, TableInfo.Column> _columnsParentFolder = new HashMap<String, TableInfo.Column>(4);
        _columnsParentFolder.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentFolder.put("childId", new TableInfo.Column("childId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentFolder.put("pos", new TableInfo.Column("pos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentFolder.put("prerequisites", new TableInfo.Column("prerequisites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParentFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParentFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParentFolder = new TableInfo("parent_folder", _columnsParentFolder, _foreignKeysParentFolder, _indicesParentFolder);
        final TableInfo _existingParentFolder = TableInfo.read(_db, "parent_folder");
        if (!_infoParentFolder.equals(_existingParentFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "parent_folder(com.hl.ecosystem.data.persistent.catalog.entity.ParentFolderEntity).\n"
                  + " Expected:\n" + _infoParentFolder + "\n"
                  + " Found:\n" + _existingParentFolder);
        }
        // Thirty columns, sized exactly. Only titleId is part of the key (position 1). The launch
        // and time columns shared with title_status are expected nullable here.
        final HashMap<String, TableInfo.Column> _columnsTitles = new HashMap<String, TableInfo.Column>(30);
        _columnsTitles.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("assignmentLevel", new TableInfo.Column("assignmentLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("imageSetId", new TableInfo.Column("imageSetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("canDownload", new TableInfo.Column("canDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("canStream", new TableInfo.Column("canStream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("initialScormMap", new TableInfo.Column("initialScormMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("stream", new TableInfo.Column("stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("launchUrl", new TableInfo.Column("launchUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("modifiedTitle", new TableInfo.Column("modifiedTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("ugs", new TableInfo.Column("ugs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("hleContentType", new TableInfo.Column("hleContentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("hleContentContributorName", new TableInfo.Column("hleContentContributorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("title_id", new TableInfo.Column("title_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("firstLaunchDate", new TableInfo.Column("firstLaunchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("lastLaunchDate", new TableInfo.Column("lastLaunchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("timeSpent", new TableInfo.Column("timeSpent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitles.put("roundedTimeSpent", new TableInfo.Column("roundedTimeSpent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitles = new TableInfo("titles", _columnsTitles, _foreignKeysTitles, _indicesTitles);
        final TableInfo _existingTitles = TableInfo.read(_db, "titles");
        if (!_infoTitles.equals(_existingTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "titles(com.hl.ecosystem.data.persistent.catalog.entity.TitleEntity).\n"
                  + " Expected:\n" + _infoTitles + "\n"
                  + " Found:\n" + _existingTitles);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaylists.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("contentContributorName", new TableInfo.Column("contentContributorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final TableInfo _existingPlaylists = TableInfo.read(_db, "playlists");
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(com.hl.ecosystem.data.persistent.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistTitles = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaylistTitles.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistTitles.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistTitles.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistTitles.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistTitles = new TableInfo("playlist_titles", _columnsPlaylistTitles, _foreignKeysPlaylistTitles, _indicesPlaylistTitles);
        final TableInfo _existingPlaylistTitles = TableInfo.read(_db, "playlist_titles");
        if (!_infoPlaylistTitles.equals(_existingPlaylistTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist_titles(com.hl.ecosystem.data.persistent.PlaylistTitlesEntity).\n"
                  + " Expected:\n" + _infoPlaylistTitles + "\n"
                  + " Found:\n" + _existingPlaylistTitles);
        }
        final HashMap<String, TableInfo.Column> _columnsLike = new HashMap<String, TableInfo.Column>(3);
        _columnsLike.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLike.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLike.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLike = new TableInfo("like", _columnsLike, _foreignKeysLike, _indicesLike);
        final TableInfo _existingLike = TableInfo.read(_db, "like");
        if (!_infoLike.equals(_existingLike)) {
          return new RoomOpenHelper.ValidationResult(false, "like(com.hl.ecosystem.data.persistent.LikeEntity).\n"
                  + " Expected:\n" + _infoLike + "\n"
                  + " Found:\n" + _existingLike);
        }
        // Unlike titles, these columns are expected NOT NULL. Loosening one in the CREATE without
        // changing its flag here fails validation on a difference in the NOT NULL flag alone.
        final HashMap<String, TableInfo.Column> _columnsTitleStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsTitleStatus.put("title_id", new TableInfo.Column("title_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("firstLaunchDate", new TableInfo.Column("firstLaunchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("lastLaunchDate", new TableInfo.Column("lastLaunchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("timeSpent", new TableInfo.Column("timeSpent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("roundedTimeSpent", new TableInfo.Column("roundedTimeSpent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitleStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitleStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitleStatus = new TableInfo("title_status", _columnsTitleStatus, _foreignKeysTitleStatus, _indicesTitleStatus);
        final TableInfo _existingTitleStatus = TableInfo.read(_db, "title_status");
        if (!_infoTitleStatus.equals(_existingTitleStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "title_status(com.hl.ecosystem.data.persistent.TitleStatusEntity).\n"
                  + " Expected:\n" + _infoTitleStatus + "\n"
                  + " Found:\n" + _existingTitleStatus);
        }
        // Nineteen columns. Only id (position 1) and isHomeItem (position 2) are marked as key
        // columns, matching PRIMARY KEY(id, isHomeItem) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(19);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("locationurl", new TableInfo.Column("locationurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isHomeItem", new TableInfo.Column("isHomeItem", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("imageFileName", new TableInfo.Column("imageFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("contributorfirstname", new TableInfo.Column("contributorfirstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("contributorlastname", new TableInfo.Column("contributorlastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.hl.ecosystem.data.persistent.events.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsJourneys = new HashMap<String, TableInfo.Column>(2);
        _columnsJourneys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneys.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourneys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourneys = new TableInfo("journeys", _columnsJourneys, _foreignKeysJourneys, _indicesJourneys);
        final TableInfo _existingJourneys = TableInfo.read(_db, "journeys");
        if (!_infoJourneys.equals(_existingJourneys)) {
          return new RoomOpenHelper.ValidationResult(false, "journeys(com.hl.ecosystem.data.persistent.homescreen.JourneyEntity).\n"
                  + " Expected:\n" + _infoJourneys + "\n"
                  + " Found:\n" + _existingJourneys);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommended = new HashMap<String, TableInfo.Column>(2);
        _columnsRecommended.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommended.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommended = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommended = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommended = new TableInfo("recommended", _columnsRecommended, _foreignKeysRecommended, _indicesRecommended);
        final TableInfo _existingRecommended = TableInfo.read(_db, "recommended");
        if (!_infoRecommended.equals(_existingRecommended)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended(com.hl.ecosystem.data.persistent.homescreen.RecommendedEntity).\n"
                  + " Expected:\n" + _infoRecommended + "\n"
                  + " Found:\n" + _existingRecommended);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestion = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchSuggestion.put("searchSuggestion", new TableInfo.Column("searchSuggestion", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestion.put("suggestionDate", new TableInfo.Column("suggestionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchSuggestion = new TableInfo("search_suggestion", _columnsSearchSuggestion, _foreignKeysSearchSuggestion, _indicesSearchSuggestion);
        final TableInfo _existingSearchSuggestion = TableInfo.read(_db, "search_suggestion");
        if (!_infoSearchSuggestion.equals(_existingSearchSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "search_suggestion(com.hl.ecosystem.data.persistent.search.SearchSuggestionEntity).\n"
                  + " Expected:\n" + _infoSearchSuggestion + "\n"
                  + " Found:\n" + _existingSearchSuggestion);
        }
        final HashMap<String, TableInfo.Column> _columnsCertificates = new HashMap<String, TableInfo.Column>(3);
        _columnsCertificates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificates.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificates.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificates = new TableInfo("certificates", _columnsCertificates, _foreignKeysCertificates, _indicesCertificates);
        final TableInfo _existingCertificates = TableInfo.read(_db, "certificates");
        if (!_infoCertificates.equals(_existingCertificates)) {
          return new RoomOpenHelper.ValidationResult(false, "certificates(com.hl.ecosystem.data.persistent.CertificateEntity).\n"
                  + " Expected:\n" + _infoCertificates + "\n"
                  + " Found:\n" + _existingCertificates);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("requesttype", new TableInfo.Column("requesttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("requestparameter", new TableInfo.Column("requestparameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.hl.ecosystem.data.persistent.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // badge uses the same two-column key pattern as homeBadges: id at position 1 and titleId
        // at position 2.
        final HashMap<String, TableInfo.Column> _columnsBadge = new HashMap<String, TableInfo.Column>(6);
        _columnsBadge.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("imageFilename", new TableInfo.Column("imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadge = new TableInfo("badge", _columnsBadge, _foreignKeysBadge, _indicesBadge);
        final TableInfo _existingBadge = TableInfo.read(_db, "badge");
        if (!_infoBadge.equals(_existingBadge)) {
          return new RoomOpenHelper.ValidationResult(false, "badge(com.hl.ecosystem.data.persistent.badge.BadgeEntity).\n"
                  + " Expected:\n" + _infoBadge + "\n"
                  + " Found:\n" + _existingBadge);
        }
        // The certificate_* columns are checked like any others. Each is NOT NULL, so a row can
        // only be written with all three present.
        final HashMap<String, TableInfo.Column> _columnsAwards = new HashMap<String, TableInfo.Column>(8);
        _columnsAwards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("prerequisiteAwardId", new TableInfo.Column("prerequisiteAwardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("certificate_id", new TableInfo.Column("certificate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("certificate_name", new TableInfo.Column("certificate_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwards.put("certificate_disableCertificate", new TableInfo.Column("certificate_disableCertificate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAwards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAwards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAwards = new TableInfo("awards", _columnsAwards, _foreignKeysAwards, _indicesAwards);
        final TableInfo _existingAwards = TableInfo.read(_db, "awards");
        if (!_infoAwards.equals(_existingAwards)) {
          return new RoomOpenHelper.ValidationResult(false, "awards(com.hl.ecosystem.data.persistent.award.AwardEntity).\n"
                  + " Expected:\n" + _infoAwards + "\n"
                  + " Found:\n" + _existingAwards);
        }
        // Nine columns, with a two-column key of id and awardId. The foreign key below must also
        // match, or the table fails validation even when all columns agree.
        final HashMap<String, TableInfo.Column> _columnsAwardBadge = new HashMap<String, TableInfo.Column>(9);
        _columnsAwardBadge.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("awardId", new TableInfo.Column("awardId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("imageFilename", new TableInfo.Column("imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardBadge.put("tagid", new TableInfo.Column("tagid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAwardBadge = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are, in order: the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They mirror the FOREIGN KEY clause
        // in createAllTables exactly.
        _foreignKeysAwardBadge.add(new TableInfo.ForeignKey("awards", "CASCADE", "NO ACTION",Arrays.asList("awardId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAwardBadge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAwardBadge = new TableInfo("award_badge", _columnsAwardBadge, _foreignKeysAwardBadge, _indicesAwardBadge);
        final TableInfo _existingAwardBadge = TableInfo.read(_db, "award_badge");
        if (!_infoAwardBadge.equals(_existingAwardBadge)) {
          return new RoomOpenHelper.ValidationResult(false, "award_badge(com.hl.ecosystem.data.persistent.award.AwardBadgeEntity).\n"
                  + " Expected:\n" + _infoAwardBadge + "\n"
                  + " Found:\n" + _existingAwardBadge);
        }
        final HashMap<String, TableInfo.Column> _columnsAwardCertificate = new HashMap<String, TableInfo.Column>(6);
        _columnsAwardCertificate.put("awardId", new TableInfo.Column("awardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardCertificate.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardCertificate.put("html", new TableInfo.Column("html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardCertificate.put("imageFilename", new TableInfo.Column("imageFilename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardCertificate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAwardCertificate.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAwardCertificate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAwardCertificate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAwardCertificate = new TableInfo("award_certificate", _columnsAwardCertificate, _foreignKeysAwardCertificate, _indicesAwardCertificate);
        final TableInfo _existingAwardCertificate = TableInfo.read(_db, "award_certificate");
        if (!_infoAwardCertificate.equals(_existingAwardCertificate)) {
          return new RoomOpenHelper.ValidationResult(false, "award_certificate(com.hl.ecosystem.data.persistent.award.AwardCertificateEntity).\n"
                  + " Expected:\n" + _infoAwardCertificate + "\n"
                  + " Found:\n" + _existingAwardCertificate);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainers = new HashMap<String, TableInfo.Column>(9);
        _columnsTrainers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("requestparameter", new TableInfo.Column("requestparameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("requesttype", new TableInfo.Column("requesttype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainers.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainers = new TableInfo("trainers", _columnsTrainers, _foreignKeysTrainers, _indicesTrainers);
        final TableInfo _existingTrainers = TableInfo.read(_db, "trainers");
        if (!_infoTrainers.equals(_existingTrainers)) {
          return new RoomOpenHelper.ValidationResult(false, "trainers(com.hl.ecosystem.data.persistent.TrainerEntity).\n"
                  + " Expected:\n" + _infoTrainers + "\n"
                  + " Found:\n" + _existingTrainers);
        }
        final HashMap<String, TableInfo.Column> _columnsParticipants = new HashMap<String, TableInfo.Column>(5);
        _columnsParticipants.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("profileImageName", new TableInfo.Column("profileImageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipants.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipants = new TableInfo("participants", _columnsParticipants, _foreignKeysParticipants, _indicesParticipants);
        final TableInfo _existingParticipants = TableInfo.read(_db, "participants");
        if (!_infoParticipants.equals(_existingParticipants)) {
          return new RoomOpenHelper.ValidationResult(false, "participants(com.hl.ecosystem.data.persistent.participant.ParticipantEntity).\n"
                  + " Expected:\n" + _infoParticipants + "\n"
                  + " Found:\n" + _existingParticipants);
        }
        final HashMap<String, TableInfo.Column> _columnsEventsnotification = new HashMap<String, TableInfo.Column>(5);
        _columnsEventsnotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsnotification.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsnotification.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsnotification.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventsnotification.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsnotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventsnotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsnotification = new TableInfo("eventsnotification", _columnsEventsnotification, _foreignKeysEventsnotification, _indicesEventsnotification);
        final TableInfo _existingEventsnotification = TableInfo.read(_db, "eventsnotification");
        if (!_infoEventsnotification.equals(_existingEventsnotification)) {
          return new RoomOpenHelper.ValidationResult(false, "eventsnotification(com.hl.ecosystem.data.persistent.eventsnotification.EventsNotificationEntity).\n"
                  + " Expected:\n" + _infoEventsnotification + "\n"
                  + " Found:\n" + _existingEventsnotification);
        }
        // myTrainers has one TEXT column that is also its whole key. A map of size one and empty
        // key and index sets describe it fully.
        final HashMap<String, TableInfo.Column> _columnsMyTrainers = new HashMap<String, TableInfo.Column>(1);
        _columnsMyTrainers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyTrainers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyTrainers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTrainers = new TableInfo("myTrainers", _columnsMyTrainers, _foreignKeysMyTrainers, _indicesMyTrainers);
        final TableInfo _existingMyTrainers = TableInfo.read(_db, "myTrainers");
        if (!_infoMyTrainers.equals(_existingMyTrainers)) {
          return new RoomOpenHelper.ValidationResult(false, "myTrainers(com.hl.ecosystem.data.persistent.homescreen.MyTrainersEntity).\n"
                  + " Expected:\n" + _infoMyTrainers + "\n"
                  + " Found:\n" + _existingMyTrainers);
        }
        // eventId is put first but has key position 2, and titleId has position 1. That matches
        // PRIMARY KEY(titleId, eventId); swapping the numbers would fail validation.
        final HashMap<String, TableInfo.Column> _columnsEventTitles = new HashMap<String, TableInfo.Column>(2);
        _columnsEventTitles.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventTitles.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventTitles = new TableInfo("event_titles", _columnsEventTitles, _foreignKeysEventTitles, _indicesEventTitles);
        final TableInfo _existingEventTitles = TableInfo.read(_db, "event_titles");
        if (!_infoEventTitles.equals(_existingEventTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "event_titles(com.hl.ecosystem.data.persistent.events.EventTitlesEntity).\n"
                  + " Expected:\n" + _infoEventTitles + "\n"
                  + " Found:\n" + _existingEventTitles);
        }
        final HashMap<String, TableInfo.Column> _columnsEventOwners = new HashMap<String, TableInfo.Column>(3);
        _columnsEventOwners.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventOwners.put("contributorfirstname", new TableInfo.Column("contributorfirstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventOwners.put("contributorlastname", new TableInfo.Column("contributorlastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventOwners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventOwners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventOwners = new TableInfo("event_owners", _columnsEventOwners, _foreignKeysEventOwners, _indicesEventOwners);
        final TableInfo _existingEventOwners = TableInfo.read(_db, "event_owners");
        if (!_infoEventOwners.equals(_existingEventOwners)) {
          return new RoomOpenHelper.ValidationResult(false, "event_owners(com.hl.ecosystem.data.persistent.EventOwnerEntity).\n"
                  + " Expected:\n" + _infoEventOwners + "\n"
                  + " Found:\n" + _existingEventOwners);
        }
        // faqId is listed last yet holds key position 1, because it is the table's only key
        // column. The AUTOINCREMENT keyword itself is not part of the comparison.
        final HashMap<String, TableInfo.Column> _columnsFaqTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFaqTable.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqTable.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqTable.put("topicTitle", new TableInfo.Column("topicTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqTable.put("faqId", new TableInfo.Column("faqId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaqTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaqTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaqTable = new TableInfo("faqTable", _columnsFaqTable, _foreignKeysFaqTable, _indicesFaqTable);
        final TableInfo _existingFaqTable = TableInfo.read(_db, "faqTable");
        if (!_infoFaqTable.equals(_existingFaqTable)) {
          return new RoomOpenHelper.ValidationResult(false, "faqTable(com.hl.ecosystem.data.persistent.help.FaqQuestionEntity).\n"
                  + " Expected:\n" + _infoFaqTable + "\n"
                  + " Found:\n" + _existingFaqTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAssignedTraining = new HashMap<String, TableInfo.Column>(2);
        _columnsAssignedTraining.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignedTraining.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignedTraining = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignedTraining = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignedTraining = new TableInfo("assignedTraining", _columnsAssignedTraining, _foreignKeysAssignedTraining, _indicesAssignedTraining);
        final TableInfo _existingAssignedTraining = TableInfo.read(_db, "assignedTraining");
        if (!_infoAssignedTraining.equals(_existingAssignedTraining)) {
          return new RoomOpenHelper.ValidationResult(false, "assignedTraining(com.hl.ecosystem.data.persistent.homescreen.AssignedTrainingEntity).\n"
                  + " Expected:\n" + _infoAssignedTraining + "\n"
                  + " Found:\n" + _existingAssignedTraining);
        }
        final HashMap<String, TableInfo.Column> _columnsScrollers = new HashMap<String, TableInfo.Column>(3);
        _columnsScrollers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollers.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScrollers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScrollers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScrollers = new TableInfo("scrollers", _columnsScrollers, _foreignKeysScrollers, _indicesScrollers);
        final TableInfo _existingScrollers = TableInfo.read(_db, "scrollers");
        if (!_infoScrollers.equals(_existingScrollers)) {
          return new RoomOpenHelper.ValidationResult(false, "scrollers(com.hl.ecosystem.data.persistent.homescreen.ScrollersEntity).\n"
                  + " Expected:\n" + _infoScrollers + "\n"
                  + " Found:\n" + _existingScrollers);
        }
        final HashMap<String, TableInfo.Column> _columnsScrollerTitles = new HashMap<String, TableInfo.Column>(3);
        _columnsScrollerTitles.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollerTitles.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollerTitles.put("scrollerIs", new TableInfo.Column("scrollerIs", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScrollerTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScrollerTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScrollerTitles = new TableInfo("scrollerTitles", _columnsScrollerTitles, _foreignKeysScrollerTitles, _indicesScrollerTitles);
        final TableInfo _existingScrollerTitles = TableInfo.read(_db, "scrollerTitles");
        if (!_infoScrollerTitles.equals(_existingScrollerTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "scrollerTitles(com.hl.ecosystem.data.persistent.homescreen.ScrollerTitlesEntity).\n"
                  + " Expected:\n" + _infoScrollerTitles + "\n"
                  + " Found:\n" + _existingScrollerTitles);
        }
        // order is key position 1 and type is 0. A table whose key was on type instead would fail
        // here.
        final HashMap<String, TableInfo.Column> _columnsHomeSections = new HashMap<String, TableInfo.Column>(2);
        _columnsHomeSections.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeSections.put("order", new TableInfo.Column("order", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeSections = new TableInfo("homeSections", _columnsHomeSections, _foreignKeysHomeSections, _indicesHomeSections);
        final TableInfo _existingHomeSections = TableInfo.read(_db, "homeSections");
        if (!_infoHomeSections.equals(_existingHomeSections)) {
          return new RoomOpenHelper.ValidationResult(false, "homeSections(com.hl.ecosystem.data.persistent.homescreen.HomeSectionEntity).\n"
                  + " Expected:\n" + _infoHomeSections + "\n"
                  + " Found:\n" + _existingHomeSections);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeBadges = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeBadges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBadges.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBadges.put("imageFilename", new TableInfo.Column("imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBadges.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeBadges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeBadges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeBadges = new TableInfo("homeBadges", _columnsHomeBadges, _foreignKeysHomeBadges, _indicesHomeBadges);
        final TableInfo _existingHomeBadges = TableInfo.read(_db, "homeBadges");
        if (!_infoHomeBadges.equals(_existingHomeBadges)) {
          return new RoomOpenHelper.ValidationResult(false, "homeBadges(com.hl.ecosystem.data.persistent.homescreen.HomeBadgeEntity).\n"
                  + " Expected:\n" + _infoHomeBadges + "\n"
                  + " Found:\n" + _existingHomeBadges);
        }
        // Reached only when all thirty tables matched, so Room can go on to open the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "62e824f50bb18086bc3dd602d017b939", "e69fc41e49ce546434300b32e3df51a2");
    // Passes the app context, the file name and the callback above into the SQLite configuration.
    // A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation underneath
    // can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns an empty list, so Room has no automatic migration steps from this class. The map of
  // specs is not read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns a new empty set, so the builder does not need to supply any AutoMigrationSpec
  // instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each interface key to the converter classes its implementation needs, which Room checks
  // against the converters given on the builder. HashMap.put overwrites a repeated key.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ConverterProvider and JourneyConverters are keys here even though no getter in this class
    // returns either type.
    _typeConvertersMap.put(ConverterProvider.class, ConverterProviderImpl.getRequiredConverters());
    _typeConvertersMap.put(FolderDao.class, FolderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FolderCallback.class, ParentFolderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TitleDao.class, TitleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao.class, PlaylistDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao2.class, PlaylistDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(LikeDao.class, LikeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TitleStatusDao.class, TitleStatusDaoImpl.getRequiredConverters());
    // The EventDataSource entry is filled from EventDaoImpl.getEmptyList, not from a
    // getRequiredConverters method.
    _typeConvertersMap.put(EventDataSource.class, EventDaoImpl.getEmptyList());
    _typeConvertersMap.put(JourneyDao.class, JourneyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecommendedDao.class, RecommendedDao2.getRequiredConverters());
    _typeConvertersMap.put(FaqDao.class, FaqDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CertificateDao.class, CertificateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BadgeRepository.class, BadgeRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(AwardsView.class, AwardDao.getRequiredConverters());
    _typeConvertersMap.put(AwardBadgesCallback.class, AwardBadgeDao.getRequiredConverters());
    _typeConvertersMap.put(AwardCertificateRepository.class, AwardCertificateDao.getRequiredConverters());
    _typeConvertersMap.put(StatusCallback.class, TrainerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ParticipantDao.class, ParticipantDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventNotificationStore.class, EventNotificationStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(JourneyConverters.class, JourneyConverters.getRequiredConverters());
    _typeConvertersMap.put(ParticipantsRepository.class, EventTitleDaoImpl.getRequiredConverters());
    // FaqDao.class was already put above with the same FaqDaoImpl call. This put replaces that
    // entry, so the map keeps a single FaqDao entry and getFaqDao and getFaqQuestionDao share it.
    _typeConvertersMap.put(FaqDao.class, FaqDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AssignedTrainingDao.class, AssignedTrainingDaoImpl.getRequiredConverters());
    // The ScrollerDao entry is filled from ScrollerDaoImpl.emptyClassList, not from a
    // getRequiredConverters method.
    _typeConvertersMap.put(ScrollerDao.class, ScrollerDaoImpl.emptyClassList());
    _typeConvertersMap.put(HomeSectionDao.class, HomeSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HomeBadgeDao.class, HomeBadgeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchSuggestionDao.class, SearchSuggestionDaoImpl.getRequiredConverters());
    // The map is built afresh on each call, so callers can change it without touching later
    // results.
    return _typeConvertersMap;
  }
}
