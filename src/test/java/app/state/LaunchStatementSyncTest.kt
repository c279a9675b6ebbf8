package app.state

import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.data.work.SyncDbWorkerTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import state.StatementStore
import xapi.statements.LaunchedStatement
import java.io.File
import java.net.URI
import java.util.UUID

/**
 * The launched statement the app records for a title while the LRS cannot be reached is kept in the
 * content provider's database, and the next sync sends it to the server's LRS and clears it locally.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchStatementSyncTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun launchRecordedOfflineIsStoredThenReachesTheLrsOnSync() {
        StandInSession.signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        val port = URI(StandInSession.server.baseUrl()).port
        StandInSession.server.stop()

        // What ContentBaseFragment sends when a title's page resumes.
        app.document.send(LaunchedStatement(null, "t-pdf", "Safety basics", "r-pdf", UUID.randomUUID().toString(), "pdf", null))
        val store = StatementStore(app)
        assertTrue(idleUntil { store.allStatements.isNotEmpty() })
        val stored = store.allStatements
        assertEquals(1, stored.size)
        assertTrue(stored[0].json, stored[0].json.contains("verbs/launched"))

        val data = listOf(File("../stubs/server/data"), File("stubs/server/data")).first { it.isDirectory }
        StandInSession.server = StandInServer(port, data.toPath()).start()
        val token = StandInSession.signIn()
        SyncDbWorkerTest.runSync()

        val lrs = StandInSession.get("lrs/statements", token)
        assertTrue(lrs, lrs.contains(stored[0].statementId) && lrs.contains("verbs/launched"))
        assertTrue(store.allStatements.isEmpty())
    }
}
