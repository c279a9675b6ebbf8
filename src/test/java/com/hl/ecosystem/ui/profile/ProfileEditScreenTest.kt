package com.hl.ecosystem.ui.profile

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.ui.MainActivity
import com.hl.ecosystem.ui.views.FragmentEditTextView
import com.intuition.hle.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

/**
 * Job 19: a signed-in learner opens profile editing from the main screen, saves a new display name; the
 * server keeps it and the screen closes once the server answered.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditScreenTest {
    companion object {
        private lateinit var server: StandInServer

        /** Before the Application starts, so the graph it builds talks to the stand-in server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val data = listOf(File("../stubs/server/data"), File("stubs/server/data")).first { it.isDirectory }
            server = StandInServer(0, data.toPath()).start()
            System.setProperty("hle.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("hle.server.url")
        }
    }

    private val http = OkHttpClient.Builder().followRedirects(false).build()

    private fun issuedToken(): String = http.newCall(
        Request.Builder().url(server.baseUrl() + "/signin").post(
            FormBody.Builder().add("returnUrl", "android.com.example.app://login").add("username", "learner")
                .add("password", "learner-password").build()
        ).build()
    ).execute().header("Location")!!.substringAfter("token=")

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun savedDisplayNameReachesTheServerAndClosesTheScreen() {
        val token = issuedToken()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        app.userProfileUsecase.saveProfile(UserProfile().apply { authToken = token; userId = "1001"; firstName = ""; lastName = "" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        nav.navigate(R.id.profileEditFragment)
        idleUntil { activity.findViewById<View>(R.id.fragment_edit_profile_save_chnages) != null }

        activity.findViewById<FragmentEditTextView>(R.id.fragment_edit_display_name).setText("Lea Learner")
        activity.findViewById<View>(R.id.fragment_edit_profile_save_chnages).performClick()
        idleUntil { nav.currentDestination?.id != R.id.profileEditFragment }

        assertNotEquals(R.id.profileEditFragment, nav.currentDestination?.id)
        val profile = http.newCall(Request.Builder().url(server.baseUrl() + "/user/profile")
            .header("Authorization", "Bearer $token").build()).execute().body!!.string()
        assertTrue(profile, profile.contains("Lea Learner"))
        idleUntil { app.userProfileUsecase.userProfile?.getDisplayName() == "Lea Learner" }
        assertEquals("Lea Learner", app.userProfileUsecase.userProfile?.getDisplayName())
    }
}
