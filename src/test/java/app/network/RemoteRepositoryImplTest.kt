package app.network

import app.di2.NetworkAndRepositoryModule
import app.persistence.ContentDao
import com.hl.ecosystem.data.user.UserProfile
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.io.File
import java.lang.reflect.Proxy

/**
 * Jobs 2, 13 and 14 and the 401 sign-out, through RemoteRepositoryImpl as NetworkAndRepositoryModule builds
 * it, against the stand-in server on a free local port.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteRepositoryImplTest {
    private lateinit var server: StandInServer
    private lateinit var remote: RemoteDataSource
    /** The profile the DAO holds: none until signed in. */
    private var stored: UserProfile? = null
    private var wiped = false

    @Before
    fun setUp() {
        val data = listOf(File("../stubs/server/data"), File("stubs/server/data")).first { it.isDirectory }
        server = StandInServer(0, data.toPath()).start()
        System.setProperty("hle.server.url", server.baseUrl())
        // The DAO as the interceptor uses it: the stored profile, and the wipe on sign-out.
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContentDao::class.java)) { _, method, _ ->
            when (method.name) {
                "getUserProfile" -> stored
                "clearAllData" -> { wiped = true; null }
                else -> null
            }
        } as ContentDao
        val module = NetworkAndRepositoryModule()
        val client = module.provideSecureOkHttpClient(dao, module.provideTrustManager(org.robolectric.RuntimeEnvironment.getApplication()))
        remote = module.provideRemoteDataSource(
            module.provideNxApiService(client), module.provideHleApiService(client),
            module.provideDownloadApiService(client), module.provideDownloadExternalApiService(client),
        )
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("hle.server.url")
    }

    /** Organisation profile, then the sign-in page (the web view's part), then the token from the redirect. */
    private fun signIn() {
        val org = remote.getOrganizationProfile("DEMO", "android.com.example.app://login").execute().body()!!
        val loginUrl = org.authenticationMethod!!.loginUrl!!
        val page = OkHttpClient().newCall(Request.Builder().url(loginUrl).build()).execute().body!!.string()
        val returnUrl = Regex("name=\"returnUrl\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
        val redirect = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(server.baseUrl() + "/signin").post(
                FormBody.Builder().add("returnUrl", returnUrl).add("username", "learner").add("password", "learner-password").build()
            ).build()
        ).execute()
        val location = redirect.header("Location")!!
        assertTrue(location.startsWith("android.com.example.app://login"))
        stored = UserProfile().apply { authToken = location.substringAfter("token=") }
    }

    @Test
    fun signInFetchesOrganisationAndUserProfileWithTheToken() {
        signIn()
        val user = remote.getUserProfile().execute()
        assertEquals(200, user.code())
        assertEquals("Ann", user.body()!!.firstName)
        assertFalse(wiped)
    }

    @Test
    fun catalogueIsFetchedThenAnswered304ForItsETag() {
        signIn()
        val first = remote.getCatalogue("").execute()
        assertEquals(200, first.code())
        assertNotNull(first.body())
        val eTag = first.headers()["ETag"]!!
        assertEquals(304, remote.getCatalogue(eTag).execute().code())
    }

    @Test
    fun playlistIsCreatedRenamedAndDeleted() {
        signIn()
        assertEquals(201, remote.createPlaylist("Road trip", "For the road").execute().code())
        val id = remote.getPlaylists().execute().body()!!.single { it.name == "Road trip" }.id
        assertEquals(409, remote.updatePlaylist(id, "Trainer picks", "").execute().code())
        assertEquals(200, remote.updatePlaylist(id, "Long road trip", "").execute().code())
        val names = { server.state("playlists").asJsonObject["playlists"].asJsonArray.map { it.asJsonObject["name"].asString } }
        assertTrue("Long road trip" in names())
        assertEquals(200, remote.removePlaylist(id).execute().code())
        assertFalse("Long road trip" in names())
    }

    @Test
    fun aTokenTheServerDidNotIssueIsAnswered401AndSignsOut() {
        stored = UserProfile().apply { authToken = "not-issued" }
        assertEquals(401, remote.getUserProfile().execute().code())
        assertTrue(wiped)
    }
}
