/*
 * Robolectric tests that drive the real main screen against the server StandInSession starts, then
 * read what the events list and event details show and which intents their buttons start. Each
 * test signs in, opens the main screen and polls with idleUntil, because the fragments fill from
 * server calls that have not finished when navigation returns. The waits' results are not always
 * checked, so the assertions after a wait restate its condition; a wait that never comes true
 * still fails the test. Started activities are read from the activity shadow's queue in the order
 * the clicks fired them.
 */
package com.hl.ecosystem.ui.events

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.laidOut
import com.hl.ecosystem.StandInSession.texts
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.intuition.hle.R
import org.joda.time.LocalDateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The events screen lists the server's events of one type; an event's details show its participants,
 * and its buttons start the calendar insert and the dialler.
 */
@RunWith(RobolectricTestRunner::class)
class EventsScreenTest {
    /**
     * One server runs for the whole class, and both tests share its state.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun workshopsListedAndDetailsStartCalendarAndDialler() {
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // No view opens one type's list: home's trainer tiles would, but observeSchedule gives them none.
        nav.navigate(R.id.eventsFragment, Bundle().apply { putInt("eventTypeKey", 2) })
        // A lambda rather than a value, because the recycler does not exist until the events
        // fragment's view is created after navigation.
        val list = { activity.findViewById<RecyclerView>(R.id.fragmentEventsRecycler) }
        // The condition runs in order: the recycler exists, its adapter has rows, and the texts of
        // laidOut(list()) include the workshop; reading texts without the first two checks could
        // hit a null recycler.
        idleUntil { list() != null && (list().adapter?.itemCount ?: 0) > 0 && texts(laidOut(list())).contains("Safety workshop") }
        val shown = texts(laidOut(list()))
        assertTrue(shown.toString(), shown.contains("Safety workshop"))
        // The webinar also shows on home, so its absence here shows that the list holds only
        // events of the type passed as eventTypeKey.
        assertFalse(shown.toString(), shown.contains("Product launch webinar"))

        (0 until list().childCount).map { list().getChildAt(it) }.first { texts(it).contains("Safety workshop") }.performClick()
        // The details count as ready only when the participants recycler shows the participant
        // row, whose texts read "Ann\nLee".
        idleUntil { nav.currentDestination?.id == R.id.eventDetailsFragment &&
            activity.findViewById<RecyclerView>(R.id.participants_recycler)?.let { texts(laidOut(it)).contains("Ann\nLee") } == true }
        assertEquals(R.id.eventDetailsFragment, nav.currentDestination?.id)
        assertTrue(texts(activity.findViewById(R.id.participants_recycler)).contains("Ann\nLee"))
        assertEquals("Hands-on safety training", activity.findViewById<TextView>(R.id.event_description).text.toString())

        activity.findViewById<View>(R.id.calendar_button).performClick()
        // nextStartedActivity removes the intent from the queue, so the calendar intent must be
        // taken before the location click queues the dialler's.
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Safety workshop", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // the event's day and its own start and end times, as the details show them
        assertTrue(activity.findViewById<TextView>(R.id.event_date).text.endsWith("March 2027 13:00 - 16:00"))
        // Both times are compared as epoch milliseconds of the local times the details text shows,
        // converted by Joda's toDate in the JVM's default time zone.
        assertEquals(LocalDateTime(2027, 3, 10, 13, 0).toDate().time, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(LocalDateTime(2027, 3, 10, 16, 0).toDate().time, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))

        // For this event, clicking the location view starts the dialler; the URI keeps the
        // number's spaces as the server gives them.
        activity.findViewById<View>(R.id.event_detail_location).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 555 0100", dial.data.toString())
    }

    @Test
    fun webinarLinkOpensInThePlayer() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        // The webinar's details are opened from its notification, not from the events list.
        StandInSession.tapNotification(activity, "Product launch webinar starts soon")
        val location = { activity.findViewById<TextView>(R.id.event_detail_location) }
        // Waits for the details to fill from the server; the location then ends with the content
        // path.
        idleUntil { location()?.text?.endsWith("/content/help.html") == true }
        location().performClick()
        val player = shadowOf(activity).nextStartedActivity
        // For the webinar, clicking the location starts PlayerActivity instead of the dialler, and
        // the launch URL is the server's base URL followed by that path.
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        val model = player.getParcelableExtra<ContentPlayModel>("content_type_key")!!
        assertEquals(StandInSession.server.baseUrl() + "/content/help.html", model.launchUrl)
    }
}
