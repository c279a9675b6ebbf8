package com.hl.ecosystem.ui.questionnaire

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.ui.LoginActivity
import com.hl.ecosystem.ui.MainActivity
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The learner answers the server's questionnaire page by page, the progress follows the answered
 * pages, and the answers given reach the server when the last page is done.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun answeredPagesShowProgressAndReachTheServer() {
        val token = StandInSession.signIn()
        // Consents accepted and the questionnaire due: the launcher opens it (home opens only the insights one).
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        app.userProfileUsecase.saveProfile(app.userProfileUsecase.userProfile!!.apply { isAgreementShown = true; isQuestionnairAvailavle = true })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val pager = { activity.findViewById<View>(R.id.fragment_question_viewpager) }
        val progress = { activity.findViewById<ProgressBar>(R.id.progress_bar_answers).progress }
        val done = { activity.findViewById<View>(R.id.fragment_question_done_btn).performClick(); shadowOf(Looper.getMainLooper()).idle() }

        idleUntil { pager() != null && find(pager(), "Under a year") != null }
        find(pager(), "Under a year")!!.performClick()
        idleUntil { progress() == 25 }
        assertEquals(25, progress()) // one of four questions answered (the closing page takes none)

        done()
        idleUntil { find(pager(), "Safety") != null }
        find(pager(), "Safety")!!.performClick()
        find(pager(), "Products")!!.performClick()
        idleUntil { progress() == 50 }
        assertEquals(50, progress())

        repeat(4) { done() } // past the confirm and free-text pages left unanswered and the closing page
        idleUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        val answers = StandInSession.get("hle/ecoservice/Questionnaire/answers", token)
        assertTrue(answers, answers.contains("\"type\":1"))
        listOf(11, 21, 23).forEach { assertTrue(answers, answers.contains("\"answerid\":$it")) }
        assertTrue(answers, !answers.contains("\"answerid\":12") && !answers.contains("\"answerid\":22"))
    }
}
