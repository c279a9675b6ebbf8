package com.hl.ecosystem.ui.playlists

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 14: a signed-in learner creates a playlist on the create-playlist screen; the server holds it and the
 * playlists screen lists it among the learner's own, the trainers' on the other tab.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        /** The texts each playlists list shows, one set per list on screen. */
        fun listTexts(root: View): List<Set<String>> {
            val lists = ArrayList<Set<String>>()
            fun texts(v: View, into: MutableSet<String>) {
                if (v is TextView) into.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
            }
            fun walk(v: View) {
                if (v is RecyclerView && v.id == R.id.fragment_play_list_recycler) {
                    lists.add(HashSet<String>().also { texts(v, it) })
                } else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return lists
        }
    }

    @Test
    fun createdPlaylistIsHeldByTheServerAndListedAmongMine() {
        val token = StandInSession.signIn()
        val (activity, nav) = StandInSession.mainScreen()
        nav.navigate(R.id.createPlaylist, Bundle())
        idleUntil { activity.findViewById<View>(R.id.save_button) != null }

        activity.findViewById<EditText>(R.id.fragment_create_pl_name).setText("Road trip")
        activity.findViewById<View>(R.id.save_button).performClick()
        idleUntil { nav.currentDestination?.id != R.id.createPlaylist }
        assertNotEquals(R.id.createPlaylist, nav.currentDestination?.id)
        val held = StandInSession.get("hle/ecoservice/playlist", token)
        assertTrue(held, held.contains("\"Road trip\""))

        nav.navigate(R.id.nav_pl)
        val root = activity.window.decorView
        idleUntil { listTexts(root).any { "Road trip" in it } && listTexts(root).any { "Trainer picks" in it } }
        val lists = listTexts(root)
        val mine = lists.single { "Road trip" in it }
        assertTrue(mine.toString(), "My favourites" in mine)
        assertTrue(mine.toString(), "Trainer picks" !in mine)
        assertEquals(1, lists.count { "Trainer picks" in it })
    }
}
