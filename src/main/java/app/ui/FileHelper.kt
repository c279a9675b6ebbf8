package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Reads picked documents: their shown name, a local copy to read by path, and the read grant.
 */
object FileHelper {
    /**
     * A file uri gives its own path; a content uri is copied into the cache folder under its
     * shown name and the copy's path is returned. Null when the content can't be opened.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val name = File(getFileName(context, uri)).name.takeUnless { it == "." || it == ".." }.orEmpty()
        val copy = File(context.cacheDir, name.ifEmpty { "picked" })
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return copy.absolutePath
    }

    /**
     * The document's display name, or the uri's last segment when the provider gives none.
     */
    fun getFileName(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.lastPathSegment ?: ""
    }

    /**
     * Keeps the read grant on a picked document so it can still be read after a restart.
     */
    fun takePermission(context: Context, uri: Uri) {
        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
