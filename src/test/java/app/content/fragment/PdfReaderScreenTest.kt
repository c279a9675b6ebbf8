package app.content.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.epapyrus.plugpdf.core.OutlineItem
import com.epapyrus.plugpdf.core.viewer.ReaderView
import com.evtelix.content.tincan.DocumentContentProvider
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Job 10 (PDF): a learner opens the downloaded PDF title in the player; a bookmark added in the reader is kept in
 * the content provider when the reader pauses and is in the reader's outline again when the title is reopened.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReaderScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    private fun View.readerView(): ReaderView? = when (this) {
        is ReaderView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).readerView() }
        else -> null
    }

    private fun openHandbook(pdf: File) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("content_type_key",
            ContentPlayModel("c-pdf", "r-pdf", "t-pdf", pdf.absolutePath, "PDF", true, "Safety handbook"))).setup()

    private fun storedTitles(): List<String> = RuntimeEnvironment.getApplication().contentResolver.query(
        DocumentContentProvider.buildContentUri("/pdfOutlines"), null, "contentID = ?", arrayOf("r-pdf"), null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("title")) else null }.toList() }

    @Test
    fun bookmarkIsStoredAndShownAgainOnReopening() {
        StandInSession.signIn()
        val pdf = File(RuntimeEnvironment.getApplication().filesDir, "r-pdf/safety-handbook.pdf").apply { parentFile!!.mkdirs() }
        listOf(File("../stubs/server/data/content/safety-handbook.pdf"), File("stubs/server/data/content/safety-handbook.pdf"))
            .first { it.isFile }.copyTo(pdf, true)
        val first = openHandbook(pdf)
        val reader = { first.get().window.decorView.readerView() }
        idleUntil { reader()?.document != null }
        assertNotNull("the PDF opened", reader()?.document)

        reader()!!.outlineItem.add(OutlineItem(0, "Fire exits", 1))
        first.pause().stop().destroy()
        assertEquals(listOf("Fire exits"), storedTitles())

        val second = openHandbook(pdf)
        val reopened = { second.get().window.decorView.readerView() }
        idleUntil { reopened()?.outlineItem?.isNotEmpty() == true }
        assertEquals(listOf("Fire exits" to 1), reopened()!!.outlineItem.map { it.title to it.pageIdx })
    }
}
