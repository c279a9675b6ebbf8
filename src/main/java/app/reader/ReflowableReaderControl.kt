/*
 * Adapts the library's reflowable control to the shared ReaderControl type. Most members forward
 * one-to-one to the single ReflowableControl created with the object, either as a method call or
 * through Kotlin property syntax, which calls the library's getter or setter. Unlike in the
 * fixed-layout wrapper, the page and chapter queries report the library's values and layout
 * settings such as font, paging mode, direction and gaps reach the control. Caching, custom
 * scripts, page-index navigation, rendering time and window color are empty here. getView returns
 * that same control, so what is configured is what is shown.
 */
package app.reader

import android.content.Context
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
import com.skytree.epub.ReflowableControl
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener

class ReflowableReaderControl(private val context: Context):ReaderControl() {

    /**
     * Created once per wrapper; every method and getView act on this instance.
     */
    private var control = ReflowableControl(context)

    /**
     * No delayed task is posted, unlike in the fixed-layout wrapper; startCaching, stopCaching and
     * setCacheListener have no effect here.
     */
    override fun startCaching(){}

    override fun stopCaching(){}

    override fun setCacheListener(listener: CacheListener?) {}

    override fun setContentListener(listener: ContentListener?) {
        control.setContentListener(listener)
    }

    /**
     * Goes to the same setContentListener call as the method above, so the library sees no
     * difference between a listener meant for caching and a regular one.
     */
    override fun setContentListenerForCache(listener: ContentListener?) {
        control.setContentListener(listener)
    }

    override fun setCurlQuality(quality: Double) {
        // Kotlin property assignment calls the library's setter, and the other assignments in this
        // class use the same form.
        control.curlQuality = quality
    }

    override fun setCustomDrawCaret(setCustomDrawCaret: Boolean) {
        control.setCustomDrawCaret(setCustomDrawCaret)
    }

    override fun setCustomDrawHighlight(setCustomDrawHighlight: Boolean) {
        control.setCustomDrawHighlight(setCustomDrawHighlight)
    }

    /**
     * The script is discarded; of the two wrappers, only the fixed-layout one passes a custom
     * script to its control.
     */
    override fun setCustomScript(customScript: String?) {}

    override fun setDelayFactor(curlDelayFactor: Double) {
        control.delayFactor = curlDelayFactor

    }

