package com.hl.ecosystem.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.listTexts
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A query on the search screen shows the titles the stand-in server finds for it (route
 * hle/catalogue/catalogues/search), and the query is kept as a recent suggestion; the field, tapped where it shows
 * above the results, takes a new query and offers the recent ones.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun queryShowsServerResultsAndBecomesARecentSuggestion() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.searchFragment)
        idleUntil { activity.findViewById<View>(R.id.search_layout_edit_text) != null }

        val field = activity.findViewById<EditText>(R.id.search_layout_edit_text)
        val results = activity.findViewById<RecyclerView>(R.id.search_recycler)
        // The titles the server names are looked up in the catalogue the sync stored: search until it is there.
        idleUntil {
            field.setText("welcome")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil { listTexts(results).contains("Welcome video") } 
        }
        val shown = listTexts(results)
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome video", "Welcome podcast")))
        assertTrue(shown.toString(), !shown.contains("Safety handbook"))

        val recent = activity.findViewById<RecyclerView>(R.id.search_recent_recycler)
        idleUntil { listTexts(recent).contains("welcome") }
        assertTrue(listTexts(recent).toString(), listTexts(recent).contains("welcome"))

        // With the results shown, the learner taps the field where it shows: it takes the typing and offers the recent searches.
        StandInSession.tapAt(activity, field)
        assertTrue(field.hasFocus() && recent.isShown)
    }
}
