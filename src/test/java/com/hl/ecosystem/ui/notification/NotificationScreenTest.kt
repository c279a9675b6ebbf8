/*
 * Robolectric tests of the notifications tab, the push service and the trainer request screen, all
 * against one StandInSession server. Each test signs in and drives one path; the server's side is
 * read back with StandInSession.get using the token from signIn. The results are matched against
 * the raw JSON text, so the field order and spacing of the server's output matter. The push test
 * builds HleFirebaseMessagingService itself, passes it a RemoteMessage made from a data bundle,
 * and then starts MainActivity with the posted notification's saved content intent.
 */
package com.hl.ecosystem.ui.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.listTexts
import com.hl.ecosystem.StandInSession.texts
import com.hl.ecosystem.fcm.HleFirebaseMessagingService
import com.hl.ecosystem.ui.MainActivity
import androidx.navigation.fragment.NavHostFragment
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The server's notifications listed with the unread badge, an opened one marked read on the server,
 * a push message posted as a system notification, a trainer's request accepted on the server.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the server's state carries over: both notifications start unread
class NotificationScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun a_listShowsServerNotificationsWithBadgeAndOpeningOneMarksItReadOnTheServer() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // The badge is read after the main screen's fetch; it shows "2" while both notifications
        // are unread.
        idleUntil { activity.findViewById<TextView>(R.id.badge_view)?.text?.toString() == "2" }
        assertEquals("2", activity.findViewById<TextView>(R.id.badge_view).text.toString())

        StandInSession.tapTab(activity, R.id.nav_not)
        val recycler = { activity.findViewById<RecyclerView>(R.id.fragment_notification_recycler) }
        // Waits for all three rows to bind, not only for the two that are checked below.
        idleUntil { recycler() != null && recycler().adapter?.itemCount == 3 }
        val shown = listTexts(recycler())
        assertTrue(shown.toString(), shown.contains("Product launch webinar starts soon"))
        assertTrue(shown.toString(), shown.contains("Tom Trainer wants to connect"))

        val row = (0 until recycler().childCount).map { recycler().getChildAt(it) }
            .first { texts(it).contains("Product launch webinar starts soon") }
        // The row's invitation button opens the event's details; acknowledging the notification on
        // the server follows separately.
        row.findViewById<View>(R.id.notification_view_invitation).performClick()
        idleUntil { nav.currentDestination?.id == R.id.eventDetailsFragment }
        assertEquals(R.id.eventDetailsFragment, nav.currentDestination?.id)
        // The acknowledgement can reach the server after navigation, so a second wait polls the
        // server's list.
        idleUntil { StandInSession.get("hle/notification/UserNotification", token).contains("acknowledged") }
        val server = StandInSession.get("hle/notification/UserNotification", token)
        // The regex ties "acknowledged" to notification 31, with its id directly before its status
        // in the JSON.
        assertTrue(server, Regex("\"id\":31,\"status\":\"acknowledged\"").containsMatchIn(server))
    }

    @Test
    fun c_pushMessageBecomesASystemNotificationThatOpensItsEvent() {
        StandInSession.signIn()
        // Built through Robolectric so the service has its context; the callback is then called
        // directly.
        val service = Robolectric.buildService(HleFirebaseMessagingService::class.java).create().get()
        // title and body are what the system notification shows; id, requesttype and
        // requestparameter decide where a tap leads.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "New event"); putString("body", "Safety workshop on Friday")
            putString("id", "35"); putString("requesttype", "get_event"); putString("requestparameter", "8")
        }))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        idleUntil { manager.allNotifications.isNotEmpty() }
        // single fails if the service posted anything other than exactly one notification.
        val posted = manager.allNotifications.single()
        // "android.title" and "android.text" are the framework's extras keys for a notification's
        // title and text.
        assertEquals("New event", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Safety workshop on Friday", posted.extras.getCharSequence("android.text").toString())

        // Tapping it opens the main screen on the event the message points to.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // The primary navigation fragment is the NavHostFragment, whose controller shows where the
        // intent led.
        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        idleUntil { activity.findViewById<TextView>(R.id.title_event)?.text?.toString() == "Safety workshop" }
        assertEquals(R.id.eventDetailsFragment, nav.currentDestination?.id)
        assertEquals("Safety workshop", activity.findViewById<TextView>(R.id.title_event).text.toString())
    }

    @Test
    fun b_acceptedTrainerRequestFromTheListReachesTheServer() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // By name order this test runs after a_, which acknowledged notification 31, and not
        // notification 32.
        StandInSession.tapNotification(activity, "Tom Trainer wants to connect")
        idleUntil { activity.findViewById<TextView>(R.id.request_fragment_message)?.text?.toString() == "Join my learning group" }
        assertEquals(R.id.requestViewFragment, nav.currentDestination?.id)
        assertEquals("Join my learning group", activity.findViewById<TextView>(R.id.request_fragment_message).text.toString())

        // Accepting sends the request's status to the server and returns to the notification list.
        activity.findViewById<View>(R.id.accept_button).performClick()
        idleUntil { nav.currentDestination?.id == R.id.notificationFragment }
        assertEquals(R.id.notificationFragment, nav.currentDestination?.id)
        // Request 41 is read with no wait, because the navigation back follows the accept.
        assertTrue(StandInSession.get("hle/notification/UserNotificationRequest/41", token).contains("\"status\":\"Accepted\""))
        // Notification 32, which carries the request, is acknowledged on its own call, so this
        // check polls.
        idleUntil { StandInSession.get("hle/notification/UserNotification", token).contains("\"id\":32,\"status\":\"acknowledged\"") }
        val server = StandInSession.get("hle/notification/UserNotification", token)
        assertTrue(server, server.contains("\"id\":32,\"status\":\"acknowledged\""))
    }
}
