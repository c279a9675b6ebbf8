/*
 * Robolectric tests of the help screen against the StandInSession server. The first test reads the
 * FAQ topic tiles and one topic's questions. The second removes the FAQ from the server's
 * settings, opens help, and queries the local events table directly. Both tests set the profile's
 * locale to "en" after sign-in, because the FAQ is chosen by that locale. The second test restores
 * the server state it edits in a finally block, because the server outlives each test.
 */
package com.hl.ecosystem.ui.help

import android.view.ViewGroup
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.data.work.SyncDbWorkerTest
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.listTexts
import com.hl.ecosystem.StandInSession.texts
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The help screen lists the server's FAQ topics; a topic opens its questions and answers. Settings with no FAQ
 * for the learner's locale leave the stored events as they were.
 */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun faqTopicsFromTheServerOpenTheirQuestions() {
        StandInSession.signIn()
        // The locale sign-in keeps from the server's profile picks the organisation's FAQ.
        val profiles = (RuntimeEnvironment.getApplication() as EcosystemApplication).userProfileUsecase
        // userProfile is non-null here because signIn has just stored it; saveProfile writes the
        // changed copy back.
        profiles.saveProfile(profiles.userProfile!!.apply { locale = "en" })
        val (activity, nav) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.helpFragment)
        val topics = { activity.findViewById<ViewGroup>(R.id.fragment_help_faq_items) }
        // The wait requires both tiles, so the ordered assertion below never runs against a partly
        // filled container.
        idleUntil { topics() != null && topics().childCount == 2 }
        // texts returns the tiles' titles in view order, so the order of the topics is checked as
        // well.
        assertEquals(listOf("Downloads", "Account"), texts(topics()))

        (0 until topics().childCount).map { topics().getChildAt(it) }.first { texts(it).contains("Downloads") }.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.help_expand_recycler) }
        // Waits for navigation to the expanded help and for the adapter to hold both questions of
        // the Downloads topic.
        idleUntil { nav.currentDestination?.id == R.id.extendHelpFragment && list() != null && list().adapter?.itemCount == 2 }
        val shown = listTexts(list())
        assertTrue(shown.toString(), shown.contains("Where are my downloads?"))
        assertTrue(shown.toString(), shown.contains("Can I download on mobile data?"))
    }

    @Test
    fun helpWithNoFaqForTheLearnersLocaleKeepsTheEvents() {
        StandInSession.signIn()
        (StandInSession.server.state("questionnaire") as JsonObject).getAsJsonObject("insights").addProperty("questionnaireAttempted", true)
        // The first locale of the first region in the server's settings; the tests below are run
        // with the learner's locale set to "en".
        val locale = (StandInSession.server.state("settings") as JsonObject).getAsJsonArray("regions")[0].asJsonObject
            .getAsJsonArray("locales")[0].asJsonObject
        // remove returns the removed element, which is kept so the finally block can put it back.
        val faq = locale.remove("faq")
        // A marker text: seeing it on the help screen proves that the settings fetched were this
        // edited copy.
        locale.addProperty("termAndConditionLink", "Terms without FAQ")
        try {
            val profiles = (RuntimeEnvironment.getApplication() as EcosystemApplication).userProfileUsecase
            profiles.saveProfile(profiles.userProfile!!.apply { this.locale = "en" })
            val (activity, _) = StandInSession.mainScreen()
            val events = { activity.findViewById<RecyclerView>(R.id.fragmentHomeEventRecycler)?.let { listTexts(it) }.orEmpty() }
            // The home events must already be shown before help opens, so the query below shows
            // whether help's settings fetch changed what was stored.
            assertTrue(idleUntil { events().contains("Product launch webinar") })
            StandInSession.tapMenu(activity, R.id.helpFragment)
            assertTrue("settings fetched", idleUntil { texts(activity.window.decorView).contains("Terms without FAQ") })
            // Read before going back: home's next sync would store its events again.
            val stored = SyncDbWorkerTest.rows("SELECT name FROM events")
            assertTrue(stored.toString(), stored.contains("Product launch webinar"))
        } finally {
            // Runs even when an assertion fails, because the server's state carries over to later
            // tests.
            locale.add("faq", faq)
            locale.addProperty("termAndConditionLink", "Terms")
        }
    }
}
