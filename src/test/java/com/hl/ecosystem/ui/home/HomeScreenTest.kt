package com.hl.ecosystem.ui.home

import android.os.Looper
import android.widget.TextView
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.ui.MainActivity
import com.intuition.hle.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

/**
 * Job 4: a learner signed in with a token the stand-in server issued opens the main screen and the home
 * tab's HomeFragment shows with its profile summary.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        val data = listOf(File("../stubs/server/data"), File("stubs/server/data")).first { it.isDirectory }
        server = StandInServer(0, data.toPath()).start()
        System.setProperty("hle.server.url", server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("hle.server.url")
    }

    /** The sign-in form's post, as the sign-in web page sends it; the server redirects with the token it issued. */
    private fun issuedToken(): String {
        val redirect = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(server.baseUrl() + "/signin").post(
                FormBody.Builder().add("returnUrl", "android.com.example.app://login").add("username", "learner")
                    .add("password", "learner-password").build()
            ).build()
        ).execute()
        return redirect.header("Location")!!.substringAfter("token=")
    }

    @Test
    fun signedInLearnerSeesTheHomeTab() {
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        app.userProfileUsecase.saveProfile(UserProfile().apply { authToken = issuedToken(); userId = "1001"; firstName = ""; lastName = "" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        assertNotNull(home as? HomeFragment)
        assertNotNull(activity.findViewById<TextView>(R.id.profile_name))
    }
}
