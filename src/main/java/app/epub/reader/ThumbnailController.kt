/*
 * Builds a horizontal strip of page thumbnails, one per spine item of the reflowable book, and
 * fills them from JPEG files in an app-private cache directory. Images arrive two ways. As a
 * CacheListener it saves each rendered bitmap to disk and shows it. A 100 ms timer also walks the
 * strip index by index, posting to a main-looper handler that loads any thumbnail still empty.
 * Both paths use getCachePath and skip views already showing an image, and buildThumbnails must
 * run first, since scrolling and timed loading expect the strip's children to exist.
 */
package app.epub.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.epub.binding.EpubReaderViewBinding
import app.epub.reflow.EpubReflowableControl
import app.reader.ThumbnailView
import com.skytree.epub.CacheListener
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

class ThumbnailController(
    private val context: Context,
    private val epubUIElementsManager: ReaderView2,
    private val readerBinding: EpubReaderViewBinding,
    private val nxReflowableControl: EpubReflowableControl
) : CacheListener {
    private val thumbClickListener: View.OnClickListener
    var handler: Handler
        private set
    /**
     * Index of the next strip child a timer tick tries to fill; reset to 0 by startThumbnailTimer
     * and only incremented inside handleMessage on the main looper.
     */
    private var loadIndex: Int = 0
    private var thumbloadTimer: Timer? = null

    /**
     * Runs on the Timer's background thread, so it only posts message 1 to the main-looper
     * handler, where views may be touched.
     */
    inner class ThumbnailTimerTask : TimerTask() {
        override fun run() {
            handler.obtainMessage(1).sendToTarget()
        }
    }

    init {
        thumbClickListener = View.OnClickListener { v: View -> onThumbnailClicked(v) }
        this.loadIndex = 0

        configureScrollView()

        // Each timer tick loads the cached bitmap of the next thumbnail
        this.handler = object : Handler(Looper.getMainLooper()) {
            public override fun handleMessage(msg: Message) {
                // Past the last child getChildAt returns null, so later ticks only advance
                // loadIndex without loading anything.
                val thumb = readerBinding.thumbnailLinearLayout.getChildAt(this@ThumbnailController.loadIndex) as ThumbnailView?
                if (thumb != null && !thumb.isImageLoaded()) {
                    thumb.showBitmap(this@ThumbnailController.loadBitmapFile(getCachePath(this@ThumbnailController.loadIndex)))
                }
                this@ThumbnailController.loadIndex += 1
            }
        }
    }

    /**
     * Returns null for a missing file, a failed decode or any thrown exception; only the
     * missing-file case is logged.
     */
    private fun loadBitmapFile(path: String?): Bitmap? {
        try {
            if (File(path).exists()) {
                return BitmapFactory.decodeFile(path)
            } else {
                Log.w("SKYEPUB", "$path does not exist")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * With pageIndex 3 the name is sb, then the selectedText value, then -cache3.jpg; the same
     * path serves saving, existence checks and loading.
     */
    fun getCachePath(pageIndex: Int): String {
        val contentsDir = ensureCacheDir()
        val thumbnailName = String.format(
            "sb%s-cache%d.jpg",
            nxReflowableControl.selectedText, pageIndex
        )
        return "$contentsDir/$thumbnailName"
    }

    /**
     * Creates the directory under filesDir if it is absent, before returning its path.
     */
    private fun ensureCacheDir(): String {
        val thumbnailDir = context.filesDir.toString() + "/.content/caches"
        val folder = File(thumbnailDir)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return thumbnailDir
    }

    val screenWidth: Int
        get() = context.resources.displayMetrics.widthPixels

    /**
     * A page counts as cached exactly when its file exists; the file's contents are not checked.
     */
    override fun cacheExist(page: Int): Boolean {
        val file = File(getCachePath(page))
        return file.exists()
    }

    override fun getCachedBitmap(page: Int): Bitmap? = loadThumbnail(page)

    /**
     * The JPEG is written before the view is updated, and the update is posted through a Handler
     * bound to the calling thread's looper; it does nothing if that thumbnail already shows an
     * image.
     */
    override fun onCached(page: Int, bitmap: Bitmap?, pct: Double) {
        saveBitmap(bitmap, getCachePath(page))
        val view = this.getThumbnailView(page)
        Handler().post { this@ThumbnailController.setThumbnailBitmap(view, bitmap) }
    }

    override fun onCachingFinished(page: Int) {
    }

    override fun onCachingStarted(page: Int) {
    }

    private fun getThumbnailView(page: Int): ThumbnailView? = readerBinding.thumbnailLinearLayout.getChildAt(page) as ThumbnailView?

    private fun loadThumbnail(page: Int): Bitmap? {
        var loaded: Bitmap? = null
        try {
            val cachePath = getCachePath(page)
            if (File(cachePath).exists()) {
                // If decoding yields null, the !! throws and the catch turns that into a null
                // result.
                val bitmap = loadBitmapFile(cachePath)!!
                // Hands back a mutable copy in the same config rather than the decoded bitmap
                // itself.
                loaded = bitmap.copy(bitmap.config, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return loaded
    }

    private fun saveBitmap(bitmap: Bitmap?, path: String) {
        if (bitmap == null) {
            return
        }
        try {
            val out = FileOutputStream(path)
            // Quality 50 gives smaller cache files at the cost of image detail; a null bitmap was
            // already skipped above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setThumbnailBitmap(thumb: ThumbnailView?, bitmap: Bitmap?) {
        if (thumb != null && !thumb.isImageLoaded()) {
            thumb.showBitmap(bitmap)
        }
    }

    fun buildThumbnails() {
        val reflowableBook = nxReflowableControl.book
        // A missing book, a missing spine or an empty spine leaves the existing strip untouched.
        if (reflowableBook == null || reflowableBook.spine == null || reflowableBook.spine.size == 0) {
            return
        }

        readerBinding.thumbnailLinearLayout.removeAllViews()
        // Example: fixedWidth 600 and fixedHeight 800 give 0.75; with chapterIndex 1000 the height
        // is 200 and the width 150.
        val aspectRatio = (nxReflowableControl.book!!.fixedWidth).toDouble() / nxReflowableControl.book!!.fixedHeight.toDouble()
        val thumbnailHeight = nxReflowableControl.chapterIndex / 5
        val thumbnailWidth = (thumbnailHeight.toDouble() * aspectRatio).toInt()
        val pages = nxReflowableControl.book!!.spine.size
        for (i in 0 until pages) {
            // One light gray view per spine item, so child index equals page index for
            // getThumbnailView, the timer and scrollToPage.
            val thumb = ThumbnailView(context, i, Color.rgb(220, 220, 220), thumbClickListener, this.nxReflowableControl)
            val layoutParams = LinearLayout.LayoutParams(thumbnailWidth, thumbnailHeight)
            layoutParams.setMargins(24, 0, 24, 0)
            readerBinding.thumbnailLinearLayout.addView(thumb, layoutParams)
        }
        startThumbnailTimer()
    }

    fun maybeBuildThumbnails() {
        // Builds only while no timer has been created, so later calls after a started build do
        // nothing.
        if (nxReflowableControl.isSearching() && this.thumbloadTimer == null) {
            this.buildThumbnails()
        }
    }

    fun scrollToPage(page: Int) {
        if (!nxReflowableControl.isSearching()) {
            return
        }
        // Expects one ThumbnailView child per spine item; a missing child makes the non-null cast
        // throw.
        val pageCount = nxReflowableControl.book!!.spine.size
        for (i in 0 until pageCount) {
            (readerBinding.thumbnailLinearLayout.getChildAt(i) as ThumbnailView).unhighlight()
        }
        val thumb = readerBinding.thumbnailLinearLayout.getChildAt(page) as ThumbnailView
        thumb.highlight()
        // Example: screen width 1080, thumb width 150 and x 900 give -540 + 150 + 900 = 510.
        val scrollX = -this.screenWidth / 2 + thumb.width + thumb.x
        readerBinding.thumbnailLinearLayout.scrollTo(scrollX.toInt(), 0)
    }

    private fun scrollToCurrentPage() {
        if (epubUIElementsManager.getPageInfo() != null) {
            // The progress value, truncated, is used directly as the thumbnail index.
            scrollToPage(nxReflowableControl.getProgress().toInt())
        }
    }

    fun showThumbnails() {
        if (nxReflowableControl.isSearching()) {
            ViewUtils.applyVisibility(readerBinding.thumbnailBox)
            val handler0 = Handler(Looper.getMainLooper())
            // Scrolling is deferred 200 ms on the main looper instead of running right after the
            // box is made visible.
            handler0.postDelayed({ this@ThumbnailController.scrollToCurrentPage() }, 200)
        }
    }

    fun configureScrollView() {
        // Runs from init, so the thumbnail box starts with its visibility applied as false.
        ViewUtils.applyVisibility(readerBinding.thumbnailBox, false)
    }

    fun stopThumbnailTimer() {
        if (thumbloadTimer != null) {
            // Cancels the scheduled ticks but keeps the reference, so maybeBuildThumbnails still
            // sees a timer.
            thumbloadTimer!!.cancel()
        }
    }

    private fun startThumbnailTimer() {
        if (!nxReflowableControl.isSearching()) {
            return
        }
        loadIndex = 0
        thumbloadTimer = Timer()
        // First tick after 100 ms, then one every 100 ms, each loading one thumbnail, so 50 pages
        // take about five seconds.
        thumbloadTimer!!.schedule(ThumbnailTimerTask(), 100, 100)
    }

    private fun onThumbnailClicked(view: View) {
        val id = view.id
        // Only ids 8000 to 8998 are handled; for example, id 8012 passes index 12 to
        // setBrightnessLevel.
        if (id in 8000 until 8999) {
            val clickedIndex = view.id - 8000
            nxReflowableControl.setBrightnessLevel(clickedIndex)
        }
    }
}
