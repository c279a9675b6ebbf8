package com.hl.ecosystem.ui.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 6: a query on the search screen shows the titles the stand-in server finds for it (route
 * hle/catalogue/catalogues/search), and the query is kept as a recent suggestion.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        /** The texts a list shows, laid out first. */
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
            idleUntil { texts(results).contains("Welcome video") } 
        }
        val shown = texts(results)
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome video", "Welcome podcast")))
        assertTrue(shown.toString(), !shown.contains("Safety handbook"))

        val recent = activity.findViewById<RecyclerView>(R.id.search_recent_recycler)
        idleUntil { texts(recent).contains("welcome") }
        assertTrue(texts(recent).toString(), texts(recent).contains("welcome"))
    }
}
