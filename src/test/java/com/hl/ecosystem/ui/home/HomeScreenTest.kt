package com.hl.ecosystem.ui.home

import android.widget.TextView
import com.hl.ecosystem.StandInSession
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 4: a learner signed in with a token the stand-in server issued opens the main screen and the home
 * tab's HomeFragment shows with its profile summary.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun signedInLearnerSeesTheHomeTab() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        val home = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        assertNotNull(home as? HomeFragment)
        assertNotNull(activity.findViewById<TextView>(R.id.profile_name))
    }
}
