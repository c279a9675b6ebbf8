package com.hl.ecosystem

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hl.ecosystem.content.player.PlayerActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.ui.MainActivity
import com.intuition.hle.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Screen tests' session: the stand-in server, started from a test class's @BeforeClass so that the graph the
 * Application builds talks to it, and a learner signed in with the token that server issues.
 */
object StandInSession {
    lateinit var server: StandInServer
    val http: OkHttpClient = OkHttpClient.Builder().followRedirects(false).build()

    fun start() {
        val data = listOf(File("../stubs/server/data"), File("stubs/server/data")).first { it.isDirectory }
        server = StandInServer(0, data.toPath()).start()
        // Insights answered, so that home doesn't open the questionnaire over the screen a test is on; HomeScreenTest sets them due.
        server.state("questionnaire").asJsonObject.getAsJsonObject("insights").addProperty("questionnaireAttempted", true)
        System.setProperty("hle.server.url", server.baseUrl())
    }

    fun stop() {
        server.stop()
        System.clearProperty("hle.server.url")
    }

    /** The sign-in form's post, as the sign-in web page sends it; the server answers with a redirect holding its token. */
    fun signInRedirect(returnUrl: String = "android.com.example.app://login"): String = http.newCall(
        Request.Builder().url(server.baseUrl() + "/signin").post(
            FormBody.Builder().add("returnUrl", returnUrl).add("username", "learner")
                .add("password", "learner-password").build()
        ).build()
    ).execute().header("Location")!!

    fun issuedToken(): String = signInRedirect().substringAfter("token=")

    /** Stores a profile holding a fresh token, as sign-in leaves it, and returns the token. */
    fun signIn(): String {
        val token = issuedToken()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        app.userProfileUsecase.saveProfile(UserProfile().apply { authToken = token; userId = "1001"; firstName = ""; lastName = "" })
        return token
    }

    /** The signed-in main screen and its navigation controller. */
    fun mainScreen(): Pair<MainActivity, NavController> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
    }

    /** Taps [item] of the main screen's toolbar menu: its button, else the overflow button and the item in the list it opens. */
    fun tapMenu(activity: Activity, item: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<View>(item) ?: ArrayList<View>().also {
            activity.findViewById<View>(R.id.toolbar).findViewsWithText(it, activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.single()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        if (button.id == item) return
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val menu = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
        menu.performItemClick(null, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the main screen's first sync: the catalogue and the completion statuses, which the sync fetches side by side, are stored. */
    fun awaitSync(): Boolean = idleUntil {
        RuntimeEnvironment.getApplication().getSharedPreferences("ecosystem_etags_preferences", 0).let { it.contains("catalog") && it.contains("statuses") }
    }

    /** What the server holds at [path] for the bearer of [token]. */
    fun get(path: String, token: String): String = http.newCall(
        Request.Builder().url(server.baseUrl() + "/" + path).header("Authorization", "Bearer $token").build()
    ).execute().body!!.string()

    /** Runs the main looper until [condition] holds, letting background threads answer, for at most ten seconds. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    /** Signs in as [signIn] does, with encrypted downloads as the server's profile says (data/user.json). */
    fun signInEncrypted() {
        signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        app.userProfileUsecase.saveProfile(app.userProfileUsecase.userProfile!!.apply { encryptionEnabled = true })
    }

    /** The first WebView in [v] or inside it. */
    fun webViewIn(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webViewIn(v.getChildAt(it)) }
        else -> null
    }

    /** The texts [view] and the views inside it show, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [list] measured and laid out on a 1080 x 4000 screen, so that its rows exist. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** The texts [list] shows, laid out first. */
    fun listTexts(list: RecyclerView): List<String> = texts(laidOut(list))

    /** The row of [list] showing [text]. */
    fun child(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    /** The browse list on screen: the innermost folder's, the last one attached. */
    fun shownList(activity: Activity): RecyclerView? {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.id == R.id.browse_recycler && v.isAttachedToWindow) listOf(v) else listOf()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else listOf())
        return lists(activity.window.decorView).lastOrNull()
    }

    /** Taps the row showing [text] in the browse list on screen, once it shows there. */
    fun tapRow(activity: Activity, text: String) {
        val row = { shownList(activity)?.let { laidOut(it); child(it, text) } }
        check(idleUntil { row() != null }) { "no row $text" }
        row()!!.performClick()
    }

    /** Taps [view] where the learner sees it, in the middle of its place in [activity]'s window, which it must lie within with a size. */
    fun tapAt(activity: Activity, view: View) {
        fun relayout(v: View) { v.forceLayout(); if (v is ViewGroup) for (i in 0 until v.childCount) relayout(v.getChildAt(i)) }
        val root = activity.window.decorView
        relayout(root) // laid out again as the window shows it, undoing any laidOut list
        root.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        check(view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height) {
            "${view.width}x${view.height} at ${at.toList()} in a ${root.width}x${root.height} window" }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the main screen's bottom navigation tab [id]. */
    fun tapTab(activity: Activity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
    }

    /** From the main screen, by taps: the notifications tab, then the view button of the notification showing [text]. */
    fun tapNotification(activity: Activity, text: String) {
        tapTab(activity, R.id.nav_not)
        val row = { activity.findViewById<RecyclerView>(R.id.fragment_notification_recycler)?.let { laidOut(it); child(it, text) } }
        check(idleUntil { row() != null }) { "no notification $text" }
        row()!!.findViewById<View>(R.id.notification_view_invitation).performClick()
    }

    /** From the main screen, by taps: the browse tab once the first sync is done, then the rows of [path] (folders, then a title) in turn; waits for the title's details. */
    fun openDetails(activity: Activity, vararg path: String) {
        if (activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId != R.id.nav_browse) {
            check(awaitSync()) { "not synced" }
            tapTab(activity, R.id.nav_browse)
        }
        path.forEach { tapRow(activity, it) }
        check(idleUntil { activity.findViewById<TextView>(R.id.contentDetailsDescriptionTitle)?.text == path.last() &&
            activity.findViewById<View>(R.id.contentDetailsButton)?.hasOnClickListeners() == true }) { "no details of ${path.last()}" }
    }

    /** Taps the details' download button and waits until the title is downloaded. */
    fun download(activity: Activity) {
        activity.findViewById<View>(R.id.download_button).performClick()
        check(idleUntil { activity.findViewById<TextView>(R.id.download_label)?.text == activity.getString(R.string.remove_from_downloaded) }) { "not downloaded" }
    }

    /** Taps the details' play button and starts the player it asks for. */
    fun play(activity: Activity): ActivityController<PlayerActivity> {
        activity.findViewById<View>(R.id.contentDetailsButton).performClick()
        check(idleUntil { shadowOf(activity).peekNextStartedActivity() != null }) { "no player" }
        return Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    }
}
