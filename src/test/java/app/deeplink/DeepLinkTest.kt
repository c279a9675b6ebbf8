/*
 * Checks that links of three kinds, opened through LoginActivity, end at the matching main-screen
 * destination with the expected argument. Each test signs in and lets LoginActivity start
 * MainActivity with the intent it passes on. It then records every destination the navigation
 * controller moves to, runs a catalogue sync, and polls the record until the expected destination
 * appears.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.data.work.SyncDbWorkerTest
import com.hl.ecosystem.ui.LoginActivity
import com.hl.ecosystem.ui.MainActivity
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link the launcher's intent filter accepts reaches the main screen through sign-in, and once the
 * catalogue has synced the main screen opens what it points to.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * The server these tests talk to is started once before the first test of the class and
     * stopped after the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /**
     * Opens [link] as the system would, through the launcher, lets the catalogue sync, and returns the
     * destinations the main screen then went to, each with its arguments.
     */
    private fun open(link: String): List<Pair<Int, Bundle?>> {
        StandInSession.signIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Sign-in is already done, so LoginActivity starts MainActivity at once. The main screen
        // is then built from that very intent, so whatever the intent carries reaches it.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = mutableListOf<Pair<Int, Bundle?>>()
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, args -> opened.add(destination.id to args) }
        // The listener is attached before the sync, so destinations reached once synced data
        // arrives are recorded. The list keeps filling after this returns, which is why opens
        // polls it.
        SyncDbWorkerTest.runSync()
        return opened
    }

    private fun opens(opened: List<Pair<Int, Bundle?>>, destination: Int, key: String, value: String) =
        idleUntil { opened.any { it.first == destination && it.second?.getString(key) == value } }

    @Test
    fun titleLinkOpensTheTitlesDetails() {
        assertTrue(opens(open("https://learner.vendor.example/title/t-pdf"), R.id.contentDetailsFragment, "titleId", "t-pdf"))
    }

    @Test
    fun folderLinkOpensTheFolder() {
        val opened = open("https://learner.vendor.example/folder/f-start")
        assertTrue(opens(opened, R.id.browseFragment, "childId", "f-start"))
        assertTrue(opens(opened, R.id.browseFragment, "title", "Getting started"))
    }

    @Test
    fun awardLinkOpensTheAward() {
        assertTrue(opens(open("https://learner.vendor.example/awards/details/51"), R.id.awardsFragment, "idKey", "51"))
    }
}
