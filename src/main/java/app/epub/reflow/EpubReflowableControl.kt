/*
 * Defines what the EPUB sidebar and reader UI need from a reflowable book view. Read-only state
 * (progress, pages, chapters, highlights, bookmarks, fonts, brightness) sits next to commands for
 * navigation, styling, highlight editing, search, playback and toolbar visibility. It also extends
 * ProgressCallbacks, so an implementation must provide those callbacks too.
 * EpubSidebarPagerAdapter casts highlights and bookmarks to ArrayList, so an implementation must
 * return ArrayList instances.
 */
package app.epub.reflow

import android.graphics.Rect
import android.view.View
import app.epub.model.EpubBookmarkData
import app.epub.model.HighlightItem
import app.epub.reader.BookDataManager
import app.epub.reader.ProgressCallbacks
import com.skytree.epub.Book
import com.skytree.epub.Highlight
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.SearchResult

interface EpubReflowableControl : ProgressCallbacks {
    fun getProgress(): Double
    /**
     * NavAdapter receives this together with navPoints when the table of contents loads.
     */
    val pageCount: Int
    fun getCurrentPage(): Int
    val currentTitle: String
    fun getCurrentPageIndex(): Int
    fun isLandscape(): Boolean
    fun getPageSize(): Int
    val selectedText: String
    fun getColumnCount(): Int
    val navPoints : NavPoints
    fun isSearching(): Boolean
    val book: Book?
    fun getCurrentHighlight(): Highlight?
    val highlights: List<HighlightItem>
    fun isAnnotationMode(): Boolean
    /**
     * The sidebar casts this to ArrayList<EpubBookmarkData>, and any other List type makes that
     * cast throw.
     */
    val bookmarks: List<EpubBookmarkData>
    val isDoublePaged: Boolean
    fun isFirstPage(): Boolean
    fun getTitle(): String
    fun getFontIndex(): Int
    fun getScreenBrightness(): Float
    val chapterIndex: Int
    /**
     * The sidebar deletes a bookmark by passing its PageInformation to deletePageInfo on the
     * returned manager.
     */
    fun getPageInfo(): BookDataManager

    val fontSize: Int

    fun getLineCount(): Int

    fun isPlaying(): Boolean

    fun closeBook()

    fun getChapterCount(): Int

    fun searchFinished()

    fun markSelection()

    fun pausePlayback()
    fun toggleNightMode()

    fun highlightSearchResult(sr: SearchResult, color: Int)

    fun setDoublePaged(doublePagedForLandscape: Boolean)
    fun updateHighlightColor(highlight: Highlight?, color: Int)
    /**
     * The bookmark list calls this with a bookmark's pagePositionInBook.
     */
    fun goToPage(page: Double)
    fun nextPage()
    fun setBackgroundColor(color: Int)
    fun setTextColor(color: Int)
    fun setFont(font: String, fontSize: Int)

    fun setFontFamily(key: String)
    fun setScreenBrightness(brightness: Float)

    fun setBrightnessLevel(value: Int)

    fun showSearch()
    fun hideSearch()
    fun getHighlightBounds(highlight: Highlight) : Rect
    fun updateHighlightNote(highlight: Highlight, text: String)
    fun getHighlightRect(highlight: Highlight): Rect
    fun getPageBias(pib: Int): Double
    fun getPageInformation(ppb: Double): PageInformation?
    fun setCurrentHighlight(currentHighlight: Highlight)
    fun removeHighlight(highlight: Highlight)
    fun openHighlight(highlight: Highlight)
    fun clearSelection()

    fun showToolbar()
    fun setDelay(ms: Int)
    /**
     * The table of contents calls this with the NavPoint of the tapped entry.
     */
    fun navigateTo(navPoint: NavPoint)
    fun getChapterTitle(i: Int): String
    fun hideMenus()
    fun hideToolbar()
    fun addView(view: View)
}
