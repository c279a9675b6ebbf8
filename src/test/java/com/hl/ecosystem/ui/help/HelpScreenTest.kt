package com.hl.ecosystem.ui.help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.EcosystemApplication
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
import org.robolectric.RuntimeEnvironment

/** Job 20: the help screen lists the server's FAQ topics; a topic opens its questions and answers. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun faqTopicsFromTheServerOpenTheirQuestions() {
        StandInSession.signIn()
        // The locale sign-in keeps from the server's profile picks the organisation's FAQ.
        val profiles = (RuntimeEnvironment.getApplication() as EcosystemApplication).userProfileUsecase
        profiles.saveProfile(profiles.userProfile!!.apply { locale = "en" })
        val (activity, nav) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.helpFragment)
        val topics = { activity.findViewById<ViewGroup>(R.id.fragment_help_faq_items) }
        idleUntil { topics() != null && topics().childCount == 2 }
        assertEquals(listOf("Downloads", "Account"), texts(topics()))

        (0 until topics().childCount).map { topics().getChildAt(it) }.first { texts(it).contains("Downloads") }.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.help_expand_recycler) }
        idleUntil { nav.currentDestination?.id == R.id.extendHelpFragment && list() != null && list().adapter?.itemCount == 2 }
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 1080, 4000)
        val shown = texts(list())
        assertTrue(shown.toString(), shown.contains("Where are my downloads?"))
        assertTrue(shown.toString(), shown.contains("Can I download on mobile data?"))
    }
}
