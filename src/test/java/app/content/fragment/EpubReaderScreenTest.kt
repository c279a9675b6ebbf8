package app.content.fragment

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.skytree.epub.BookControl
import org.junit.Assert.assertTrue
import java.time.Duration
import android.widget.ImageButton
import app.epub.model.EpubStore
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A learner whose profile asks for encrypted downloads downloads the EPUB title from its details,
 * reached by taps, and plays it; the reader opens the stored book. The learner bookmarks the page with the reader's
 * bookmark button; the bookmark is kept in the content provider and the page shows as bookmarked on reopening. A word
 * highlighted from the selection menu is kept too, and tapping it after reopening opens its highlight box.
 */
@RunWith(RobolectricTestRunner::class)
class EpubReaderScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /** The details of the EPUB title, downloaded: play there opens the book, which the server doesn't stream. */
    private fun downloadedBook(): Activity {
        StandInSession.signInEncrypted()
        val (activity, _) = StandInSession.mainScreen()
        assertTrue("synced", StandInSession.awaitSync())
        StandInSession.openDetails(activity, "Skills", "Customer care")
        // The server's EPUB can't stream: before the download, play opens nothing and says so.
        activity.findViewById<View>(R.id.contentDetailsButton).performClick()
        assertTrue(idleUntil { StandInSession.texts(activity.window.decorView).contains(activity.getString(R.string.cannot_stream)) })
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        StandInSession.download(activity)
        return activity
    }

    private fun bookmarkIcon(button: ImageButton?) = button?.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun bookmarkedPageIsStoredAndShownAgainOnReopening() {
        val details = downloadedBook()
        val app = RuntimeEnvironment.getApplication()

        val first = StandInSession.play(details)
        val button = { first.get().findViewById<ImageButton>(R.id.bookmarkButton_Book) }
        idleUntil { bookmarkIcon(button()) == R.drawable.ic_bookmark }
        assertEquals(R.drawable.ic_bookmark, bookmarkIcon(button()))

        button().performClick()
        idleUntil { EpubStore.getBookmarks(app, "r-epub").isNotEmpty() }
        assertEquals(1, EpubStore.getBookmarks(app, "r-epub").size)
        first.pause().stop().destroy()

        val second = StandInSession.play(details)
        val reopened = { second.get().findViewById<ImageButton>(R.id.bookmarkButton_Book) }
        idleUntil { bookmarkIcon(reopened()) == R.drawable.ic_bookmarked }
        assertEquals(R.drawable.ic_bookmarked, bookmarkIcon(reopened()))
    }

    private fun View.bookControl(): BookControl? = when (this) {
        is BookControl -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).bookControl() }
        else -> null
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun highlightedWordIsStoredAndFoundAgainOnReopening() {
        val details = downloadedBook()
        val app = RuntimeEnvironment.getApplication()

        val first = StandInSession.play(details)
        val page = { first.get().window.decorView.bookControl() }
        idleUntil { page()?.book != null }
        val dp = app.resources.displayMetrics.density
        val (x, y) = 24 * dp to 22 * dp // inside the first word of the page, past its 16 dp margin
        touch(page()!!, MotionEvent.ACTION_DOWN, x, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(page()!!, MotionEvent.ACTION_UP, x, y)
        first.get().findViewById<View>(R.id.highlightButton_menuBox).performClick()
        idleUntil { EpubStore.getHighlights(app, "r-epub").size > 0 }
        val stored = EpubStore.getHighlights(app, "r-epub")
        assertEquals(1, stored.size)
        assertTrue(stored.getHighlight(0).text.isNotBlank())
        first.pause().stop().destroy()

        val second = StandInSession.play(details)
        val reopened = { second.get().window.decorView.bookControl() }
        idleUntil { reopened()?.book != null }
        // 300: the id ReaderView2 gives its highlight box
        assertNotEquals(View.VISIBLE, second.get().findViewById<View>(300).visibility)
        touch(reopened()!!, MotionEvent.ACTION_DOWN, x, y)
        touch(reopened()!!, MotionEvent.ACTION_UP, x, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, second.get().findViewById<View>(300).visibility)
    }
}
