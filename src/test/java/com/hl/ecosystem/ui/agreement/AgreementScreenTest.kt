package com.hl.ecosystem.ui.agreement

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.ui.LoginActivity
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A learner just signed in, with consents still to accept, sees each of them on screen with its version and date; accepting all sends
 * the acceptances to the server and goes on to the questionnaire due; logging out instead declines them on the
 * server and signs the learner out.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as EcosystemApplication

    /** Signed in as sign-in leaves it: the profile reloaded with the token (consents, questionnaire, settings), the questionnaire due. */
    private fun agreementScreen(): AgreementActivity {
        // Both of the server's consents open again, whichever test ran first.
        StandInSession.server.state("consents").asJsonArray.forEach { it.asJsonObject.remove("accepted") }
        StandInSession.signIn()
        app.userProfileUsecase.reloadProfile()
        idleUntil { app.userProfileUsecase.userProfile?.let { it.locale == "en" && it.isQuestionnairAvailavle } == true }
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.fragment_agreement_recycler)
        idleUntil { recycler.childCount == 2 }
        return activity
    }

    @Test
    fun acceptingEachConsentReachesTheServerAndOpensTheQuestionnaire() {
        val activity = agreementScreen()
        val recycler = activity.findViewById<RecyclerView>(R.id.fragment_agreement_recycler)
        val next = activity.findViewById<View>(R.id.fragment_agreement_next_button)
        // Laid out on screen, not pushed off it by a divider, and the log-out button has a size to tap.
        val logout = activity.findViewById<View>(R.id.fragment_agreement_logout_button)
        for (view in listOf(recycler.getChildAt(1), next, logout)) assertTrue(view.getGlobalVisibleRect(Rect()))
        assertEquals("Terms of use", recycler.getChildAt(0).findViewById<TextView>(R.id.agreement_title).text.toString())
        assertEquals("Privacy", recycler.getChildAt(1).findViewById<TextView>(R.id.agreement_title).text.toString())
        assertEquals("Version 1, 01/01/2026", recycler.getChildAt(1).findViewById<TextView>(R.id.agreement_version).text.toString())

        recycler.getChildAt(0).findViewById<CheckBox>(R.id.agreement_checkbox).performClick()
        assertFalse(next.isEnabled)
        recycler.getChildAt(1).findViewById<CheckBox>(R.id.agreement_checkbox).performClick()
        assertTrue(next.isEnabled)
        next.performClick()

        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        idleUntil { nav.currentDestination?.id == R.id.questionnaireFragment }
        assertEquals(R.id.questionnaireFragment, nav.currentDestination?.id)
        val consents = StandInSession.server.state("consents").asJsonArray.map { it.asJsonObject }
        assertTrue(consents.toString(), consents.all { it.has("accepted") && it["accepted"].asBoolean })
        assertTrue(app.userProfileUsecase.userProfile!!.isAgreementShown)
    }

    @Test
    fun loggingOutInsteadDeclinesOnTheServerAndReturnsToSignIn() {
        val activity = agreementScreen()
        activity.findViewById<View>(R.id.fragment_agreement_logout_button).performClick()
        idleUntil { app.userProfileUsecase.userProfile == null }

        assertNull(app.userProfileUsecase.userProfile)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val consents = StandInSession.server.state("consents").asJsonArray.map { it.asJsonObject }
        assertTrue(consents.toString(), consents.all { it.has("accepted") && !it["accepted"].asBoolean })
    }
}
