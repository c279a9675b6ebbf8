/*
 * Unpacks a zip stream into a content directory, writing each file through the factory's
 * wrapOutput and recording a start file. Each entry is checked against the directory and its
 * parent folders are made. writeContent then copies the data and may report a start file, which is
 * kept only when non-empty. After startWriting ends, contentPath gives the directory joined with
 * the last start file, or the directory alone.
 */
package app.download

import android.text.TextUtils
import android.util.Log
import crypto.CipherStreamFactory
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

internal class ZipExtractor(progressListener: ContentWriter.ProgressListener) :
    ContentWriter(progressListener) {
    private var zipStream: ZipInputStream? = null
    private var outputStream: OutputStream? = null
    var result: String? = null
    /**
     * Matches on the last path part only: "a/b/tincan.xml" becomes "tincan.xml" and counts as a
     * manifest.
     */
    private fun isManifestFile(filename: String): Boolean {
        // we are only concerned with the filename part of the path
        var filename = filename
        if (filename.contains("/")) {
            filename = filename.substring(filename.lastIndexOf('/') + 1)
        }
        return (filename == "imsmanifest.xml"
                || filename == "tincan.xml")
    }

    /**
     * Rejects an entry whose canonical path leaves the content directory, as with "../x". The
     * added trailing separator stops a base of "/c/data" from accepting "/c/data2/f".
     */
    @Throws(IOException::class)
    private fun resolveEntryFile(contentDir: String, name: String): File {
        val basePath = File(contentDir, "").canonicalPath
        val target = File(contentDir, name)
        val targetPath = target.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (targetPath != basePath && !targetPath.startsWith(prefix)) {
            throw IOException("Zip entry is outside of the content directory: $name")
        }
        return target
    }

    private fun createParentDirs(contentDir: String, filename: String) {
        val slashPos = filename.lastIndexOf('/')
        if (slashPos != -1) {
            val dir = filename.substring(0, slashPos)
            val file = File(contentDir, dir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
    }

    @Throws(IOException::class)
    override fun closeInput() {
        if (zipStream != null) zipStream!!.close()
    }

    @Throws(IOException::class)
    override fun closeOutput() {
        // Flushes before closing; does nothing if no file entry was ever opened.
        if (outputStream != null) {
            outputStream!!.flush()
            outputStream!!.close()
        }
    }

    /**
     * Non-null only after startWriting finishes; reading it earlier throws on the assertion.
     */
    override val contentPath: String get() {
        return result!!
    }

    @Throws(IOException::class)
    override fun startWriting(
        nxDataBaseProvider: CipherStreamFactory,
        inputStream: InputStream,
        fileSize: Long,
        path: String,
        id: String
    ) {
        val inputStr = BufferedInputStream(
            inputStream, 8192
        )
        zipStream = ZipInputStream(inputStr)
        var entry: ZipEntry?
        while ((zipStream!!.nextEntry.also { entry = it }) != null) {
            val name = entry!!.name
            val entryFile = resolveEntryFile(path, name)
            createParentDirs(path, name)
            if (entry!!.isDirectory) {
                val cacheDir = entryFile
                ensureDirectory(cacheDir)
            } else {
                outputStream = nxDataBaseProvider.wrapOutput(
                    FileOutputStream(entryFile))
                val isManifestFile = isManifestFile(name)
                var startFile: String? = writeContent(
                    zipStream!!, outputStream!!, fileSize, id, isManifestFile
                )

                // a start file found inside a folder is prefixed with the entry's top-level folder
                if (!startFile.isNullOrEmpty()) {
                    // Example: entry "course/lesson/imsmanifest.xml" with start file "index.html"
                    // gives "course/index.html"; a leading slash at index 0 adds no prefix.
                    val contentUrlPattern = name.indexOf("/")
                    if (contentUrlPattern > 0) {
                        startFile =
                            name.substring(0, contentUrlPattern + 1) + startFile
                    }
                }

                // An entry without a start file keeps the earlier result, so the last non-empty
                // start file wins.
                if (TextUtils.isEmpty(startFile)) startFile = result
                result = startFile
                // Each file is closed before the next entry; the zip stream stays open until
                // closeInput.
                outputStream!!.close()
            }
        }

        // Example: path "/x" and "course/index.html" give "/x/course/index.html". With no start
        // file, such as in an EPUB, the content path is the target path.
        result = if (result != null) "$path/$result" else path
    }

    companion object ZipDirs {
        /**
         * Returns at once if the folder exists; a failed mkdirs throws RuntimeException.
         */
        fun ensureDirectory(dir: File) {
            if (dir.exists()) return
            Log.v("DownloadManagerImpl", "Creating dir " + dir.name)
            if (!dir.mkdirs()) throw RuntimeException("Can not create dir $dir")
        }
    }
}
