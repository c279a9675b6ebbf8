package app.epub.reader

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.epub.binding.EpubReaderViewBinding
import app.epub.model.EpubBookmarkData
import app.epub.model.EpubStore
import app.epub.model.HighlightItem
import app.epub.reflow.EpubReflowableControl
import app.reader.FixedReaderControl
import app.reader.ReaderControl
import app.reader.ReflowableReaderControl
import com.skytree.epub.Book
import com.skytree.epub.BookControl
import com.skytree.epub.BookInformation
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.SearchResult

/**
 * Opens a book in the fixed-layout or reflowable reader control, wires the reader's delegates to
 * it and answers the reader screen through EpubReflowableControl. Highlights and bookmarks are kept
 * per book id in BookDataManager.
 */
class EpubReaderController(
    private val context: Context,
    private val binding: EpubReaderViewBinding,
    private val titleName: String?,
    private val resourceId: String?
) : EpubReflowableControl {

    @JvmField
    var loaded = false

    private lateinit var control: ReaderControl
    private lateinit var readerView: ReaderView2
    private lateinit var pageMovedDelegate: PageMovedDelegate
    private var bookInformation: BookInformation? = null
    private val bookData = BookDataManager(context, resourceId)
    private var window: Window? = null
    private var positionCallback: PositionCallback? = null
    private var lastPage: PageInformation? = null
    private var currentHighlightValue: Highlight? = null
    private var currentColor = 0
    private var searching = false

    override var isDoublePaged: Boolean = false
        private set

    fun open(
        directory: String, fileName: String, contentListener: ContentListener, position: Double,
        resourceId: String?, window: Window, callback: PositionCallback
    ) {
        this.window = window
        positionCallback = callback
        bookData.setBookId(resourceId)
        val information = EpubUtils.createBookInformation(context, fileName, directory, contentListener)
        bookInformation = information
        control = if (information.isFixedLayout) FixedReaderControl(context) else ReflowableReaderControl(context)
        readerView = ReaderView2(this, binding, context)
        pageMovedDelegate = PageMovedDelegate(readerView, this)
        control.setContentListener(contentListener)
        control.setContentListenerForCache(contentListener)
        control.setPagingListener(PagingDelegate(this, readerView))
        control.setPageMovedListener(object : PageMovedListener by pageMovedDelegate {
            override fun onPageMoved(pageInformation: PageInformation) {
                lastPage = pageInformation
                pageMovedDelegate.onPageMoved(pageInformation)
                val completion = if (pageInformation.numberOfPagesInBook > 0)
                    (pageInformation.pageIndexInBook + 1).toDouble() / pageInformation.numberOfPagesInBook
                else pageInformation.pagePositionInBook
                positionCallback?.onPositionChanged(pageInformation.pagePositionInBook, completion)
            }
        })
        control.setSelectionListener(SelectionDelegate(context, this, readerView))
        control.setStateListener(StateDelegate(readerView, this))
        control.setHighlightListener(HighlightDelegate(context, readerView, this))
        control.setClickListener(ClickDelegate(this, readerView))
        control.setSearchListener(readerView.getMenuController())
        control.setCacheListener(readerView.getMenuPanel())
        control.setCustomDrawHighlight(true)
        control.setCustomDrawCaret(true)
        control.setDoublePagedForLandscape(isDoublePaged)
        control.setFont("", EpubUtils.getFontSize(context))
        control.setBookPath(directory)
        control.setBookName(fileName)
        control.setStartPositionInBook(position)
        // The boxes are placed with ConstraintSet, which needs an id on every child of the reader's layout.
        control.getView().id = View.generateViewId()
        binding.epubView.addView(
            control.getView(), 0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        if (!EpubUtils.isSystemBrightness(context)) setScreenBrightness(EpubUtils.getBrightness(context))
        control.startCaching()
        loaded = true
    }

    fun getPosition(): Double = pageMovedDelegate.position

    fun goToPosition(position: Double) = goToPage(position)

    fun pause() {
        control.pauseSearch()
        control.stopCaching()
    }

    fun destroy() {
        if (!loaded) return
        control.stopSearch()
        control.stopCaching()
        readerView.getMenuPanel().stopThumbnailTimer()
    }

    fun refreshLayout() {
        if (loaded) control.getView().requestLayout()
    }

    fun getReaderView(): BookControl = control.getView() as BookControl

    /** Events from the host: "pause" and "resume" stop and restart the background work. */
    fun handleEvent(eventType: String) {
        when (eventType) {
            "pause" -> pause()
            "resume" -> control.startCaching()
        }
    }

    // ---- EpubReflowableControl ----

    override fun getProgress(): Double = control.getPageIndexInBook().toDouble()

    override val pageCount: Int get() = control.getChapterIndex()

    override fun getCurrentPage(): Int = currentColor

    override val currentTitle: String get() = control.getChapterTitle(control.getChapterIndex()) ?: getTitle()

    override fun getCurrentPageIndex(): Int = control.getPageIndexInBook()

    override fun isLandscape(): Boolean = control.isGlobalPagination()

    override fun getPageSize(): Int = control.getNumberOfPagesInChapter()

    override val selectedText: String get() = resourceId ?: ""

    override fun getColumnCount(): Int = if (isDoublePaged) 2 else 1

    override val navPoints: NavPoints get() = control.getNavPoints() ?: NavPoints()

    override fun isSearching(): Boolean = bookInformation?.isFixedLayout == true

    override val book: Book? get() = control.getBook()

    override fun getCurrentHighlight(): Highlight? = currentHighlightValue

    override val highlights: List<HighlightItem>
        get() = ArrayList(EpubUtils.buildHighlightList(bookData.getAllHighlights(), this))

    override fun isAnnotationMode(): Boolean = isDoublePaged

    override val bookmarks: List<EpubBookmarkData>
        get() = ArrayList(EpubStore.getBookmarks(context, resourceId).map {
            EpubBookmarkData(it, getChapterTitle(it.chapterIndex), it.datetime)
        })

    override fun isFirstPage(): Boolean = control.isPaging()

    override fun getTitle(): String = bookInformation?.title ?: titleName ?: ""

    override fun getFontIndex(): Int = control.getNumberOfChapters()

    override fun getScreenBrightness(): Float = window?.attributes?.screenBrightness ?: -1f

    override val chapterIndex: Int get() = control.getRealHeight()

    override fun getPageInfo(): BookDataManager = bookData

    override val fontSize: Int get() = EpubUtils.getFontSize(context)

    override fun getLineCount(): Int = control.getNumberOfPagesInBook()

    override fun isPlaying(): Boolean = control.isRTL()

    override fun getChapterCount(): Int = control.getNumberOfChapters()

    override fun closeBook() {
        control.getView().isEnabled = true
    }

    override fun hideMenus() {
        control.getView().isEnabled = false
    }

    override fun searchFinished() {
        searching = false
    }

    override fun markSelection() {
        control.markSelection(currentColor, null)
    }

    /** Stops after the chapter that produced results, until more are asked for. */
    override fun pausePlayback() = control.pauseSearch()

    override fun toggleNightMode() = control.searchMore()

    override fun highlightSearchResult(sr: SearchResult, color: Int) = control.gotoPageBySearchResult(sr, color)

    override fun setDoublePaged(doublePagedForLandscape: Boolean) {
        isDoublePaged = doublePagedForLandscape
        control.setDoublePagedForLandscape(doublePagedForLandscape)
    }

    override fun updateHighlightColor(highlight: Highlight?, color: Int) = control.changeHighlightColor(highlight, color)

    override fun goToPage(page: Double) = control.gotoPageByPagePositionInBook(page)

    override fun nextPage() = control.restoreElementColor()

    override fun setBackgroundColor(color: Int) {
        currentColor = color
    }

    override fun setTextColor(color: Int) {
        currentColor = color
    }

    override fun setFont(font: String, fontSize: Int) {
        EpubUtils.setFontSize(context, fontSize)
        control.changeFont(font, fontSize)
    }

    override fun setFontFamily(key: String) {
        searching = true
        control.searchKey(key)
    }

    override fun setScreenBrightness(brightness: Float) {
        val w = window ?: return
        val attributes = w.attributes
        attributes.screenBrightness = brightness
        w.attributes = attributes
    }

    override fun setBrightnessLevel(value: Int) = control.gotoPage(value)

    override fun showSearch() = control.restoreElementColor()

    override fun hideSearch() {
        getCurrentHighlight()?.let { removeHighlight(it) }
    }

    override fun getHighlightBounds(highlight: Highlight): Rect = control.getStartRect(highlight) ?: Rect()

    override fun updateHighlightNote(highlight: Highlight, text: String) = control.changeHighlightNote(highlight, text)

    override fun getHighlightRect(highlight: Highlight): Rect = control.getEndRect(highlight) ?: Rect()

    override fun getPageBias(pib: Int): Double = control.getPagePositionInBookByPageIndexInBook(pib)

    override fun getPageInformation(ppb: Double): PageInformation? = control.getPageInformation(ppb)

    override fun setCurrentHighlight(currentHighlight: Highlight) {
        currentHighlightValue = currentHighlight
    }

    override fun removeHighlight(highlight: Highlight) = control.deleteHighlight(highlight)

    override fun openHighlight(highlight: Highlight) = control.gotoPageByHighlight(highlight)

    override fun clearSelection() {
        currentHighlightValue = null
        control.restoreElementColor()
    }

    override fun showToolbar() = readerView.showPageDisplay()

    override fun setDelay(ms: Int) = control.setTimeForRendering(ms)

    override fun navigateTo(navPoint: NavPoint) = control.gotoPageByNavPoint(navPoint)

    override fun getChapterTitle(i: Int): String = control.getChapterTitle(i) ?: ""

    override fun hideToolbar() = readerView.hideSeekBox()

    override fun addView(view: View) {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        binding.epubView.addView(view)
    }

    override fun showLoading() {
        control.getView().visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        control.getView().visibility = View.VISIBLE
    }
}
