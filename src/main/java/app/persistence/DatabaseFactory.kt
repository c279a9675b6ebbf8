/*
 * Builds the per-user Room database and supplies the schema migrations Room runs when a stored
 * file is older than the version Database declares. Each Migration object closes over storeEtag,
 * so two of the steps can reset a stored catalog etag while they alter tables. Upgrades from
 * versions 6 through 20 first go through dropAllMigration, which rebuilds a fixed set of tables in
 * their version-21 shape. From version 21, one-step migrations carry the schema forward a version
 * at a time, and versions 1 to 5 are left to Room's destructive fallback. Most steps catch and log
 * SQL failures instead of aborting the upgrade.
 */
package app.persistence

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hl.ecosystem.data.persistent.Database

/**
 * Overrides none of RoomDatabase.Callback's hooks, so registering it in createDatabase adds no
 * create or open behavior.
 */
private var noOpCallback = object : RoomDatabase.Callback() {}

/**
 * The file name embeds userId, so each user gets a separate database: userId "42" opens
 * ecosystem_42.db. Room runs the migrations on first open, not here. storeEtag is called only from
 * the 24→25 and 32→33 steps, each time with the key LOAD_CATALOG.
 */
fun createDatabase(context: Context, userId: String, storeEtag: (String, String) -> Unit): Database {
    // Dropping and recreating recommended discards every stored row. The new shape adds a NOT NULL
    // position column, replacing the id-only table that dropAllMigration creates.
    val migration21To22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // rebuild the recommended table with a different schema
            database.execSQL("DROP TABLE IF EXISTS recommended")
            database.execSQL("CREATE TABLE `recommended` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }
    // There is no try/catch, so if event_owners already exists the CREATE throws out of migrate
    // and opening the database fails.
    val migration22To23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `event_owners` (`eventId` INTEGER NOT NULL, `contributorfirstname` TEXT, `contributorlastname` TEXT, PRIMARY KEY(`eventId`))")
        }
    }
    val migration23To24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This statement sits outside the try, so a failure here aborts the upgrade; only the
            // ALTER that follows is tolerated.
            database.execSQL("CREATE TABLE `faqTable` (`faqId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `topicTitle` TEXT NOT NULL)")
            try {
                // SQLite rejects adding a NOT NULL column without a DEFAULT, so existing title
                // rows get 1 here; the 25→26 step later sets them all to 2.
                database.execSQL("ALTER TABLE titles ADD COLUMN hleContentType INTEGER NOT NULL DEFAULT 1")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add hleContentType column", e)
            }
        }
    }
    val migration24To25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // storeEtag runs before the ALTER, so the etag is reset even when the column add
            // fails. If storeEtag itself throws, the ALTER is skipped and only a log line remains.
            try {
                // delete the etag
                storeEtag("LOAD_CATALOG", "")
                database.execSQL("ALTER TABLE titles ADD COLUMN modifiedTitle TEXT ")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add modifiedTitle column", e)
            }
        }
    }
    val migration25To26 = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // With no WHERE clause, every existing title row is set, whatever its value: a row
            // that got 1 from the 23→24 default ends with 2. Rows written after the upgrade are
            // untouched.
            database.execSQL("UPDATE titles SET hleContentType = 2")
        }
    }
    val migration26To27 = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // All notification rows are discarded. The rebuilt table makes requesttype and
                // requestparameter nullable, where dropAllMigration made them NOT NULL.
                database.execSQL("DROP TABLE IF EXISTS notification")
                database.execSQL("CREATE TABLE `notification` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `requesttype` TEXT, `requestparameter` TEXT, PRIMARY KEY(`id`))")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  modify notification table", e)
            }
        }
    }
    val migration27To28 = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE award_badge ADD COLUMN tagid TEXT ")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add tagId column to award_badge table", e)
            }
        }
    }
    val migration28To29 = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // SQLite requires the DEFAULT for a NOT NULL added column, so every existing
                // playlist_titles row starts at position 0.
                database.execSQL("ALTER TABLE playlist_titles ADD COLUMN position INTEGER NOT NULL DEFAULT 0 ")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add tagId column to award_badge table", e)
            }
        }
    }
    val migration29To30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All three ALTERs share one try, so if the first fails the other two are skipped and
            // the migration still returns normally. Each NOT NULL column needs its DEFAULT 0 to
            // fill existing rows.
            try {
                database.execSQL("ALTER TABLE awards ADD COLUMN prerequisiteAwardId INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE awards ADD COLUMN certificate_disableCertificate INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL("ALTER TABLE titles ADD COLUMN isLocked INTEGER NOT NULL DEFAULT 0 ")

            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add new column", e)
            }
        }
    }
    val migration30To31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Same two-column shape as the rebuilt recommended table, keyed by id.
                database.execSQL("CREATE TABLE `assignedTraining` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  CREATE TABLE assignedTraining", e)
            }
        }
    }

    val migration31To32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Both columns are nullable, so SQLite adds them without a DEFAULT and existing
                // rows read NULL. If the first ALTER fails, the second is skipped.
                // PlaylistDao.updateContentContributorName writes the playlists column.
                database.execSQL("ALTER TABLE titles ADD COLUMN hleContentContributorName TEXT")
                database.execSQL("ALTER TABLE playlists ADD COLUMN contentContributorName TEXT")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add hleContentContributorName or contentContributorName column", e)
            }
        }
    }

    val migration32To33 = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // delete the etag
                storeEtag("LOAD_CATALOG", "")
                // Same etag reset as the 24→25 step, done before the ALTER and inside the same
                // try.
                database.execSQL("ALTER TABLE parent_folder ADD COLUMN prerequisites TEXT")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add prerequisites column", e)
            }
        }
    }
    val migration33To34 = object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("CREATE TABLE `scrollers` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The key pairs titleId with scrollerIs, so one title may sit in several scrollers
                // but only once in each. If creating scrollers fails, this statement does not run.
                database.execSQL("CREATE TABLE `scrollerTitles` (`titleId` TEXT NOT NULL, `position` INTEGER NOT NULL, `scrollerIs` TEXT NOT NULL, PRIMARY KEY(`titleId`, `scrollerIs`))")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t CREATE TABLE scrollers and scrollerTitles", e)
            }
        }
    }

    val migration34To35 = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // order is an SQL keyword, so the backquotes are needed in both the column and the
                // key; the table holds one row per order value.
                database.execSQL("CREATE TABLE `homeSections` (`type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`order`))")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t CREATE TABLE scrollers and scrollerTitles", e)
            }
        }
    }

    val migration35To36 = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // The composite key lets the same badge id recur across titles, but only once per
                // title.
                database.execSQL("CREATE TABLE `homeBadges` (`id` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`id`, `titleId`))")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t CREATE TABLE home badges", e)
            }
        }
    }

    val migration36To37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // The column is nullable, so existing notification rows get NULL and no DEFAULT is
                // needed.
                database.execSQL("ALTER TABLE notification ADD COLUMN bannerImage TEXT")
            } catch (e: Exception) {
                Log.e("PersistentDataSource", "Can\'t  add bannerImage column", e)
            }
        }
    }

    // Builds a migration from any start version straight to the target. It ignores the schema the
    // start version had, drops a fixed list of tables and recreates them in the version-21 shape.
    // Room picks migrations by exact start version, so a file at version 9 runs
    // dropAllMigration(9, 21), then migration21To22 onward in order up to the version Database
    // declares.
    fun dropAllMigration(from: Int, to: Int): Migration {
        //drop all tables and create them again.
        return object : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // IF EXISTS lets one list serve every start version from 6 to 20, whichever of
                // these tables that version had. titles is not in the list, so its rows survive.
                database.execSQL("DROP TABLE IF EXISTS award_badge")
                database.execSQL("DROP TABLE IF EXISTS award_certificate")
                database.execSQL("DROP TABLE IF EXISTS awards")
                database.execSQL("DROP TABLE IF EXISTS badge")
                database.execSQL("DROP TABLE IF EXISTS certificates")
                database.execSQL("DROP TABLE IF EXISTS events")
                database.execSQL("DROP TABLE IF EXISTS event_titles")
                database.execSQL("DROP TABLE IF EXISTS eventsnotification")
                database.execSQL("DROP TABLE IF EXISTS folders")
                database.execSQL("DROP TABLE IF EXISTS journeys")
                // like is an SQL keyword, so the table name must be quoted here and in its CREATE
                // below.
                database.execSQL("DROP TABLE IF EXISTS `like`")
                database.execSQL("DROP TABLE IF EXISTS myTrainers")
                database.execSQL("DROP TABLE IF EXISTS notification")
                database.execSQL("DROP TABLE IF EXISTS parent_folder")
                database.execSQL("DROP TABLE IF EXISTS participants")
                database.execSQL("DROP TABLE IF EXISTS playlist_titles")
                database.execSQL("DROP TABLE IF EXISTS blablaldflsd")
                database.execSQL("DROP TABLE IF EXISTS playlists")
                database.execSQL("DROP TABLE IF EXISTS recommended")
                database.execSQL("DROP TABLE IF EXISTS title_status")
                database.execSQL("DROP TABLE IF EXISTS trainers")

                // award_badge references awards before awards is created. SQLite accepts this
                // because it checks foreign-key targets only when enforcing them on writes. With
                // enforcement on, deleting an awards row removes its badges.
                database.execSQL("CREATE TABLE `award_badge` (`id` INTEGER NOT NULL, `awardId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `type` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`, `awardId`), FOREIGN KEY(`awardId`) REFERENCES `awards`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE TABLE `award_certificate` (`awardId` INTEGER NOT NULL, `description` TEXT, `html` TEXT, `imageFilename` TEXT, `name` TEXT, `version` TEXT, PRIMARY KEY(`awardId`))")

                database.execSQL("CREATE TABLE `awards` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `certificate_id` INTEGER NOT NULL, `certificate_name` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `badge` (`id` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`id`, `titleId`))")
                // This must match CertificateEntity, where id is the only NOT NULL column. Room
                // compares the final schema with the entities after upgrading.
                database.execSQL("CREATE TABLE `certificates` (`id` TEXT NOT NULL, `name` TEXT, `dateCreated` TEXT, PRIMARY KEY(`id`))")
                // The key includes isHomeItem, so one event id can be stored twice, once for each
                // isHomeItem value.
                database.execSQL("CREATE TABLE `events` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `startDate` TEXT, `endDate` TEXT, `location` TEXT, `locationurl` TEXT, `url` TEXT, `isHomeItem` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `dateCreated` TEXT, `dateModified` TEXT, `imageFileName` TEXT, `locale` TEXT, `contributorfirstname` TEXT, `contributorlastname` TEXT, PRIMARY KEY(`id`, `isHomeItem`))")
                database.execSQL("CREATE TABLE `eventsnotification` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `folders` (`folderId` TEXT NOT NULL, `imageSetId` TEXT, `name` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `pos` INTEGER NOT NULL, PRIMARY KEY(`folderId`))")
                database.execSQL("CREATE TABLE `journeys` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `like` (`titleId` TEXT NOT NULL, `count` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`titleId`))")
                database.execSQL("CREATE TABLE `myTrainers` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `notification` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `requesttype` TEXT NOT NULL, `requestparameter` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `parent_folder` (`parentId` TEXT NOT NULL, `childId` TEXT NOT NULL, `pos` INTEGER, PRIMARY KEY(`parentId`, `childId`))")
                database.execSQL("CREATE TABLE `participants` (`userId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `profileImageName` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`userId`, `eventId`))")
                database.execSQL("CREATE TABLE `playlist_titles` (`playlistId` INTEGER NOT NULL, `titleId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `titleId`))")
                database.execSQL("CREATE TABLE `playlists` (`playlistId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT, PRIMARY KEY(`playlistId`))")
                database.execSQL("CREATE TABLE `recommended` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Mirrors TitleStatusEntity, with title_id as the column for titleId; status is
                // the only nullable column.
                database.execSQL("CREATE TABLE `title_status` (`title_id` TEXT NOT NULL, `firstLaunchDate` INTEGER NOT NULL, `lastLaunchDate` INTEGER NOT NULL, `status` TEXT, `timeSpent` INTEGER NOT NULL, `roundedTimeSpent` INTEGER NOT NULL, PRIMARY KEY(`title_id`))")
                database.execSQL("CREATE TABLE `trainers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `dateCreated` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `message` TEXT NOT NULL, `requestparameter` TEXT NOT NULL, `requesttype` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE `event_titles` (`eventId` INTEGER NOT NULL, `titleId` TEXT NOT NULL, PRIMARY KEY(`titleId`, `eventId`))")

                // titles is kept, so this ADD fails when the column already exists or titles is
                // absent. The error is logged and the rebuild still completes.
                try {
                    database.execSQL("ALTER TABLE titles ADD COLUMN ugs INTEGER NOT NULL DEFAULT 0")
                } catch (e: Exception) {
                    Log.e("PersistentDataSource", "Can\'t  add ugs", e)
                }
            }
        }
    }
    // Files at versions 1 to 5 have no migration path, so Room drops and recreates all tables
    // instead of throwing. Each start version from 6 to 20 needs its own dropAllMigration entry,
    // because Room matches on the exact start version. The one-step migrations from 21 on must
    // stay chained without gaps. A missing step leaves Room no path, and opening the database
    // throws.
    return Room.databaseBuilder(context, Database::class.java, "ecosystem_$userId.db")
        .addCallback(noOpCallback)
        .fallbackToDestructiveMigrationFrom(*(1..5).toList().toIntArray())
        .addMigrations(dropAllMigration(6, 21))
        .addMigrations(dropAllMigration(7, 21))
        .addMigrations(dropAllMigration(8, 21))
        .addMigrations(dropAllMigration(9, 21))
        .addMigrations(dropAllMigration(10, 21))
        .addMigrations(dropAllMigration(11, 21))
        .addMigrations(dropAllMigration(12, 21))
        .addMigrations(dropAllMigration(13, 21))
        .addMigrations(dropAllMigration(14, 21))
        .addMigrations(dropAllMigration(15, 21))
        .addMigrations(dropAllMigration(16, 21))
        .addMigrations(dropAllMigration(17, 21))
        .addMigrations(dropAllMigration(18, 21))
        .addMigrations(dropAllMigration(19, 21))
        .addMigrations(dropAllMigration(20, 21))
        .addMigrations(dropAllMigration(21, 22))
        .addMigrations(migration21To22)
        .addMigrations(migration22To23)
        .addMigrations(migration23To24)
        .addMigrations(migration24To25)
        .addMigrations(migration25To26)
        .addMigrations(migration26To27)
        .addMigrations(migration27To28)
        .addMigrations(migration28To29)
        .addMigrations(migration29To30)
        .addMigrations(migration30To31)
        .addMigrations(migration31To32)
        .addMigrations(migration32To33)
        .addMigrations(migration33To34)
        .addMigrations(migration34To35)
        .addMigrations(migration35To36)
        .addMigrations(migration36To37)
        .build()
}
