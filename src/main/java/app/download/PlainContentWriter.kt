/*
 * Writes an unzipped download to the given file path, with the file stream wrapped by
 * CipherStreamFactory.wrapOutput and the body read through an 8 KB buffer. startWriting opens both
 * streams and keeps them for the close methods, which the owner calls afterwards. It runs
 * writeContent in unzipped mode, whose empty result makes contentPath fall back to the target
 * path. The close methods skip any stream that was never opened.
 */
package app.download

import android.text.TextUtils
import crypto.CipherStreamFactory
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A null listener throws at !! during construction.
 */
class PlainContentWriter(progressListener: ContentWriter.ProgressListener?) : ContentWriter(progressListener!!) {
    private var output: OutputStream? = null
    private var input: InputStream? = null
    private var resultPath: String? = null
    override val contentPath: String?
        get() {
            return resultFile
        }

    protected val resultFile: String?
        get() {
            return resultPath
        }

    @Throws(IOException::class)
    override fun startWriting(
        nxDataBaseProvider: CipherStreamFactory,
        inputStream: InputStream,
        fileSize: Long,
        path: String,
        id: String
    ) {
        output = nxDataBaseProvider.wrapOutput(FileOutputStream(path))
        input = BufferedInputStream(inputStream, 8192)
        resultPath = writeContent(input!!, output!!, fileSize, id, false)
        if (TextUtils.isEmpty(resultFile)) {
            resultPath = path
        }
    }

    @Throws(IOException::class)
    override fun closeOutput() {
        if (output != null) {
            output!!.flush()
            output!!.close()
        }
    }

    @Throws(IOException::class)
    override fun closeInput() {
        if (input != null) {
            input!!.close()
        }
    }
}
