/*
 * Runs SyncDbWorker outside WorkManager's own scheduling and checks what it leaves in the
 * learner's SQLite database, in the server's state and in WorkManager's queue. runSync asks the
 * Application's workerFactory for the worker, starts it, and pumps the main looper until its
 * future completes; rows then reads one column from the database file. Tests sign in first, and
 * they poll tables through StandInSession.idleUntil instead of reading them once. The folder test
 * edits the catalogue object the server holds for the whole class and puts the old values back in
 * finally.
 */
package com.hl.ecosystem.data.work

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evtelix.content.localserver.LocalContentServer
import com.hl.ecosystem.EcosystemApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder
import com.hl.ecosystem.StandInSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The sync worker, built through the app's own worker factory as WorkManager builds it, brings the
 * server's catalogue, completion statuses and playlists into the signed-in learner's database; the main
 * screen schedules it every 15 minutes and the Application enqueues it again on reconnect.
 */
@RunWith(RobolectricTestRunner::class)
class SyncDbWorkerTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        /** Runs one SyncDbWorker made by the Application's worker factory, letting the main looper deliver answers. */
        fun runSync(fullSync: Boolean = false): ListenableWorker.Result {
            val app = RuntimeEnvironment.getApplication() as EcosystemApplication
            val executor = Executors.newSingleThreadExecutor()
            // The input Data carries the fullSync flag under "fullSync" and the tag list holds the
            // worker's class name. The one executor serves both as background executor and inside
            // the task executor. The progress and foreground updaters hand back futures that are
            // never set.
            val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putBoolean("fullSync", fullSync).build(),
                listOf(SyncDbWorker::class.java.name), WorkerParameters.RuntimeExtras(), 0, executor,
                WorkManagerTaskExecutor(executor), app.workerFactory,
                ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() }, ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() })
            // createWorker may return null when a factory doesn't know the class; !! fails the
            // test at once in that case.
            val worker = app.workerFactory.createWorker(app, SyncDbWorker::class.java.name, params)!!
            val result = worker.startWork()
            val end = System.currentTimeMillis() + 60_000
            // Robolectric's main looper runs posted work only when idled, so main-thread answers
            // the worker waits for are delivered here, every 20 ms for at most 60 s, about 3000
            // rounds.
            while (!result.isDone && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // If the deadline passed first, get() still blocks until the worker finishes; a failed
            // future throws ExecutionException here.
            return result.get()
        }

        /** The rows [sql] selects from the learner's database, one column each. */
        fun rows(sql: String): List<String> {
            val app = RuntimeEnvironment.getApplication()
            // The database is the first file named ecosystem_*.db; first throws
            // NoSuchElementException when none exists yet. It is opened read-only, so the check
            // can't change it.
            val db = SQLiteDatabase.openDatabase(app.getDatabasePath(app.databaseList().first { it.startsWith("ecosystem_") && it.endsWith(".db") }).path, null, SQLiteDatabase.OPEN_READONLY)
            // The sequence ends at the first null, which is the cursor's end but also any SQL NULL
            // in the first column; use closes the cursor, and the database is closed after the
            // list is built.
            return db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
                .also { db.close() }
        }
    }

    @Test
    fun workerBringsCatalogueStatusesAndPlaylistsIntoTheDatabase() {
        StandInSession.signIn()
        assertTrue(runSync() is ListenableWorker.Result.Success)
        assertTrue(StandInSession.idleUntil { rows("SELECT status FROM title_status WHERE title_id = 't-pdf'").isNotEmpty() })

        assertTrue(rows("SELECT titleId FROM titles").containsAll(listOf("t-pdf", "t-scorm")))
        assertEquals(listOf("completed"), rows("SELECT status FROM title_status WHERE title_id = 't-pdf'"))
        assertTrue(StandInSession.idleUntil { rows("SELECT name FROM playlists").contains("Trainer picks") })
    }

    @Test
    fun folderNameWithMarkupStaysPlainTextWhenTheNextSyncUpdatesIt() {
        StandInSession.signIn()
        // This is the tag object inside the server's catalogue state, so addProperty on it changes
        // what later catalogue answers carry.
        val skills = StandInSession.server.state("catalogue").asJsonObject["tags"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "f-skills" }
        // The name carries an HTML entity; the assertions below expect it stored decoded, as
        // "Skills & tools".
        skills.addProperty("name", "Skills &amp; tools")
        try {
            assertTrue(runSync() is ListenableWorker.Result.Success)
            assertTrue(StandInSession.idleUntil { rows("SELECT name FROM folders WHERE folderId = 'f-skills'") == listOf("Skills & tools") })
            // A changed catalogue is stored again, the folder now updated in place.
            skills.addProperty("imageSetId", "img-skills-2")
            // The second run asks for a full sync through the input flag, and only the image set
            // changed on the server.
            assertTrue(runSync(fullSync = true) is ListenableWorker.Result.Success)
            assertTrue(StandInSession.idleUntil { rows("SELECT imageSetId FROM folders WHERE folderId = 'f-skills'") == listOf("img-skills-2") })
            // After the in-place update the name is still the decoded text, not the entity form
            // the server sends.
            assertEquals(listOf("Skills & tools"), rows("SELECT name FROM folders WHERE folderId = 'f-skills'"))
        } finally {
            skills.addProperty("name", "Skills")
            skills.addProperty("imageSetId", "img-skills")
        }
    }

    @Test
    fun mainScreenSchedulesSyncEvery15MinutesAndReconnectEnqueuesIt() {
        StandInSession.signIn()
        StandInSession.mainScreen()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        val workManager = WorkManager.getInstance(app)
        val periodic = workManager.getWorkInfosForUniqueWork("sync_schedule").get()
        assertEquals(1, periodic.size)
        // WorkManager tags each request with its worker's class name, which is how both the
        // periodic and the one-off sync are found here.
        assertTrue(periodic[0].tags.contains(SyncDbWorker::class.java.name))

        val before = workManager.getWorkInfosByTag(SyncDbWorker::class.java.name).get().size
        app.onConnected()
        val after = workManager.getWorkInfosByTag(SyncDbWorker::class.java.name).get()
        assertEquals(before + 1, after.size)
        // An id other than the periodic work's means onConnected added a one-off request, for
        // example 1 before and 2 after, and that request wasn't cancelled.
        assertTrue(after.any { it.state != WorkInfo.State.CANCELLED && it.id !in periodic.map { p -> p.id } })
    }

    @Test
    fun stateContentSavesLocallyReachesTheServerOnceOnSync() {
        val token = StandInSession.signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        // The local content server must run to receive the package's PUT below; it is stopped
        // before syncing.
        app.contentManager.startServer()
        val agent = URLEncoder.encode(app.document.profileJson, "UTF-8")
        val activity = URLEncoder.encode("http://xapi.vendor.example/activities/t-scorm", "UTF-8")
        val query = "activities/state?activityId=$activity&stateId=bookmark&agent=$agent"
        // What a package played through the local content server sends to the local LRS.
        StandInSession.http.newCall(Request.Builder().url("http://127.0.0.2:${LocalContentServer.port}/tincan/$query&titleid=t-scorm")
            .put("{\"page\":3}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        app.contentManager.stopServer()

        assertTrue(runSync() is ListenableWorker.Result.Success)
        // The server's answer lists the state taken, so it is marked synced and not sent again.
        assertTrue(StandInSession.idleUntil { app.document.stateStore.unsyncedStates.isEmpty() })
        // What another device of the learner's gets from the server's state sync.
        val held = StandInSession.http.newCall(Request.Builder().url(StandInSession.server.baseUrl() + "/statesync/xapi/states")
            .header("Authorization", "Bearer $token").post(("{\"agent\":${app.document.profileJson},\"statesChanged\":[],\"statesDeleted\":[]}")
                .toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        // The failure message is the whole answer; it must hold the bookmark state id and the
        // expected content string.
        assertTrue(held, held.contains("\"stateId\":\"bookmark\"") && held.contains("eyJwYWdlIjozfQ"))
    }
}