    override fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean) {
        control.setDoublePagedForLandscape(doublePagedForLandscape)
    }

    override fun setFont(font: String, size: Int) {
        control.setFont(font, size)
    }

    override fun setForegroundColor(color: Int) {
        control.setForegroundColor(color)
    }

    override fun setFullSearch(fullSearch: Boolean) {
        // isFullSearch is the Kotlin name for the library's boolean is-getter and its setter, so
        // this writes the full-search flag.
        control.isFullSearch = fullSearch
    }

    override fun adjustContentWidth(adjustContentWidth: Boolean) {
        control.adjustContentWidth(adjustContentWidth)
    }

    override fun setGlobalPagination(global: Boolean) {
        control.setGlobalPagination(global)
    }

    override fun setHtmlBackgroundColorEnabled(HtmlBackgroundColorEnabled: Boolean) {
        control.isHTMLBackgroundColorEnabled = HtmlBackgroundColorEnabled
    }

    override fun setHorizontalGapRatio(value: Double) {
        control.setHorizontalGapRatio(value)
    }

    override fun setLineSpacing(space: Int) {
        control.setLineSpacing(space)
    }

    override fun setMaxSizeForBackground(maxSizeForBackground: Int) {
        control.maxSizeForBackground = maxSizeForBackground
    }

    override fun setPagingListener(pagingListener: PagingListener) {
        control.setPagingListener(pagingListener)
    }

    override fun setPagingMode(pagingMode: PagingMode?) {
        control.setPagingMode(pagingMode)

    }

    override fun setRtl(rtl: Boolean) {
        // isRTL below reads this same property back, whereas the fixed-layout wrapper answers
        // false whatever is set.
        control.isRTL = rtl
    }

    override fun setSendingEventsToAudioEnabled(sendingEventsToAudioEnabled: Boolean) {
        control.isSendingEventsToAudioEnabled = sendingEventsToAudioEnabled
    }

    override fun setSendingEventsToIframeEnabled(sendingEventsToIframeEnabled: Boolean) {
        // The library spells the flag with IFrame, while the shared interface spells it Iframe.
        control.isSendingEventsToIFrameEnabled = sendingEventsToIframeEnabled
    }

    override fun setSendingEventsToVideoEnabled(sendingEventsToVideoEnabled: Boolean) {
        control.isSendingEventsToVideoEnabled = sendingEventsToVideoEnabled
    }

    override fun setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay: Boolean) {
        control.setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay)
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        control.setSwipeEnabled(enabled)
    }

    override fun setVerticalGapRatio(value: Double) {
        control.setVerticalGapRatio(value)
    }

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

    /**
     * Reads the library's selector color, while the fixed-layout wrapper returns 0.
     */
    override fun getSelectorColor(): Int {
        return control.selectorColor
    }

    override fun isPaging():Boolean {
        return control.isPaging
    }

    override fun isRTL(): Boolean {
        return control.isRTL
    }

    override fun isDoublePaged(): Boolean {
        return control.isDoublePaged
    }

    override fun isGlobalPagination(): Boolean {
        return control.isGlobalPagination
    }

    /**
     * Passes the progress through and returns whatever the library gives, while the fixed-layout
     * wrapper returns null.
     */
    override fun getPageInformation(progress: Double):PageInformation? {
        return control.getPageInformation(progress)
    }

    /**
     * This and the following counts and indexes come from the library's current state, while the
     * fixed-layout wrapper reports 0 for each.
     */
    override fun getNumberOfPagesInBook():Int {
        return control.numberOfPagesInBook
    }

    override fun getNumberOfPagesInChapter():Int {
        return control.numberOfPagesInChapter
    }
    override fun getChapterIndex():Int {
        return control.chapterIndex
    }
    override fun getNumberOfChapters():Int {
        return control.numberOfChapters
    }
    override fun getPageIndexInBook():Int {
        return control.pageIndexInBook
    }
    override fun getPageIndexInChapter():Int {
        return control.pageIndexInChapter
    }
    override fun getPagePositionInBookByPageIndexInBook(i:Int):Double {
        return control.getPagePositionInBookByPageIndexInBook(i)
    }

    override fun useSoftwareLayer(){
        control.useSoftwareLayer()
    }

    override fun showPages(){
        control.showPages()
    }

    override fun setSelectionListener(selectionListener: SelectionListener?) {
        control.setSelectionListener(selectionListener)
    }

    override fun gotoPageBySearchResult(r: SearchResult?, i: Int){
        control.gotoPageBySearchResult(r, i)
    }

    override fun setSearchListener(searchListener: SearchListener?) {
        control.setSearchListener(searchListener)
    }

    override fun setHighlightListener(highlightListener: HighlightListener?) {
        control.setHighlightListener(highlightListener)
    }

    /**
     * Forwards className as well as position, while the fixed-layout wrapper drops className.
     */
    override fun markSelection(position: Int, className: String?) {
        control.markSelection(position, className)
    }

    override fun gotoPageByHighlight(hl: Highlight?) {
        control.gotoPageByHighlight(hl)
    }

    override fun gotoPageByNavPoint(np: NavPoint?) {
        control.gotoPageByNavPoint(np)
    }

    override fun getChapterTitle(href: Int):String? {
        return control.getChapterTitle(href)
    }

    /**
     * Empty: navigation here goes through gotoPageByPagePositionInBook, gotoPageByNavPoint,
     * gotoPageByHighlight or gotoPageBySearchResult.
     */
    override fun gotoPage(i: Int){

    }

    override fun deleteHighlight(hl: Highlight?) {
        control.deleteHighlight(hl)
    }

    override fun changeFont(face: String?, size: Int) {
        control.changeFont(face, size)
    }

    /**
     * Discarded for the reflowable layout, as is changeWindowColor below; the fixed-layout wrapper
     * forwards both.
     */
    override fun setTimeForRendering(i: Int) {

    }

    override fun changeWindowColor(c: Int) {

    }

    override fun getNavPoints(): NavPoints? {
        return control.navPoints
    }

    override fun setClickListener(clickListener: ClickListener?) {
        control.setClickListener(clickListener)
    }

    /**
     * Passes the highlight on, so the start and end rectangles depend on h, while the fixed-layout
     * wrapper returns its current rectangle for both.
     */
    override fun getStartRect(h: Highlight?): Rect? {
        return control.getStartRect(h)
    }

    override fun changeHighlightNote(h: Highlight?, note: String?) {
        control.changeHighlightNote(h, note)
    }

    override fun setBookPath(path: String?) {
        control.setBookPath(path)
    }

    override fun setStartPositionInBook(position: Double){
        // The Double goes through unchanged, so 0.75 stays 0.75, while the fixed-layout wrapper
        // would truncate it to page 0.
        control.setStartPositionInBook(position)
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
        return control.book
    }

    override fun restoreElementColor() {
        control.restoreElementColor()
    }

    /**
     * The progression is passed as is; this is the wrapper that acts on position-based navigation.
     */
    override fun gotoPageByPagePositionInBook(progression:Double){
        control.gotoPageByPagePositionInBook(progression)
    }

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
        control.setLicenseKey("YOUR_REFLOWABLE_LICENSE_KEY")
    }

    override fun getEndRect(h: Highlight?): Rect? {
        return control.getEndRect(h)
    }

    override fun changeHighlightColor(currentHighlight: Highlight?, i: Int) {
        control.changeHighlightColor(currentHighlight, i)
    }

    override fun setNavigationAreaWidthRatio(ratio:Float){
        // Property form of the library's navigation area width ratio setter, while the
        // fixed-layout wrapper calls the method.
        control.navigationAreaWidthRatio = ratio
    }

    override fun setPageMovedListener(pageMovedListener: PageMovedListener?) {
        control.setPageMovedListener(pageMovedListener)
    }

    override fun setPageTransition(pageTransition: PageTransition?) {
        control.setPageTransition(pageTransition)
    }

}
