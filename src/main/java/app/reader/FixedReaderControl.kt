/*
 * Adapts the library's fixed-layout control to the shared ReaderControl type, so a caller holding
 * a ReaderControl can drive a fixed-layout book without knowing which control is underneath. Apart
 * from startCaching, each member does one of three things: it forwards to the single FixedControl
 * created with the object, it has an empty body, or it returns a constant such as 0, false or
 * null. getView hands that same control out as the on-screen view, so settings and listeners
 * applied through this wrapper act on what is displayed. Caching is the one step with its own
 * timing, since its real start is posted to run later.
 */
package app.reader

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import com.skytree.epub.Book
import com.skytree.epub.CacheListener
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.FixedControl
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

class FixedReaderControl(private val context: Context):ReaderControl() {

    /**
     * Assigned only at construction; every forwarding method and getView use this one instance, so
     * the object a caller adds to its layout is the one receiving the settings.
     */
    private var control = FixedControl(context, 8, 2, 2)

    /**
     * Target of the delayed post in startCaching; calling it directly would start caching at once.
     */
    private fun startCachingNow(){
        control.startCaching()
    }

    /**
     * The no-argument Handler binds to the Looper of the calling thread, so this must be called on
     * a thread that has one, such as the main thread, and the delayed start runs on that same
     * thread. A stopCaching call made during the delay does not remove the posted task, so caching
     * still begins after it.
     */
    override fun startCaching(){
        // Caching starts one second later
        Handler().postDelayed({startCachingNow()}, 1000)
    }

    override fun stopCaching(){
        control.stopCaching()
    }

    override fun setCacheListener(listener: CacheListener?) {
        control.setCacheListener(listener)
    }

    override fun setContentListener(listener: ContentListener?) {
        control.setContentListener(listener)
    }

    /**
     * Uses a second listener slot on the fixed control, kept apart from the one set by
     * setContentListener; the reflowable wrapper sends both to the same setter.
     */
    override fun setContentListenerForCache(listener: ContentListener?) {
        control.setContentListenerForCache(listener)
    }

    override fun setCurlQuality(quality: Double) {
        control.setCurlQuality(quality)
    }

    /**
     * This and the other empty setters below accept their value and discard it, so font, paging
     * mode, direction, gap and swipe settings have no effect on a fixed-layout book through this
     * wrapper.
     */
    override fun setCustomDrawCaret(setCustomDrawCaret: Boolean) {}

    override fun setCustomDrawHighlight(setCustomDrawHighlight: Boolean) {}

    override fun setCustomScript(customScript: String?) {
        control.setCustomScript(customScript)
    }

    override fun setDelayFactor(curlDelayFactor: Double) {}

