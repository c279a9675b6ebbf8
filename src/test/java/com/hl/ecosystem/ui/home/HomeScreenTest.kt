/*
 * Robolectric tests of the home screen filled from the StandInSession server after sign-in. Each
 * test first sets whether the insights questionnaire counts as attempted, then signs in, opens the
 * main screen and polls until the home recyclers show their rows. Rows are matched by their texts,
 * never by position. Two tests change the server state mid-test, one adding an event and one
 * dropping a home item, and check that the next events load or the next sync follows the change.
 * The dropped item is put back in a finally block, but the added event stays for the rest of the
 * class.
 */
package com.hl.ecosystem.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.data.work.SyncDbWorkerTest
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.child
import com.hl.ecosystem.StandInSession.listTexts
import com.intuition.hle.R
import com.hl.ecosystem.EcosystemApplication
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen's sync stores the stand-in's home screen (stubs/server/data/homescreen.json): each
 * section shows its titles, the home events show with "View all" leading to the events list, and the
 * insights due (questionnaire.json) open the questionnaire, a questionnaire due shows in the journey and opens from there; a title on the server's lock list shows locked;
 * the home events stored, an event new on the server still joins its type's list; a home event the server drops
 * leaves home at the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /**
     * Sets questionnaireAttempted in the server's questionnaire insights. With false, the main
     * screen opens the questionnaire first; with true, it stays on home. Each test sets it because
     * the server state outlives every test.
     */
    private fun insightsAnswered(answered: Boolean) = (StandInSession.server.state("questionnaire") as JsonObject)
        .getAsJsonObject("insights").addProperty("questionnaireAttempted", answered)

    @Test
    fun homeFillsFromTheServerOpensTheDueQuestionnaireAndViewAllOpensEvents() {
        insightsAnswered(false)
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // The due questionnaire opens without any tap; skipping it returns to home, whose sections
        // are read next.
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.questionnaireFragment })
        activity.findViewById<View>(R.id.fragment_question_skip_btn).performClick()

        // The row texts of the recycler with that id, or an empty list while it is not on screen,
        // so the waits can poll before home's views exist.
        val shown = { id: Int -> activity.findViewById<RecyclerView>(id)?.let { listTexts(it) }.orEmpty() }
        // Only the scrollers section is waited for; the other sections are then read without waits
        // of their own.
        idleUntil { nav.currentDestination?.id == R.id.homeFragment && shown(R.id.scrollers_recycler).contains("Keep going") }
        assertTrue(shown(R.id.journey_recycler).toString(), shown(R.id.journey_recycler).containsAll(listOf("Welcome video", "Onboarding course")))
        // child finds the journey row that shows the course; the badge is looked up inside that
        // row only.
        val badge = child(activity.findViewById(R.id.journey_recycler), "Onboarding course")!!.findViewById<View>(R.id.content_badge_icon)
        assertEquals(View.VISIBLE, badge.visibility) // its badge
        assertTrue(shown(R.id.recommended_recycler).containsAll(listOf("Customer care", "Welcome podcast")))
        assertTrue(shown(R.id.assigned_trainings_recycler).containsAll(listOf("Safety handbook", "Company website")))
        assertTrue(shown(R.id.scrollers_recycler).containsAll(listOf("Keep going", "Welcome podcast")))
        assertTrue(shown(R.id.fragmentHomeEventRecycler).containsAll(listOf("Product launch webinar", "Safety workshop")))

        // "View all" opens the full events list, which also shows an event that home does not
        // list.
        activity.findViewById<View>(R.id.viewAllButton).performClick()
        idleUntil { nav.currentDestination?.id == R.id.eventsFragment && shown(R.id.fragmentEventsRecycler).contains("Town hall") }
        assertEquals(R.id.eventsFragment, nav.currentDestination?.id)
        assertTrue(shown(R.id.fragmentEventsRecycler).contains("Town hall"))
    }

    @Test
    fun dueQuestionnaireShowsInTheJourneyAndOpensFromThere() {
        insightsAnswered(true)
        StandInSession.signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        // With the questionnaire attempted on the server, the profile's local flags make it due,
        // with a completion of 40, so it shows as a journey tile instead of opening by itself.
        app.userProfileUsecase.saveProfile(app.userProfileUsecase.userProfile!!.apply { isQuestionnairAvailavle = true; questionnaireComplete = 40 })
        val (activity, nav) = StandInSession.mainScreen()
        // Looked up inside the journey recycler; it stays null until the journey binds the
        // questionnaire tile.
        val tile = { activity.findViewById<RecyclerView>(R.id.journey_recycler)?.findViewById<View>(R.id.questionnaire_button) }
        assertTrue(idleUntil { tile() != null })
        tile()!!.performClick()
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.questionnaireFragment })
    }

    @Test
    fun titleOnTheServersLockListShowsLockedInItsDetails() {
        insightsAnswered(true)
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        val assigned = { activity.findViewById<RecyclerView>(R.id.assigned_trainings_recycler)?.let { child(it, "Company website") } }
        idleUntil { assigned() != null }
        assigned()!!.performClick()
        // The details must both navigate and show the locked layout; while it shows, the details
        // button is hidden.
        idleUntil { nav.currentDestination?.id == R.id.contentDetailsFragment && activity.findViewById<View>(R.id.locked_layout)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.locked_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contentDetailsButton).visibility)
    }

    @Test
    fun eventNewOnTheServerAfterTheHomeEventsJoinsItsTypesList() {
        insightsAnswered(true)
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        val shown = { id: Int -> activity.findViewById<RecyclerView>(id)?.let { listTexts(it) }.orEmpty() }
        assertTrue(idleUntil { shown(R.id.fragmentHomeEventRecycler).contains("Safety workshop") })
        val events = (StandInSession.server.state("events") as JsonObject).getAsJsonArray("events")
        // A deep copy of the second event with id 99 and a new name, added after home's events
        // were stored, so only a fresh fetch for the events list can show it.
        events.add(events[1].deepCopy().asJsonObject.apply { addProperty("id", 99); addProperty("name", "New workshop") })
        nav.navigate(R.id.eventsFragment, Bundle().apply { putInt("eventTypeKey", 2) }) // no view opens one type's list: home's trainer tiles would, but observeSchedule gives them none
        idleUntil { shown(R.id.fragmentEventsRecycler).contains("New workshop") }
        assertTrue(shown(R.id.fragmentEventsRecycler).toString(), shown(R.id.fragmentEventsRecycler).contains("New workshop"))
    }

    @Test
    fun homeEventTheServerDropsLeavesHomeAtTheNextSync() {
        insightsAnswered(true)
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val shown = { activity.findViewById<RecyclerView>(R.id.fragmentHomeEventRecycler)?.let { listTexts(it) }.orEmpty() }
        assertTrue(idleUntil { shown().contains("Product launch webinar") })
        // The home screen group whose type is "events", and its items; first throws if the server
        // state has no such group.
        val items = (StandInSession.server.state("homescreen") as JsonObject).getAsJsonArray("groups")
            .map { it.asJsonObject }.first { it["type"].asString == "events" }.getAsJsonObject("itemPage").getAsJsonArray("items")
        // remove returns the first home item so the finally block can restore it; the assertions
        // show that it is the webinar.
        val dropped = items.remove(0)
        try {
            // Runs a full sync directly instead of waiting for the app to schedule one; the wait
            // then lets home observe the updated store.
            SyncDbWorkerTest.runSync(fullSync = true)
            idleUntil { !shown().contains("Product launch webinar") }
            assertFalse(shown().toString(), shown().contains("Product launch webinar"))
            // The other home event is still listed, so the sync removed only the item the server
            // dropped.
            assertTrue(shown().toString(), shown().contains("Safety workshop"))
        } finally {
            // Restored even on failure, because later tests expect the webinar on home.
            items.add(dropped)
        }
    }
}
