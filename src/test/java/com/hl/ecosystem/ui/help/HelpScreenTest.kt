package com.hl.ecosystem.ui.help

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.listTexts
import com.hl.ecosystem.StandInSession.texts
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
        val shown = listTexts(list())
        assertTrue(shown.toString(), shown.contains("Where are my downloads?"))
        assertTrue(shown.toString(), shown.contains("Can I download on mobile data?"))
    }
}
