/*
 * Declares one set of reader operations, so calling code can switch between the fixed-layout and
 * reflowable wrappers without changing its calls. It holds no state and no logic of its own. Each
 * subclass decides member by member whether to forward to its library control, ignore the call or
 * return a constant. A member being declared here therefore does not mean it takes effect for both
 * layouts.
 */
package app.reader

import android.graphics.Rect
import android.view.View
import com.skytree.epub.Book
import com.skytree.epub.CacheListener
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.HighlightListener
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.PageTransition
import com.skytree.epub.PagingListener
import com.skytree.epub.PagingMode
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener

abstract class ReaderControl() {

    /**
     * FixedReaderControl posts the start to run a second later, while ReflowableReaderControl does
     * nothing for caching or for its listener.
     */
    abstract fun startCaching()

    abstract fun stopCaching()

    abstract fun setCacheListener(listener: CacheListener?)

    abstract fun setContentListener(listener: ContentListener?)

    /**
     * The fixed layout keeps this listener separate from setContentListener, while the reflowable
     * layout sends it to the same setter.
     */
    abstract fun setContentListenerForCache(listener: ContentListener?)

    abstract fun setCurlQuality(quality: Double)

    abstract fun setCustomDrawCaret(setCustomDrawCaret: Boolean)

    abstract fun setCustomDrawHighlight(setCustomDrawHighlight: Boolean)

    abstract fun setCustomScript(customScript: String?)

    abstract fun setDelayFactor(curlDelayFactor: Double)

    abstract fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean)

    abstract fun setFont(font: String, size: Int)

    abstract fun setForegroundColor(color: Int)

    abstract fun setFullSearch(fullSearch: Boolean)

    abstract fun adjustContentWidth(adjustContentWidth: Boolean)

    abstract fun setGlobalPagination(global: Boolean)

    abstract fun setHtmlBackgroundColorEnabled(HtmlBackgroundColorEnabled: Boolean)

    abstract fun setHorizontalGapRatio(value: Double)

    abstract fun setLineSpacing(space: Int)

    abstract fun setMaxSizeForBackground(maxSizeForBackground: Int)

    abstract fun setPagingListener(pagingListener: PagingListener)

    abstract fun setPagingMode(pagingMode: PagingMode?)

    abstract fun setRtl(rtl: Boolean)

    abstract fun setSendingEventsToAudioEnabled(sendingEventsToAudioEnabled: Boolean)

    abstract fun setSendingEventsToIframeEnabled(sendingEventsToIframeEnabled: Boolean)

    abstract fun setSendingEventsToVideoEnabled(sendingEventsToVideoEnabled: Boolean)

    abstract fun setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay: Boolean)

    abstract fun setSwipeEnabled(enabled: Boolean)

    abstract  fun setVerticalGapRatio(value: Double)

    abstract fun searchKey(key: String?)

    abstract fun searchMore()

    abstract fun pauseSearch()

    abstract fun stopSearch()

    abstract fun stopPlayingParallel()

    abstract fun getSelectorColor():Int

    /**
     * Nullable because FixedReaderControl returns null for every progress value.
     */
    abstract fun getPageInformation(progress: Double):PageInformation?

    abstract fun getNumberOfPagesInBook():Int

    abstract fun getNumberOfPagesInChapter():Int

    abstract fun getNumberOfChapters():Int

    abstract fun getChapterIndex():Int

    abstract fun getPageIndexInBook():Int

    abstract fun getPageIndexInChapter():Int

    abstract fun useSoftwareLayer()

    abstract fun showPages()

    abstract fun getPagePositionInBookByPageIndexInBook(i:Int):Double

    abstract fun isPaging():Boolean

    abstract fun isRTL():Boolean

    abstract fun isDoublePaged():Boolean

    abstract fun isGlobalPagination():Boolean

    abstract fun setSelectionListener(selectionListener: SelectionListener?)

    abstract  fun gotoPageBySearchResult(r: SearchResult?, i:Int)

    abstract fun setSearchListener(searchListener: SearchListener?)

    abstract fun setHighlightListener(highlightListener: HighlightListener?)

    /**
     * ReflowableReaderControl forwards both arguments, while FixedReaderControl uses only
     * position.
     */
    abstract fun markSelection(position:Int, className: String?)

    abstract fun gotoPageByHighlight(hl: Highlight?)

    abstract fun gotoPageByNavPoint(np: NavPoint?)

    /**
     * FixedReaderControl reads the title from the control's Book, while ReflowableReaderControl
     * reads it from the control directly.
     */
    abstract fun getChapterTitle(href:Int):String?

    abstract fun gotoPage(i:Int)

    abstract fun deleteHighlight(hl: Highlight?)

    abstract fun changeFont(face: String?, size:Int)

    abstract fun setTimeForRendering(i:Int)

    abstract fun changeWindowColor(c: Int)

    abstract fun getNavPoints(): NavPoints?

    abstract fun setClickListener(clickListener: ClickListener?)

    /**
     * FixedReaderControl ignores the highlight and returns the same current rectangle from this
     * and getEndRect, while ReflowableReaderControl passes the highlight on.
     */
    abstract fun getStartRect(h: Highlight?): Rect?

    abstract fun changeHighlightNote(h: Highlight?, note: String?)

    abstract fun setBookPath(path: String?)

    abstract fun setBookName(name: String?)

    /**
     * The meaning of the value differs. FixedReaderControl truncates it to a page index, so 2.7
     * goes to page 2, while ReflowableReaderControl passes it unchanged.
     */
    abstract fun setStartPositionInBook(position:Double)

    abstract fun getRealHeight():Int

    abstract fun changeBackgroundColor(color: Int)

    abstract fun getBook(): Book?

    abstract fun restoreElementColor()

    /**
     * ReflowableReaderControl acts on this and FixedReaderControl leaves it empty. Page-index
     * navigation through gotoPage is the reverse.
     */
    abstract fun gotoPageByPagePositionInBook(progression:Double)

    abstract fun setRotationLocked(rotationLocked:Boolean)

    abstract fun setImmersiveMode(immersiveMode:Boolean)

    abstract fun setStateListener(stateListener: StateListener?)

    abstract fun getEndRect(h: Highlight?): Rect?

    abstract fun changeHighlightColor(currentHighlight: Highlight?,i :Int)

    abstract fun setNavigationAreaWidthRatio(ratio:Float)

    abstract fun setPageMovedListener(pageMovedListener: PageMovedListener?)

    abstract fun setLicenseKey(key: String?)

    abstract fun setPageTransition(pageTransition: PageTransition?)


    /**
     * Both subclasses return their library control itself, so the view placed on screen is the
     * object that the other members configure.
     */
    abstract fun getView(): View
}
