/*
 * Robolectric tests of sign-in and sign-out. The first test plays the web view's part by hand: it
 * fetches the loaded page with StandInSession's HTTP client, reads its returnUrl, asks the server
 * for the sign-in redirect and hands that redirect to the web view's client. The second test types
 * an unknown code and checks that no page loads. The third test starts from a stored profile whose
 * token the server answers with 401. The app's response is read from the stored profile and from
 * the next activity it queues.
 */
package com.hl.ecosystem.ui.login

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.ui.LoginActivity
import com.hl.ecosystem.ui.agreement.AgreementActivity
import com.intuition.hle.R
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * A signed-out learner types the organisation code, the organisation's sign-in page opens in the web
 * view, its redirect hands the app the token, and the app stores the profile it fetches with that token and
 * goes on to the consents still to accept.
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    @Test
    fun organisationCodeThenSignInPageThenRedirectSignsInAndOpensTheAgreements() {
        // setup takes the activity through create, start and resume, so its views exist before
        // text is typed.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.userName).setText("DEMO")
        activity.findViewById<View>(R.id.loginButton).performClick()
        val web = activity.findViewById<LoginWebView>(R.id.sso_view)
        // The organisation lookup is asynchronous, and the web view getting a URL marks its end.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals(View.VISIBLE, web.visibility)

        // The web view's part: the page the app loaded, the learner's form post, the redirect it answers with.
        val page = StandInSession.http.newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().body!!.string()
        // The value of the page form's returnUrl input; !! fails the test if the page has no such
        // field.
        val returnUrl = Regex("name=\"returnUrl\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
        // The location that signInRedirect returns carries the token after "token=", as the
        // assertion below reads it.
        val location = StandInSession.signInRedirect(returnUrl)
        // The client must claim the redirect by returning true instead of letting the web view
        // load it; the stored profile below shows that it took the token.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, redirect(location)))

        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        // peek leaves the intent in the queue for the final assertion, which then removes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val profile = app.userProfileUsecase.userProfile
        assertNotNull(profile)
        assertEquals(location.substringAfter("token="), profile!!.authToken)
        assertEquals("1001", profile.userId)
        assertTrue(profile.isQuestionnairAvailavle)
        // The agreements are not yet shown, so the next activity is AgreementActivity.
        assertFalse(profile.isAgreementShown)
        assertEquals(AgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownOrganisationCodeIsToldAndNoSignInPageOpens() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.userName).setText("NOPE")
        activity.findViewById<View>(R.id.loginButton).performClick()
        val field = activity.findViewById<TextInputLayout>(R.id.loginActivityUsernameTextInputLayout)
        // The failed lookup shows as the field's error, which is set asynchronously.
        idleUntil { field.error != null }

        assertEquals(activity.getString(R.string.login_organization_not_found), field.error)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sso_view).visibility)
        // A null last URL shows that the web view never loaded a page.
        assertNull(shadowOf(activity.findViewById<LoginWebView>(R.id.sso_view)).lastLoadedUrl)
    }

    @Test
    fun aLater401SignsTheLearnerOutAndWipesTheProfile() {
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        // A stored profile whose token the server rejects, with blank names; no sign-in runs in
        // this test.
        app.userProfileUsecase.saveProfile(UserProfile().apply { authToken = "expired"; userId = "1001"; firstName = ""; lastName = "" })
        val (activity, _) = StandInSession.mainScreen()
        // The main screen's server call gets the 401 and then queues the login screen.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // The whole profile is cleared, not only its token.
        assertNull(app.userProfileUsecase.userProfile)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The request the web view hands its client when the sign-in page redirects to [url]. */
    private fun redirect(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        // Reported as a main-frame GET redirect with no gesture and no headers.
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
