package com.hl.ecosystem

import android.view.View
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.ui.LoginActivity
import com.hl.ecosystem.ui.MainActivity
import com.intuition.hle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Application builds its graph and WorkManager, and the launcher sends a signed-out user to the
 * organisation-code step of sign-in and a signed-in one on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun signedOutUserSeesTheOrganisationCodeStep() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.userName).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sso_view).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signedInUserGoesOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        app.userProfileUsecase.saveProfile(UserProfile().apply { authToken = "token"; userId = "learner" })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
