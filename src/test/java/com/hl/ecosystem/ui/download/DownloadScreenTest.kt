/*
 * Downloads titles through the details screen, checks the files they leave under
 * filesDir/.content, then checks the downloads tab. The first test turns on encryption in the
 * saved profile before the main screen opens. It compares the stored bytes with the server's
 * source file both raw and through a cipher stream built with the app's key and IV, then removes
 * the row through PlaylistsScreenTest.pickAction. rowTexts collects only texts inside the
 * downloads list, so other views with the same text don't count.
 */
package com.hl.ecosystem.ui.download

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.DbUtils
import com.hl.ecosystem.EcosystemApplication
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.ui.playlists.PlaylistsScreenTest
import com.intuition.hle.R
import crypto.CryptoUtils
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * A signed-in learner whose profile asks for encrypted content downloads a title from its details
 * screen; the file is stored encrypted and reads back as the server's bytes, the downloads screen lists the
 * title, and removing it there with the row's actions, tapped where they show, deletes the file.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()

        fun rowTexts(root: View): Set<String> {
            val found = HashSet<String>()
            // inList turns true at the downloads RecyclerView and stays true for everything below
            // it.
            fun walk(v: View, inList: Boolean) {
                val inside = inList || (v is RecyclerView && v.id == R.id.fragment_download_recycler)
                if (inside && v is TextView) found.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), inside)
            }
            walk(root, false)
            return found
        }
    }

    @Test
    fun downloadedTitleIsStoredEncryptedListedAndRemoved() {
        StandInSession.signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        // The profile is saved before the main screen opens, so the download is made with
        // encryption on.
        app.userProfileUsecase.saveProfile(app.userProfileUsecase.userProfile!!.apply { encryptionEnabled = true })
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Skills", "Safety handbook")

        activity.findViewById<View>(R.id.download_button).performClick()
        val file = File(app.filesDir, ".content/1001/r-pdf/safety-handbook.pdf")
        // The source file is found from the module directory or the project root, whichever the
        // tests run in.
        val original = File("../stubs/server/data/content/safety-handbook.pdf").let { if (it.exists()) it else File("stubs/server/data/content/safety-handbook.pdf") }.readBytes()
        // The wait needs the full length on disk and the label switched to remove, the sign that
        // the download finished.
        idleUntil { file.length() >= original.size && activity.findViewById<TextView>(R.id.download_label)?.text == activity.getString(R.string.remove_from_downloaded) }
        val stored = file.readBytes()
        // The first original.size stored bytes must differ from the plain file, so it isn't stored
        // as is.
        assertFalse(stored.copyOf(original.size).contentEquals(original))
        val reader = CryptoUtils.createCipherStreamFactory(true, "r-pdf", DbUtils.getSecretKey(app), DbUtils.getSecretIv(app))
        // Decrypted through the stream factory for resource r-pdf, the file must equal the source
        // byte for byte.
        assertArrayEquals(original, reader.openSource(file).openStream().readBytes())

        StandInSession.tapTab(activity, R.id.nav_download)
        val root = activity.window.decorView
        idleUntil { "Safety handbook" in rowTexts(root) }
        assertTrue(rowTexts(root).toString(), "Safety handbook" in rowTexts(root))

        val recycler = activity.findViewById<RecyclerView>(R.id.fragment_download_recycler)
        // The first row's actions view is opened and its delete item chosen, each tap sent through
        // StandInSession.tapAt.
        PlaylistsScreenTest.pickAction(recycler.getChildAt(0), R.id.item_download_actions, R.id.action_delete) { StandInSession.tapAt(activity, it) }
        // Both the file and the row must go.
        idleUntil { !file.exists() && "Safety handbook" !in rowTexts(root) }
        assertFalse(file.exists())
        assertFalse("Safety handbook" in rowTexts(root))
    }

    @Test
    fun downloadedPackageIsUnpacked() {
        StandInSession.signIn()
        val app = RuntimeEnvironment.getApplication() as EcosystemApplication
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Getting started", "Onboarding course") // Product quiz, locked, offers no download
        StandInSession.download(activity)
        val dir = File(app.filesDir, ".content/1001/r-scorm")
        // first throws if neither directory exists.
        val zip = java.util.zip.ZipFile(listOf(File("../stubs/server/data/content"), File("stubs/server/data/content")).first { it.isDirectory }.resolve("onboarding-scorm.zip"))
        for (name in listOf("index.html", "imsmanifest.xml")) {
            // Each named entry of the package must match the unpacked file, with the name as the
            // failure message.
            assertArrayEquals(name, zip.getInputStream(zip.getEntry(name)).readBytes(), File(dir, name).readBytes())
        }
    }
}
