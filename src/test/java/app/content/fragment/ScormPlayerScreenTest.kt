package app.content.fragment

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.scorm.ScormMapBuilder
import app.xapi.XapiIdUtils
import com.evtelix.content.localserver.LocalContentServer
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.webViewIn
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.user.UserProfile
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import scorm.ScormJavaInterface

/**
 * A signed-in learner downloads a SCORM title and plays it; the local content server serves the
 * unpacked package, the WebView loads its launch page from that server, and the SCORM bridge keeps what
 * the package commits.
 */
@RunWith(RobolectricTestRunner::class)
class ScormPlayerScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /**
     * Signed in as StandInSession.signIn() does, with the user name the server's profile carries (SCORM reads it), the
     * learner downloads the course from its details and plays it.
     */
    private fun playDownloadedCourse(): ActivityController<PlayerActivity> {
        val token = StandInSession.issuedToken()
        (RuntimeEnvironment.getApplication() as EcosystemApplication).userProfileUsecase.saveProfile(
            UserProfile().apply { authToken = token; userId = "1001"; username = "learner"; firstName = "Ann"; lastName = "Lee" })
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Getting started", "Onboarding course")
        StandInSession.download(activity)
        return StandInSession.play(activity)
    }

    @Test
    fun downloadedScormPlaysFromTheLocalServerAndKeepsCommittedData() {
        val player = playDownloadedCourse().get()
        idleUntil { player.supportFragmentManager.findFragmentByTag("contentBaseFragment") is ScormContentFragment &&
            webViewIn(player.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }

        val web = webViewIn(player.window.decorView)!!
        val url = shadowOf(web).lastLoadedUrl
        // Launch page from the local server, with the local LRS endpoint and the auth for it.
        val local = LocalContentServer.baseUrl + ":" + LocalContentServer.port
        val launch = Uri.parse(url)
        assertEquals(url, "$local/r-scorm/index.html", url.substringBefore('?'))
        assertEquals("$local/tincan/", launch.getQueryParameter("endpoint"))
        assertTrue(url, !launch.getQueryParameter("auth").isNullOrEmpty())
        val page = StandInSession.http.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page, page.contains("<h1>Onboarding</h1>"))

        // The package's script: the bridge answers and commits the lesson status.
        val api = shadowOf(web).getJavascriptInterface("API") as ScormJavaInterface
        assertEquals("true", api.LMSInitialize(""))
        assertEquals("true", api.LMSSetValue("cmi.core.lesson_status", "completed"))
        assertEquals("true", api.LMSCommit(""))
        val stored = ScormMapBuilder.getRecords(player, XapiIdUtils.getActivityIdXapi("r-scorm"))
        assertTrue(stored.map { it.mapsJson }.toString(), stored.any { it.mapsJson.contains("\"cmi.core.lesson_status\":\"completed\"") })
    }

    @Test
    fun returningToThePlayerShowsOneContentView() {
        val controller = playDownloadedCourse()
        val fragment = { controller.get().supportFragmentManager.findFragmentByTag("contentBaseFragment") as? ScormContentFragment }
        idleUntil { fragment()?.view?.let { webViewIn(it) }?.let { shadowOf(it).lastLoadedUrl } != null }

        // The learner leaves the player and comes back: the content is shown again, once.
        controller.pause().resume()
        val container = fragment()!!.requireView() as ViewGroup
        assertEquals(1, container.childCount)
        assertTrue(shadowOf(webViewIn(container)!!).lastLoadedUrl.startsWith(LocalContentServer.baseUrl))
    }
}
