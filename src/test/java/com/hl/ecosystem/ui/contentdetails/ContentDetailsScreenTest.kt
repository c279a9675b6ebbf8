/*
 * Each test signs in, opens the main screen and reaches a title through
 * StandInSession.openDetails, given a folder and a title or, when already inside a folder, the
 * title alone. Server-side effects are read back over HTTP with the token signIn returns. Sheets
 * are found by tag in the primary navigation fragment's child manager. Activities opened by play
 * are taken down with pause, stop and destroy once checked.
 */
package com.hl.ecosystem.ui.contentdetails

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.ui.MainActivity
import com.hl.ecosystem.StandInSession.webViewIn
import com.hl.ecosystem.StandInSession.idleUntil
import app.content.fragment.PdfReaderScreenTest.Companion.readerView
import com.hl.ecosystem.ui.views.ExpandableTextView
import okhttp3.Request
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
 * A title opened from the catalogue shows its details; liking it changes the server's state and the
 * shown count; a title its mapping gives to a contributor shows its contributor; the share sheet
 * of an organisation's title opens, stays open and copies its link; a title whose prerequisite is not completed (stubs/server/data)
 * shows locked. Titles reached by taps show their own description, a title never started offers to launch, and play
 * opens a streamed PDF and a web link with their content from the server's content host.
 */
@RunWith(RobolectricTestRunner::class)
class ContentDetailsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun detailsShowAndALikeReachesTheServer() {
        val token = StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Getting started", "Welcome video")
        assertEquals("Welcome video", activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.locked_layout).visibility)
        // The title's mapping names a contributor: a user-made title, shown as such and not shared.
        val contributor = activity.findViewById<TextView>(R.id.content_details_contributor_name)
        idleUntil { contributor.visibility == View.VISIBLE }
        assertEquals("Contributed by Tom Trainer", contributor.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.share_button).visibility)

        activity.findViewById<View>(R.id.like_button).performClick()
        // The like is checked on the server first, then on the screen's count.
        idleUntil { StandInSession.get("hle/ecoservice/Like/t-video", token).contains("\"liked\":true") }
        assertTrue(StandInSession.get("hle/ecoservice/Like/t-video", token).contains("\"liked\":true"))
        val count = { activity.findViewById<TextView>(R.id.like_count).text.toString() }
        // The count is matched loosely: any text containing 1 passes.
        idleUntil { count().contains("1") }
        assertTrue(count(), count().contains("1"))
    }

    @Test
    fun shareSheetStaysOpenAndCopiesTheLinkWithItsText() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Getting started", "Welcome podcast")
        activity.findViewById<View>(R.id.share_button).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val sheet = { (host.findFragmentByTag("Custom Bottom Sheet") as? DialogFragment)?.dialog }
        idleUntil { sheet()?.findViewById<RecyclerView>(R.id.shareRecyclerView) != null }
        // Idling lets the sheet finish showing before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet()?.isShowing == true)
        // The sheet's window is set to the full display width.
        assertEquals(activity.resources.displayMetrics.widthPixels, sheet()!!.window!!.attributes.width)

        val rows = sheet()!!.findViewById<RecyclerView>(R.id.shareRecyclerView)
        // laidOut makes the sheet's rows exist; the row is found by the copy action's label
        // string.
        StandInSession.child(StandInSession.laidOut(rows), activity.getString(R.string.share_dialog_copy_action))!!.performClick()
        // This gives an empty string while nothing has been copied, so the wait below ends only on
        // copied text.
        val copied = { activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString().orEmpty() }
        idleUntil { copied().isNotEmpty() }
        // The copied text is the share message with the title, followed by its link.
        assertTrue(copied(), copied().startsWith("Have a look at Welcome podcast: http"))
    }

    @Test
    fun shareSheetClosesWhenTheScreenIsRecreated() {
        StandInSession.signIn()
        // The controller is kept, not only the activity, so the screen can be recreated below.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandInSession.openDetails(screen.get(), "Getting started", "Welcome podcast")
        screen.get().findViewById<View>(R.id.share_button).performClick()
        val sheet = { screen.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("Custom Bottom Sheet") }
        idleUntil { sheet() != null }
        screen.recreate()
        // Made again by the system, the sheet has no listener to share through, so it closes.
        assertTrue(idleUntil { sheet() == null })
    }

    @Test
    fun titleWithAnOpenPrerequisiteShowsLocked() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        // Product quiz's prerequisite is not completed in the server data.
        StandInSession.openDetails(activity, "Skills", "Product quiz")
        assertEquals("Product quiz", activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.locked_layout).visibility)
        // The launch button is hidden while the title is locked.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contentDetailsButton).visibility)
    }

    @Test
    fun streamedPdfAndWebLinkOpenFromDetailsShowingTheirDescriptions() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val description = { activity.findViewById<ExpandableTextView>(R.id.content_details_description).text.toString() }
        StandInSession.openDetails(activity, "Skills", "Safety handbook")
        assertEquals("The safety rules in a PDF", description())
        val pdf = StandInSession.play(activity)
        // readerView, from PdfReaderScreenTest, finds the PDF reader in the view tree; a set
        // document means the stream opened.
        assertTrue("the PDF opened", idleUntil { pdf.get().window.decorView.readerView()?.document != null })
        // The viewer is taken down through its lifecycle before the details screen is used again.
        pdf.pause().stop().destroy()

        // Back returns to the Skills folder, so the next title is opened by name alone.
        activity.onBackPressed()
        StandInSession.openDetails(activity, "Company website")
        assertEquals("A link to the company website", description())
        // A title never started shows the launch label on its play button.
        assertEquals(activity.getString(R.string.launch_button_title), activity.findViewById<TextView>(R.id.contentDetailsButton).text)
        val link = StandInSession.play(activity)
        // The WebView shadow records the last URL loaded and gives null until a load.
        val url = { webViewIn(link.get().window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue("the link loaded", idleUntil { url() != null })
        // Fetching that URL with the test's own client checks that it serves the company page.
        val page = StandInSession.http.newCall(Request.Builder().url(url()!!).build()).execute().body!!.string()
        assertTrue(page, page.contains("<h1>Our company</h1>"))
        link.pause().stop().destroy()
    }
}