    override fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean) {}

    override fun setFont(font: String, size: Int) {}

    override fun setForegroundColor(color: Int) {}

    override fun setFullSearch(fullSearch: Boolean) {}

    override fun adjustContentWidth(adjustContentWidth: Boolean) {}

    override fun setGlobalPagination(global: Boolean) {}

    override fun setHtmlBackgroundColorEnabled(HtmlBackgroundColorEnabled: Boolean) {}

    override fun setHorizontalGapRatio(value: Double) {}

    override fun setLineSpacing(space: Int) {}

    override fun setMaxSizeForBackground(maxSizeForBackground: Int) {}

    override fun setPagingListener(pagingListener: PagingListener) {}

    override fun setPagingMode(pagingMode: PagingMode?) {}

    override fun setRtl(rtl: Boolean) {}

    override fun setSendingEventsToAudioEnabled(sendingEventsToAudioEnabled: Boolean) {}

    override fun setSendingEventsToIframeEnabled(sendingEventsToIframeEnabled: Boolean) {}

    override fun setSendingEventsToVideoEnabled(sendingEventsToVideoEnabled: Boolean) {}

    override fun setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay: Boolean) {
        control.setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay)
    }

    override fun setSwipeEnabled(enabled: Boolean) {}

    override fun setVerticalGapRatio(value: Double) {}

    override fun searchKey(key: String?) {
        control.searchKey(key)
    }

    override fun searchMore() {
        control.searchMore()
    }

    override fun pauseSearch() {
        control.pauseSearch()
    }

    override fun stopSearch() {
        control.stopSearch()
    }

    override fun stopPlayingParallel() {
        control.stopPlayingParallel()
    }

    override fun getSelectorColor():Int {
        return 0
    }

    /**
     * Constant answer whatever the book's state; among the is-queries here, isDoublePaged is the
     * only one that asks the control.
     */
    override fun isPaging():Boolean {
        return false
    }

    override fun isRTL(): Boolean {
        return false
    }

    override fun isDoublePaged(): Boolean {
        return control.isDoublePaged
    }

    override fun isGlobalPagination(): Boolean {
        return false
    }

    /**
     * Returns null for every progress value, so callers must handle a missing PageInformation.
     */
    override fun getPageInformation(progress: Double):PageInformation? {
        return null
    }

    /**
     * This and the following page and chapter counts and indexes all return 0, so a caller
     * dividing a page index by a page count with Int division would hit division by zero for a
     * fixed-layout book.
     */
    override fun getNumberOfPagesInBook():Int {
        return 0
    }

    override fun getNumberOfPagesInChapter():Int {
        return 0
    }

    override fun getChapterIndex():Int {
        return 0
    }

    override fun getNumberOfChapters():Int {
        return 0
    }

    override fun getPageIndexInBook():Int {
        return 0
    }

    override fun getPageIndexInChapter():Int {
        return 0
    }

    override fun getPagePositionInBookByPageIndexInBook(i:Int):Double {
        return 0.0
    }

    override fun useSoftwareLayer() {

    }

    override fun showPages() {

    }

    override fun setSelectionListener(selectionListener: SelectionListener?) {
        control.setSelectionListener(selectionListener)
    }

    override fun gotoPageBySearchResult(r: SearchResult?, i:Int){
        control.gotoPageBySearchResult(r, i)
    }

    override fun setSearchListener(searchListener: SearchListener?) {
        control.setSearchListener(searchListener)
    }

    override fun setHighlightListener(highlightListener: HighlightListener?) {
        control.setHighlightListener(highlightListener)
    }

    /**
     * className is dropped and only the position reaches the control's makeSelectionHighlight,
     * whereas the reflowable wrapper passes both.
     */
    override fun markSelection(position: Int, className: String?) {
        control.makeSelectionHighlight(position)
    }

    override fun gotoPageByHighlight(hl: Highlight?) {
        control.gotoPageByHighlight(hl)
    }

    override fun gotoPageByNavPoint(np: NavPoint?) {
        control.gotoPageByNavPoint(np)
    }

    /**
     * Looks the title up on the Book held by the control rather than on the control itself, which
     * is where the reflowable wrapper asks.
     */
    override fun getChapterTitle(href:Int):String? {
        return control.book.getChapterTitle(href)
    }

    /**
     * Navigates by page index; the reflowable wrapper leaves this empty, while this wrapper leaves
     * gotoPageByPagePositionInBook empty instead.
     */
    override fun gotoPage(i:Int){
        control.gotoPage(i)
    }

    override fun deleteHighlight(hl: Highlight?) {
        control.deleteHighlight(hl)
    }

    override fun changeFont(face: String?, size: Int) {

    }

    override fun setTimeForRendering(i:Int) {
        control.setTimeForRendering(i)
    }

    override fun changeWindowColor(c: Int) {
        control.changeWindowColor(c)
    }

    override fun getNavPoints(): NavPoints? {
        return control.getNavPoints()
    }

    override fun setClickListener(clickListener: ClickListener?) {
        control.setClickListener(clickListener)
    }

    /**
     * The highlight is not consulted: this and getEndRect both return the control's current
     * rectangle, so start and end coincide for any h.
     */
    override fun getStartRect(h: Highlight?): Rect? {
        return control.getCurrentRect()
    }

    override fun changeHighlightNote(h: Highlight?, note: String?) {
        control.changeHighlightNote(h,note)
    }

    override fun setBookPath(path: String?) {
        control.setBookPath(path)
    }

    /**
     * The position is truncated to an Int and used as a page index, so 3.9 becomes page 3 and 0.75
     * becomes page 0; the reflowable wrapper passes the Double through instead.
     */
    override fun setStartPositionInBook(position:Double){
        control.setStartPageIndex(position.toInt())
    }

    override fun getRealHeight():Int {
        return control.getRealHeight()
    }

    override fun changeBackgroundColor(color: Int) {
        control.changeBackgroundColor(color)
    }

    override fun setBookName(name: String?) {
        control.setBookName(name)
    }

    override fun getBook(): Book? {
        return control.getBook()
    }

    override fun restoreElementColor() {
        control.restoreElementColor()
    }

    override fun gotoPageByPagePositionInBook(progression:Double){}

    override fun setRotationLocked(rotationLocked:Boolean){
        control.setRotationLocked(rotationLocked)
    }

    override fun setImmersiveMode(immersiveMode:Boolean){
        control.setImmersiveMode(immersiveMode)
    }

    override fun setStateListener(stateListener: StateListener?) {
        control.setStateListener(stateListener)
    }

    /**
     * Returns the control itself, the same instance on every call, so it can sit in only one
     * parent view at a time.
     */
    override fun getView(): View {
        return control as View
    }

    override fun setLicenseKey(key: String?) {
        control.setLicenseKey("YOUR_FIXED_LICENSE_KEY")
    }

    override fun getEndRect(h: Highlight?): Rect? {
        return control.getCurrentRect()
    }

    override fun changeHighlightColor(currentHighlight: Highlight?,i: Int) {
        control.changeHighlightColor(currentHighlight,i)
    }

    override fun setNavigationAreaWidthRatio(ratio:Float){
        control.setNavigationAreaWidthRatio(ratio)
    }

    override fun setPageMovedListener(pageMovedListener: PageMovedListener?) {
        control.setPageMovedListener(pageMovedListener)
    }

    override fun setPageTransition(pageTransition: PageTransition?) {
        control.setPageTransition(pageTransition)
    }

}
