package com.hl.ecosystem.ui.contentdetails

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 7: a title opened from the catalogue shows its details; liking it changes the server's state and the
 * shown count; its share sheet opens and stays open; a title whose prerequisite is not completed (stubs/server/data) shows locked.
 */
@RunWith(RobolectricTestRunner::class)
class ContentDetailsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    private fun open(titleId: String, parentId: String) = Bundle().apply {
        putString("titleId", titleId)
        putString("parentId", parentId)
    }

    @Test
    fun detailsShowAndALikeReachesTheServer() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        nav.navigate(R.id.contentDetailsFragment, open("t-video", "f-start"))
        val title = { activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle)?.text?.toString() }
        idleUntil { title() == "Welcome video" }
        assertEquals("Welcome video", title())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.locked_layout).visibility)

        activity.findViewById<View>(R.id.like_button).performClick()
        idleUntil { StandInSession.get("hle/ecoservice/Like/t-video", token).contains("\"liked\":true") }
        assertTrue(StandInSession.get("hle/ecoservice/Like/t-video", token).contains("\"liked\":true"))
        val count = { activity.findViewById<TextView>(R.id.like_count).text.toString() }
        idleUntil { count().contains("1") }
        assertTrue(count(), count().contains("1"))
    }

    @Test
    fun shareSheetStaysOpen() {
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        nav.navigate(R.id.contentDetailsFragment, open("t-video", "f-start"))
        idleUntil { activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle)?.text?.toString() == "Welcome video" }
        activity.findViewById<View>(R.id.share_button).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val sheet = { (host.findFragmentByTag("Custom Bottom Sheet") as? DialogFragment)?.dialog }
        idleUntil { sheet()?.findViewById<RecyclerView>(R.id.shareRecyclerView) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet()?.isShowing == true)
    }

    @Test
    fun titleWithAnOpenPrerequisiteShowsLocked() {
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        assertTrue("synced", StandInSession.awaitSync())
        nav.navigate(R.id.contentDetailsFragment, open("t-xapi", "f-skills"))
        idleUntil { activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle)?.text?.toString() == "Product quiz" }
        assertEquals("Product quiz", activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.locked_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contentDetailsButton).visibility)
    }
}
