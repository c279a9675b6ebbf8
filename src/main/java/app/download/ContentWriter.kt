/*
 * Base class for writers that copy a download stream into an output while reporting percent
 * progress to a ProgressListener. writeContent drives copyWithProgress; in zipped mode it also
 * keeps every copied byte in memory, parses them with ManifestParser and returns the manifest's
 * start page, otherwise it returns an empty string. Subclasses supply startWriting, contentPath
 * and the close methods, and the companion factory picks the subclass. bytesWritten is never
 * reset, so a second copy on the same instance continues counting from the first.
 */
package app.download

import android.util.Log
import crypto.CipherStreamFactory
import manifest.ManifestParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.xml.sax.SAXException

abstract class ContentWriter(private val progressListener: ProgressListener) {
    private var bytesWritten: Long = 0

    @Throws(IOException::class)
    private fun copyWithProgress(
        source: InputStream,
        output: OutputStream,
        decompressed: OutputStream?,
        fileSize: Long,
        resourceId: String
    ) {
        val buffer = ByteArray(8192)
        var bytes: Int
        // Starting at -1 makes the first report fire once progress reaches 1; after that a report
        // fires every 2 points or more, e.g. 1, 3, 5.
        var lastTrigger = -1
        while ((source.read(buffer).also { bytes = it }) != -1) {
            bytesWritten += bytes.toLong()
            // Integer percent of fileSize, e.g. 2500 of 10000 bytes gives 25; a fileSize of 0
            // throws ArithmeticException, and a negative size gives negative progress, so no
            // report ever fires.
            val progress = (bytesWritten * 100 / fileSize).toInt()
            output.write(buffer, 0, bytes)
            // The in-memory buffer receives exactly the bytes written to output, unchanged.
            decompressed?.write(buffer, 0, bytes)
            if (lastTrigger + 2 <= progress) {
                progressListener.onProgress(resourceId, progress, (estimateRemaining(progress, fileSize, bytesWritten)))
                lastTrigger = progress
            }
        }
    }

    @Throws(IOException::class)
    fun writeContent(
        input: InputStream,
        output: OutputStream,
        size: Long,
        resourceId: String,
        zipped: Boolean
    ): String {
        if (!zipped) {
            copyWithProgress(input, output, null, size, resourceId)
            return ""
        }
        // The whole body is held in memory until parsing finishes.
        val decompressed = ByteArrayOutputStream()
        copyWithProgress(input, output, decompressed, size, resourceId)
        val parser = ManifestParser()
        // Parse or read failures are only logged; execution still goes on to getStartPage.
        try {
            parser.parse(ByteArrayInputStream(decompressed.toByteArray()))
        } catch (e: SAXException) {
            Log.e("DownloadManagerImpl", "Can't parse title manifest (badly formatted)", e)
        } catch (e: IOException) {
            Log.e("DownloadManagerImpl", "Can't read course manifest", e)
        }
        return parser.getImsManifest().getStartPage()
    }

    /**
     * 0 percent gives 0, 100 gives fileSize, anything else the bytes written so far; 10000 total
     * with 2500 written gives 2500.
     */
    private fun estimateRemaining(progress: Int, fileSize: Long, downloaded: Long): Long {
        return when (progress) {
            0 -> 0
            100 -> fileSize
            else -> downloaded
        }
    }

    @Throws(IOException::class)
    abstract fun startWriting(
        nxDataBaseProvider: CipherStreamFactory,
        inputStream: InputStream,
        fileSize: Long,
        path: String,
        id: String
    )

    abstract val contentPath: String?

    @Throws(IOException::class)
    abstract fun closeOutput()

    @Throws(IOException::class)
    abstract fun closeInput()

    interface ProgressListener {
        fun onProgress(id: String, progress: Int, downloadedBytes: Long)
    }

    /**
     * zip false gives PlainContentWriter; zip true gives ZipExtractor.
     */
    companion object ContentWriterFactory {
        fun create(listener: ProgressListener, zip: Boolean): ContentWriter {
            return if (!zip) PlainContentWriter(listener)
            else ZipExtractor(listener)
        }
    }
}
