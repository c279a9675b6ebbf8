package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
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
 * Job 21: a link the launcher's intent filter accepts reaches the main screen through sign-in, and once the
 * catalogue has synced the main screen opens what it points to.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /** Opens [link] as the system would, through the launcher, and lets the catalogue sync. */
    private fun open(link: String): NavController {
        StandInSession.signIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        SyncDbWorkerTest.runSync()
        return (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
    }

    @Test
    fun titleLinkOpensTheTitlesDetails() {
        val nav = open("https://learner.vendor.example/title/t-pdf")
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.contentDetailsFragment })
        assertEquals("t-pdf", nav.currentBackStackEntry?.arguments?.getString("titleId"))
    }

    @Test
    fun folderLinkOpensTheFolder() {
        val nav = open("https://learner.vendor.example/folder/f-start")
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.browseFragment && nav.currentBackStackEntry?.arguments?.getString("childId") == "f-start" })
        assertEquals("Getting started", nav.currentBackStackEntry?.arguments?.getString("title"))
    }

    @Test
    fun awardLinkOpensTheAward() {
        val nav = open("https://learner.vendor.example/awards/details/51")
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.awardsFragment })
        assertEquals("51", nav.currentBackStackEntry?.arguments?.getString("idKey"))
    }
}
