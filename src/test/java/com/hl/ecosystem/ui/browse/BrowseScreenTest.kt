/*
 * Both tests sign in, open the main screen, wait for the first sync to store the catalogue, then
 * tap the browse tab and read the visible list through StandInSession.shownList and listTexts.
 * Waits wrap nullable lists in ?.let { } == true, so a missing list counts as not ready.
 */
package com.hl.ecosystem.ui.browse

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.child
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.listTexts
import com.hl.ecosystem.StandInSession.shownList
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Once the catalogue synced from the stand-in server, the browse tab lists the top folder's children
 * (stubs/server/data/catalogue.json); opening one of them lists its titles under its description; the type filter
 * keeps only the chosen kinds of titles, in the order the sort picked there.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun browseTabListsTheTopFolderAndOpensAFolder() {
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // The sync the main screen starts marks the catalogue loaded once it stored it.
        val sync = activity.getSharedPreferences("ecosystem_sync_preferences", 0)
        // With false as the default, the wait goes on until the sync has written the key.
        idleUntil { sync.getBoolean("sp_first_launch_initialised1001", false) }
        StandInSession.tapTab(activity, R.id.nav_browse)
        idleUntil { shownList(activity)?.let { listTexts(it).containsAll(listOf("Getting started", "Skills")) } == true }
        val root = shownList(activity)!!
        assertTrue(listTexts(root).toString(), listTexts(root).containsAll(listOf("Getting started", "Skills")))

        child(root, "Getting started")!!.performClick()
        // Opening a folder stays on browseFragment, so the wait is on the new list's contents
        // rather than on the destination alone.
        idleUntil { nav.currentDestination?.id == R.id.browseFragment && shownList(activity)?.let { listTexts(it).containsAll(listOf("Welcome video", "First steps")) } == true }
        val folder = shownList(activity)!!
        assertTrue(listTexts(folder).toString(), listTexts(folder).contains("First steps")) // the folder's description heads it
        assertTrue(listTexts(folder).toString(), listTexts(folder).containsAll(listOf("Welcome video", "Welcome podcast", "Onboarding course")))
        // Safety handbook belongs to the Skills folder, so it must not show here.
        assertTrue(listTexts(folder).toString(), !listTexts(folder).contains("Safety handbook"))
    }

    @Test
    fun typeFilterKeepsOnlyDocumentsSortedAToZInAFolder() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val sync = activity.getSharedPreferences("ecosystem_sync_preferences", 0)
        idleUntil { sync.getBoolean("sp_first_launch_initialised1001", false) }
        StandInSession.tapTab(activity, R.id.nav_browse)
        StandInSession.tapRow(activity, "Skills")
        // Product quiz shows once the Skills folder's titles are listed.
        idleUntil { shownList(activity)?.let { listTexts(it).contains("Product quiz") } == true }

        activity.findViewById<View>(R.id.fragment_browse_filters).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The filter dialog is found by its tag and read as an AlertDialog; it is null until
        // shown.
        val dialog = { (host.findFragmentByTag("FragmentDialogFilters") as? DialogFragment)?.dialog as? AlertDialog }
        idleUntil { dialog()?.isShowing == true }
        // These three kinds are unchecked; the other boxes keep their state.
        for (id in listOf(R.id.filter_audio, R.id.filter_video, R.id.filter_interaction)) {
            dialog()!!.findViewById<CheckBox>(id)!!.isChecked = false
        }
        dialog()!!.findViewById<View>(R.id.filter_sort_az)!!.performClick()
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val titles = listOf("Safety handbook", "Customer care", "Product quiz", "Company website")
        // Only the four Skills titles are kept, in shown order, so headers and the description
        // don't affect the comparison.
        val shown = { shownList(activity)?.let { listTexts(it).filter { t -> t in titles } } }
        // Product quiz and Company website drop out, and A to Z puts Customer care (C) before
        // Safety handbook (S).
        idleUntil { shown() == listOf("Customer care", "Safety handbook") }
        assertEquals(listOf("Customer care", "Safety handbook"), shown())
    }
}
