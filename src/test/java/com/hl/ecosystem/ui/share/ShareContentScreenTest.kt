/*
 * Tests the share screen's file picker with a test content provider that answers every query with
 * one fixed display name. The test registers the provider, opens the share screen from the menu,
 * checks the intent that the upload area starts, and then returns a URI under that provider's
 * authority as the picker's result. The screen then has to read the name back through the
 * provider.
 */
package com.hl.ecosystem.ui.share

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On the share screen the learner, who has granted no storage permission, taps the upload area; the document picker
 * opens, and the document picked there is shown by its display name.
 */
@RunWith(RobolectricTestRunner::class)
class ShareContentScreenTest {
    /**
     * One server serves the whole class, started before its first test and stopped after its last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /** A documents provider that names each document "Quarterly report.pdf". */
    class PickedDocuments : ContentProvider() {
        override fun onCreate() = true
        /**
         * The URI, projection and selection are ignored, so each query returns the same single
         * DISPLAY_NAME row whatever document id is asked for.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Quarterly report.pdf")) }
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * Write operations are not used by the test, so they change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun pickedDocumentIsShownByItsName() {
        StandInSession.signIn()
        // The provider must be registered under this authority before the result URI is delivered,
        // or the screen could not resolve it.
        Robolectric.setupContentProvider(PickedDocuments::class.java, "picked.documents")
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.tapMenu(activity, R.id.shareContentFragment)
        idleUntil { activity.findViewById<View>(R.id.fragment_share_file_upload_container) != null }

        activity.findViewById<View>(R.id.fragment_share_file_upload_container).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertEquals("*/*", picker.type)

        // The result is matched to the request intent captured above, as if the user had picked
        // document 7.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://picked.documents/document/7")))
        // The field is filled in asynchronously, so the test waits until it is not empty.
        idleUntil { activity.findViewById<EditText>(R.id.fragment_share_file).text.isNotEmpty() }
        assertEquals("Quarterly report.pdf", activity.findViewById<EditText>(R.id.fragment_share_file).text.toString())
    }
}
