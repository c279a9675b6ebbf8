/*
 * Robolectric tests that drive the main screen's menu into the profile and check two flows against
 * the server that StandInSession runs. The first edits the display name and saves it, then checks
 * the server, the app's cached profile and the navigation state. The second waits for the awards
 * list to load, taps one entry, and follows the launched intent into the PDF viewer until a
 * document is loaded. StandInSession is started once for the whole class, and each test signs in
 * again.
 */
package com.hl.ecosystem.ui.profile

import android.view.View
import android.view.ViewGroup
import com.epapyrus.plugpdf.core.viewer.ReaderView
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.listTexts
import com.hl.ecosystem.ui.pdfview.PdfViewActivity
import com.hl.ecosystem.ui.views.FragmentEditTextView
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in learner opens the profile from the main screen's menu, then its editing, and saves a new
 * display name; the server keeps it and the screen closes once the server answered. The profile screen lists the
 * certificates of the completed awards (stubs/server/data/awards.json), and one tapped opens as a PDF.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditScreenTest {
    /**
     * The server is shared by every test in the class, so neither test may rely on the other's
     * leftover state.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun savedDisplayNameReachesTheServerAndClosesTheScreen() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.profileFragment)
        // idleUntil advances the app until the condition holds, so the button exists before it is
        // clicked.
        idleUntil { activity.findViewById<View>(R.id.profile_edit_btn) != null }
        activity.findViewById<View>(R.id.profile_edit_btn).performClick()
        idleUntil { activity.findViewById<View>(R.id.fragment_edit_profile_save_chnages) != null }

        activity.findViewById<FragmentEditTextView>(R.id.fragment_edit_display_name).setText("Lea Learner")
        activity.findViewById<View>(R.id.fragment_edit_profile_save_chnages).performClick()
        // Leaving the edit destination is the signal that the save finished.
        idleUntil { nav.currentDestination?.id != R.id.profileEditFragment }

        assertNotEquals(R.id.profileEditFragment, nav.currentDestination?.id)
        // The server is queried directly with the sign-in token, so the check does not rely on
        // anything the app cached.
        val profile = StandInSession.get("user/profile", token)
        assertTrue(profile, profile.contains("Lea Learner"))
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        // The app's in-memory profile can change after the screen has closed, so the test waits
        // for it before asserting.
        idleUntil { app.userProfileUsecase.userProfile?.getDisplayName() == "Lea Learner" }
        assertEquals("Lea Learner", app.userProfileUsecase.userProfile?.getDisplayName())
    }

    @Test
    fun profileListsTheCertificatesOfCompletedAwards() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.profileFragment)
        // orEmpty turns a missing list view into an empty list, so polling can start before the
        // fragment is built.
        val shown = { activity.findViewById<RecyclerView>(R.id.fragment_cert_awards_recycler)?.let { listTexts(it) }.orEmpty() }
        val loading = { activity.findViewById<View>(R.id.profileProgressBar)?.visibility == View.VISIBLE }
        // The test waits for both the entry and a hidden progress bar, so it does not assert
        // against a list that is still loading.
        idleUntil { shown().contains("Starter") && !loading() }
        assertTrue(shown().toString(), shown().contains("Starter"))
        assertTrue(!loading())

        // The non-null assertion fails the test at once if no row shows that text.
        StandInSession.child(activity.findViewById(R.id.fragment_cert_awards_recycler), "Starter")!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, opened.component?.className)
        // The viewer is built from the captured intent, so it gets the extras the profile screen
        // put in it.
        val viewer = Robolectric.buildActivity(PdfViewActivity::class.java, opened).setup().get()
        // The document stays null until the viewer's first child is a ReaderView with a document
        // loaded, so a null result means the file is not open yet.
        val reader = { (viewer.findViewById<ViewGroup>(R.id.pdf_view)?.getChildAt(0) as? ReaderView)?.document }
        // idleUntil returns whether its condition was met, and that result is asserted here.
        assertTrue("the certificate PDF opened", idleUntil { reader() != null })
    }
}
