package app.content.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.epapyrus.plugpdf.core.OutlineItem
import com.epapyrus.plugpdf.core.viewer.ReaderView
import com.evtelix.content.localserver.LocalContentServer
import com.evtelix.content.tincan.DocumentContentProvider
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A learner whose profile asks for encrypted downloads downloads the PDF title from its details,
 * reached by taps; the details opened again still show it downloaded, and play opens the stored file through the
 * local content server. A bookmark added in the reader is kept in the content provider when the reader pauses and is
 * in the reader's outline again when the title is reopened. Paging to the last page records the title as completed.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReaderScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        fun View.readerView(): ReaderView? = when (this) {
            is ReaderView -> this
            is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).readerView() }
            else -> null
        }
    }

    private fun storedTitles(): List<String> = RuntimeEnvironment.getApplication().contentResolver.query(
        DocumentContentProvider.buildContentUri("/pdfOutlines"), null, "contentID = ?", arrayOf("r-pdf"), null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("title")) else null }.toList() }

    @Test
    fun downloadedEncryptedPdfOpensAndKeepsItsBookmark() {
        StandInSession.signInEncrypted()
        val (activity, _) = StandInSession.mainScreen()
        assertTrue("synced", StandInSession.awaitSync())
        StandInSession.openDetails(activity, "Skills", "Safety handbook")
        StandInSession.download(activity)
        activity.onBackPressed()
        StandInSession.openDetails(activity, "Safety handbook")
        // The details fetch the title from the server again meanwhile and store it.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(activity.getString(R.string.remove_from_downloaded), activity.findViewById<TextView>(R.id.download_label).text)

        val first = StandInSession.play(activity)
        val reader = { first.get().window.decorView.readerView() }
        idleUntil { reader()?.document != null }
        assertNotNull("the PDF opened", reader()?.document)
        val startUrl = first.get().supportFragmentManager.findFragmentByTag("contentBaseFragment")!!.requireArguments().getString("startUrl")
        assertTrue(startUrl, startUrl!!.startsWith(LocalContentServer.baseUrl))

        // Paging to the last page (page indexes start at 0) records the title as completed.
        reader()!!.goToPage(reader()!!.document!!.pageCount - 1)
        val token = StandInSession.issuedToken()
        assertTrue("completed", idleUntil { StandInSession.get("lrs/statements", token).contains("verbs/completed") })

        reader()!!.outlineItem.add(OutlineItem(0, "Fire exits", 1))
        first.pause().stop().destroy()
        assertEquals(listOf("Fire exits"), storedTitles())

        val second = StandInSession.play(activity)
        val reopened = { second.get().window.decorView.readerView() }
        idleUntil { reopened()?.outlineItem?.isNotEmpty() == true }
        assertEquals(listOf("Fire exits" to 1), reopened()!!.outlineItem.map { it.title to it.pageIdx })
    }
}
