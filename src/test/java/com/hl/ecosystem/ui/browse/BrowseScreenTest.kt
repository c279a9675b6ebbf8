package com.hl.ecosystem.ui.browse

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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

/**
 * Job 5: once the catalogue synced from the stand-in server, the browse tab lists the top folder's children
 * (stubs/server/data/catalogue.json); opening one of them lists its titles under its description; the type filter
 * keeps only the chosen kinds of titles, in the order the sort picked there.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        /** The texts the visible browse list shows, laid out first if it has no children yet. */
        fun texts(list: RecyclerView): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (v is TextView) out += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(list)
            return out
        }

        fun child(list: RecyclerView, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { item -> texts(item) .contains(text) }

        private fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> listOf()
        }
    }

    private fun shownList(activity: android.app.Activity): RecyclerView? {
        val lists = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            if (v is RecyclerView && v.id == R.id.browse_recycler && v.isAttachedToWindow) lists += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return lists.lastOrNull()
    }

    @Test
    fun browseTabListsTheTopFolderAndOpensAFolder() {
        StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        // The sync the main screen starts marks the catalogue loaded once it stored it.
        val sync = activity.getSharedPreferences("ecosystem_sync_preferences", 0)
        idleUntil { sync.getBoolean("sp_first_launch_initialised1001", false) }
        StandInSession.tapTab(activity, R.id.nav_browse)
        idleUntil { shownList(activity)?.let { texts(it).containsAll(listOf("Getting started", "Skills")) } == true }
        val root = shownList(activity)!!
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Getting started", "Skills")))

        child(root, "Getting started")!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.browseFragment && shownList(activity)?.let { texts(it).containsAll(listOf("Welcome video", "First steps")) } == true }
        val folder = shownList(activity)!!
        assertTrue(texts(folder).toString(), texts(folder).contains("First steps")) // the folder's description heads it
        assertTrue(texts(folder).toString(), texts(folder).containsAll(listOf("Welcome video", "Welcome podcast", "Onboarding course")))
        assertTrue(texts(folder).toString(), !texts(folder).contains("Safety handbook"))
    }

    @Test
    fun typeFilterKeepsOnlyDocumentsSortedAToZInAFolder() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val sync = activity.getSharedPreferences("ecosystem_sync_preferences", 0)
        idleUntil { sync.getBoolean("sp_first_launch_initialised1001", false) }
        StandInSession.tapTab(activity, R.id.nav_browse)
        StandInSession.tapRow(activity, "Skills")
        idleUntil { shownList(activity)?.let { texts(it).contains("Product quiz") } == true }

        activity.findViewById<View>(R.id.fragment_browse_filters).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val dialog = { (host.findFragmentByTag("FragmentDialogFilters") as? DialogFragment)?.dialog as? AlertDialog }
        idleUntil { dialog()?.isShowing == true }
        for (id in listOf(R.id.filter_audio, R.id.filter_video, R.id.filter_interaction)) {
            dialog()!!.findViewById<CheckBox>(id)!!.isChecked = false
        }
        dialog()!!.findViewById<View>(R.id.filter_sort_az)!!.performClick()
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val titles = listOf("Safety handbook", "Customer care", "Product quiz", "Company website")
        val shown = { shownList(activity)?.let { texts(it).filter { t -> t in titles } } }
        idleUntil { shown() == listOf("Customer care", "Safety handbook") }
        assertEquals(listOf("Customer care", "Safety handbook"), shown())
    }
}
