/*
 * Robolectric tests of playlists against the StandInSession server. Rows are found by walking the
 * view tree for the texts they show, never by position. listTexts keeps one set of texts per
 * playlists recycler, so the learner's list and the trainers' list can be told apart. row finds
 * the recycler child that shows a title, in the activity or in a dialog's window. pickAction opens
 * a row's pop-up menu and clicks an item by id. Server results are checked by fetching the
 * playlist JSON with the signed-in token and searching its text. The playlists that tests create,
 * rename or delete on the server stay that way for the rest of the class.
 */
package com.hl.ecosystem.ui.playlists

import android.os.Looper
import android.view.MenuItem
import android.widget.ListView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.ui.MainActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in learner creates a playlist on the create-playlist screen; the server holds it and the
 * playlists screen lists it among the learner's own, the trainers' on the other tab; renamed, it keeps the new
 * name. A title added to a playlist from its details screen reaches the server and the playlist's screen;
 * removed there, it leaves the server, and so does a playlist deleted from the list. A playlist made through "New
 * playlist" in a title's add-to-playlist dialog comes back in that dialog and, ticked there, holds the title.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        /** The texts each playlists list shows, one set per list on screen. */
        fun listTexts(root: View): List<Set<String>> {
            val lists = ArrayList<Set<String>>()
            // Adds the text of every TextView under v, depth first, into one set; repeated texts
            // merge, and order is lost.
            fun texts(v: View, into: MutableSet<String>) {
                if (v is TextView) into.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
            }
            // A recycler with the playlists id yields one set and is not walked further; any other
            // view group is searched through, so sets follow the view tree's order.
            fun walk(v: View) {
                if (v is RecyclerView && v.id == R.id.fragment_play_list_recycler) {
                    lists.add(HashSet<String>().also { texts(v, it) })
                } else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return lists
        }

        /** The row of a list on screen that shows [text]. */
        fun row(v: View, text: String): View? {
            // Only bound children are checked, so a row scrolled off screen is not found.
            if (v is RecyclerView) {
                for (i in 0 until v.childCount) {
                    val texts = HashSet<String>()
                    fun collect(c: View) {
                        if (c is TextView) texts.add(c.text.toString())
                        if (c is ViewGroup) for (j in 0 until c.childCount) collect(c.getChildAt(j))
                    }
                    collect(v.getChildAt(i))
                    // The match is against whole texts, so "Road trip" does not match a row that
                    // shows "Long road trip".
                    if (text in texts) return v.getChildAt(i)
                }
            }
            // The search then goes depth first through all children, a recycler's own included,
            // and returns the first match it finds.
            if (v is ViewGroup) for (i in 0 until v.childCount) row(v.getChildAt(i), text)?.let { return it }
            return null
        }

        /** Picks [item] in the actions menu that [button] of [row] pops up when [tap]ped, as the learner does. */
        fun pickAction(row: View, button: Int, item: Int, tap: (View) -> Unit = { it.performClick() }) {
            tap(row.findViewById(button))
            // Idling the main looper lets the pop-up window show before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The first ListView under v, searched depth first.
            fun list(v: View): ListView? =
                v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
            // The application shadow's most recently shown pop-up; !! fails if it holds no list.
            val menu = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
            // The adapter's items are MenuItems; the position of the item with the given id is
            // clicked, and no view is passed.
            val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
            menu.performItemClick(null, position, position.toLong())
        }
    }

    @Test
    fun createdPlaylistIsHeldByTheServerAndListedAmongMine() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        StandInSession.awaitSync() // the first sync's playlists are stored before the new one is made
        StandInSession.tapTab(activity, R.id.nav_pl)
        // Opens the create-playlist screen from the toolbar menu.
        StandInSession.tapMenu(activity, R.id.addPlalist)
        idleUntil { activity.findViewById<View>(R.id.save_button) != null }

        activity.findViewById<EditText>(R.id.fragment_create_pl_name).setText("Road trip")
        activity.findViewById<View>(R.id.save_button).performClick()
        idleUntil { nav.currentDestination?.id != R.id.createPlaylist }
        assertNotEquals(R.id.createPlaylist, nav.currentDestination?.id)
        val held = StandInSession.get("hle/ecoservice/playlist", token)
        // The quotes make the match a whole JSON string, not part of another name.
        assertTrue(held, held.contains("\"Road trip\""))

        val root = activity.window.decorView
        // Waits for both the new playlist among the learner's and the trainers' list, since they
        // can fill at different times.
        idleUntil { listTexts(root).any { "Road trip" in it } && listTexts(root).any { "Trainer picks" in it } }
        val lists = listTexts(root)
        val mine = lists.single { "Road trip" in it }
        assertTrue(mine.toString(), "Trainer picks" !in mine)
        // The trainers' playlist is in exactly one list, and that list is not the learner's.
        assertEquals(1, lists.count { "Trainer picks" in it })

        // Renamed from its own screen's edit action: the server holds the new name and the list shows it.
        row(root, "Road trip")!!.performClick()
        // The playlist's own screen offers the edit action, which opens the same create-playlist
        // screen.
        idleUntil { activity.findViewById<View>(R.id.editPlaylist) != null }
        activity.findViewById<View>(R.id.editPlaylist).performClick()
        idleUntil { nav.currentDestination?.id == R.id.createPlaylist && activity.findViewById<View>(R.id.save_button) != null }
        activity.findViewById<EditText>(R.id.fragment_create_pl_name).setText("Long road trip")
        activity.findViewById<View>(R.id.save_button).performClick()
        idleUntil { StandInSession.get("hle/ecoservice/playlist", token).contains("\"Long road trip\"") }
        val renamed = StandInSession.get("hle/ecoservice/playlist", token)
        // '"Road trip"' with its opening quote is not inside '"Long road trip"', so the check
        // passes only for a rename, not for a second playlist.
        assertTrue(renamed, renamed.contains("\"Long road trip\"") && !renamed.contains("\"Road trip\""))
        idleUntil { nav.currentDestination?.id != R.id.createPlaylist }
        // Reopens the playlists tab so the list shows the renamed row.
        StandInSession.tapTab(activity, R.id.nav_pl)
        idleUntil { row(root, "Long road trip") != null }
        assertTrue(row(root, "Long road trip") != null && row(root, "Road trip") == null)
    }

    @Test
    fun trainersTabStillShowsTheTrainersPlaylistsWhenTheScreenIsRecreated() {
        StandInSession.signIn()
        // The controller is kept so recreate can rebuild the activity.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandInSession.tapTab(screen.get(), R.id.nav_pl)
        // True when exactly one list on screen shows the trainers' playlist.
        val trainers = { listTexts(screen.get().window.decorView).count { "Trainer picks" in it } == 1 }
        idleUntil(trainers)
        screen.recreate()
        // After recreation the trainers' list fills again without tapping the tab.
        assertTrue(idleUntil(trainers))
    }

    @Test
    fun newPlaylistMadeFromTheAddToPlaylistDialogHoldsTheTitle() {
        val token = StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Skills", "Safety handbook")
        activity.findViewById<View>(R.id.playlist_button).performClick()
        // Waits for the add-to-playlist dialog with its new-playlist view.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<View>(R.id.fragment_add_new_playlist) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fragment_add_new_playlist).performClick()
        idleUntil { activity.findViewById<View>(R.id.save_button) != null }
        activity.findViewById<EditText>(R.id.fragment_create_pl_name).setText("Commute")
        // After saving, the add-to-playlist dialog must list the new playlist.
        activity.findViewById<View>(R.id.save_button).performClick()

        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The latest dialog is fetched on each poll, so the dialog shown after saving is the one
        // checked.
        idleUntil { dialog()?.let { it.isShowing && row(it.window!!.decorView, "Commute") != null } == true }
        row(dialog()!!.window!!.decorView, "Commute")!!.performClick()
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The JSON after the quoted name, so the title is looked for from the new playlist's entry
        // onwards.
        val commute = { StandInSession.get("hle/ecoservice/playlist", token).substringAfter("\"Commute\"") }
        idleUntil { commute().contains("t-pdf") }
        assertTrue(commute(), commute().contains("t-pdf"))
    }

    @Test
    fun titleAddedFromItsDetailsThenRemovedAndPlaylistDeletedReachTheServer() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // The JSON from "My favourites" onwards; once that name is gone, indexOf gives -1 and
        // substring throws, so this is only called while the playlist exists.
        val mine = { StandInSession.get("hle/ecoservice/playlist", token).let { it.substring(it.indexOf("My favourites")) } }
        StandInSession.openDetails(activity, "Getting started", "Welcome video")
        activity.findViewById<View>(R.id.playlist_button).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { row(it.window!!.decorView, "My favourites") } != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Ticks the playlist, then confirms with the positive button.
        row(dialog.window!!.decorView, "My favourites")!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { mine().contains("t-video") }
        assertTrue(mine(), mine().contains("t-video"))

        StandInSession.tapTab(activity, R.id.nav_pl)
        val root = activity.window.decorView
        idleUntil { row(root, "My favourites") != null }
        row(root, "My favourites")!!.performClick()
        // Waits for both the playlist's screen and its bound title row.
        idleUntil { nav.currentDestination?.id == R.id.playlistFragment && row(root, "Welcome video") != null }
        pickAction(row(root, "Welcome video")!!, R.id.item_play_list_actions, R.id.action_remove)
        idleUntil { !mine().contains("t-video") }
        // Removing one title leaves the other title in the playlist.
        assertTrue(mine(), !mine().contains("t-video") && mine().contains("t-audio"))

        // Back on the list, the playlist itself is deleted from its row's menu.
        nav.popBackStack()
        idleUntil { row(root, "My favourites") != null }
        pickAction(row(root, "My favourites")!!, R.id.item_play_list_actions, R.id.action_delete)
        idleUntil { !StandInSession.get("hle/ecoservice/playlist", token).contains("My favourites") }
        val afterDelete = StandInSession.get("hle/ecoservice/playlist", token)
        // Deleting the learner's playlist leaves the trainers' playlist on the server.
        assertTrue(afterDelete, !afterDelete.contains("My favourites") && afterDelete.contains("Trainer picks"))
        idleUntil { row(root, "My favourites") == null }
        assertEquals(null, row(root, "My favourites"))
    }
}
