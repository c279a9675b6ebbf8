package app.content.fragment

import android.content.Intent
import android.widget.ImageButton
import app.epub.model.EpubStore
import com.evtelix.content.tincan.DocumentContentProvider
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 10 (EPUB): a learner opens the downloaded EPUB title in the player and bookmarks the page with the reader's
 * bookmark button; the bookmark is kept in the content provider and the page shows as bookmarked on reopening.
 */
@RunWith(RobolectricTestRunner::class)
class EpubReaderScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    private fun openBook(book: File) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("content_type_key",
            ContentPlayModel("c-epub", "r-epub", "t-epub", book.absolutePath, "EPUB", true, "Customer care"))).setup()

    private fun bookmarkIcon(button: ImageButton?) = button?.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun bookmarkedPageIsStoredAndShownAgainOnReopening() {
        StandInSession.signIn()
        // A device creates the app's content provider as the process starts; Robolectric only when first asked.
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.intuition.hle.contentprovider")
        val app = RuntimeEnvironment.getApplication()
        val book = File(app.filesDir, "r-epub/customer-care.epub").apply { parentFile!!.mkdirs() }
        listOf(File("../stubs/server/data/content/customer-care.epub"), File("stubs/server/data/content/customer-care.epub"))
            .first { it.isFile }.copyTo(book, true)

        val first = openBook(book)
        val button = { first.get().findViewById<ImageButton>(R.id.bookmarkButton_Book) }
        idleUntil { bookmarkIcon(button()) == R.drawable.ic_bookmark }
        assertEquals(R.drawable.ic_bookmark, bookmarkIcon(button()))

        button().performClick()
        idleUntil { EpubStore.getBookmarks(app, "r-epub").isNotEmpty() }
        assertEquals(1, EpubStore.getBookmarks(app, "r-epub").size)
        first.pause().stop().destroy()

        val second = openBook(book)
        val reopened = { second.get().findViewById<ImageButton>(R.id.bookmarkButton_Book) }
        idleUntil { bookmarkIcon(reopened()) == R.drawable.ic_bookmarked }
        assertEquals(R.drawable.ic_bookmarked, bookmarkIcon(reopened()))
    }
}
