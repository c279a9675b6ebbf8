/*
 * Drives the awards screen from the main screen, with awards read from the server state
 * StandInSession holds. openAwards taps the home screen's awards entry and returns a function, not
 * a view, so each read finds the RecyclerView again and lays it out at a fixed width before its
 * children are read. Dialogs are looked up by tag in the child fragment manager of the primary
 * navigation fragment. The PDF viewer is built as its own activity from the intent the dialog's
 * button started.
 */
package com.hl.ecosystem.ui.awards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import awards.ui.AwardDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.epapyrus.plugpdf.core.viewer.ReaderView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.ui.pdfview.PdfViewActivity
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The awards screen lists the learner's awards from the server; a certificate opens the award dialog with
 * the server's certificate description, its button opens the certificate PDF, and share offers that PDF; a badge not
 * earned yet offers to start learning, which opens its folder in the browse tab.
 */
@RunWith(RobolectricTestRunner::class)
class AwardsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /**
     * RecyclerView creates its child views during layout, so this measures at exactly 1080 px wide
     * and at most 4000 px high, then lays out at the measured height, which lets getChildAt return
     * rows.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Taps the home screen's awards and waits for both award groups; returns the list, laid out anew on each call. */
    private fun openAwards(activity: Activity): () -> RecyclerView {
        activity.findViewById<View>(R.id.awards_layout).performClick()
        val recycler = { activity.findViewById<RecyclerView>(R.id.fragment_awards_recycler).laidOut() }
        // The view is checked for null first because laidOut is called on it; two children means
        // both award groups, Starter and Expert, are bound.
        idleUntil { activity.findViewById<View>(R.id.fragment_awards_recycler) != null && recycler().childCount == 2 }
        return recycler
    }

    @Test
    fun startLearningOnAnUnearnedBadgeOpensItsFolderInBrowse() {
        // The Starter award's badge, whose folder is f-start, not earned yet.
        StandInSession.server.state("awards").asJsonObject["awards"].asJsonArray[0].asJsonObject["badges"].asJsonArray[0]
            .asJsonObject.addProperty("active", false)
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // The browse folder the badge leads to lists titles, which need the synced catalogue.
        assertTrue("synced", StandInSession.awaitSync())
        val recycler = openAwards(activity)
        // The first group's inner award_rv holds its badges; its first child is the one made
        // inactive above.
        recycler().getChildAt(0).findViewById<RecyclerView>(R.id.award_rv).getChildAt(0).performClick()

        val dialogs = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // This stays null until the dialog fragment and its view exist, so each call looks it up
        // again.
        val button = { (dialogs.findFragmentByTag("AwardsDialogFragment") as AwardDialogFragment?)?.view?.findViewById<TextView>(R.id.award_dialog_button) }
        idleUntil { button()?.text == "Start learning" }
        button()!!.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.browse_recycler) }
        // Browse navigates to itself with the folder as argument, so the wait needs both the
        // destination and the folder's titles in the list.
        idleUntil { nav.currentDestination?.id == R.id.browseFragment && list() != null && StandInSession.listTexts(list()).contains("Welcome video") }
        assertEquals("f-start", nav.currentBackStackEntry?.arguments?.getString("childId"))
        assertTrue(StandInSession.listTexts(list()).containsAll(listOf("Welcome video", "Welcome podcast")))
        // The bottom bar switches to the browse item as well, not only the fragment.
        assertEquals(R.id.nav_browse, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun groupWhosePrerequisiteIsCompletedShowsUnlocked() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val recycler = openAwards(activity)
        // Expert is not completed yet; its prerequisite, Starter, is.
        val expert = recycler().getChildAt(1).findViewById<ImageView>(R.id.item_awards_state)
        // Robolectric's drawable shadow records the resource id the drawable was made from, which
        // identifies the unlock icon.
        assertEquals(R.drawable.ic_unlock, shadowOf(expert.drawable).createdFromResId)
    }

    @Test
    fun certificateOfAnAwardOpensAsPdfAndIsShared() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val recycler = openAwards(activity)

        val starter = recycler().getChildAt(0)
        // Centred in the first of the row's slots, the certificate lies inside the list, where it can be tapped.
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // With the list 1080 px wide, the padding must lie in 0..539, the first half.
        assertTrue(starter.findViewById<View>(R.id.certificate_layout).paddingLeft in 0 until recycler().width / 2)
        assertEquals("Starter", starter.findViewById<TextView>(R.id.awards_group_title).text.toString())
        assertEquals("Starter certificate", starter.findViewById<TextView>(R.id.certificate_title).text.toString())
        assertEquals("Expert", recycler().getChildAt(1).findViewById<TextView>(R.id.awards_group_title).text.toString())

        starter.findViewById<View>(R.id.certificate_icon).performClick()
        val dialogs = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val dialog = { dialogs.findFragmentByTag("AwardsDialogFragment") as AwardDialogFragment? }
        // The description comes from the server, so the wait is on non-empty text and not only on
        // the view.
        idleUntil { dialog()?.view != null && dialog()!!.description.text.isNotEmpty() }
        assertEquals("Awarded for the first steps", dialog()!!.description.text.toString())

        dialog()!!.requireView().findViewById<View>(R.id.award_dialog_button).performClick()
        // Idling runs the click's posted work, so the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, opened.component?.className)
        // urlAddress is the server's certificate endpoint for this award; only the end of its path
        // is checked.
        assertTrue(opened.getStringExtra("urlAddress")!!.endsWith("/hle/ecoservice/UserAward/certificate/51"))
        assertEquals("Starter certificate", opened.getStringExtra("titleKey"))

        val viewer = Robolectric.buildActivity(PdfViewActivity::class.java, opened).setup().get()
        // The ReaderView is the first child of pdf_view and is null until it is added.
        val reader = { viewer.findViewById<View>(R.id.pdf_view)?.let { (it as? android.view.ViewGroup)?.getChildAt(0) as? ReaderView } }
        idleUntil { reader()?.document != null }
        assertNotNull("the certificate PDF opened", reader()?.document)
        assertEquals("Starter certificate", viewer.findViewById<Toolbar>(R.id.pdf_toolbar).title.toString())

        // performIdentifierAction runs the share item as a menu tap would.
        viewer.findViewById<Toolbar>(R.id.pdf_toolbar).menu.performIdentifierAction(R.id.action_cert_share, 0)
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual SEND intent in EXTRA_INTENT, which must carry a PDF type
        // and a stream extra.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
