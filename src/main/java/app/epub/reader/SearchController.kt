/*
 * Drives the in-book search panel and receives the search engine's callbacks as its
 * SearchListener. setUp must run first: it hides the panel and wires the edit text. After that, an
 * IME action with a query of two or more characters clears old results, shows progress and passes
 * the query to nxReflowableControl.setFontFamily. onKeySearched appends a cell for each hit,
 * onSearchFinishedForChapter appends a footer when a chapter had hits, and onSearchFinished hides
 * progress and shows the no-results views if nothing came in. Clicks come back through
 * onItemClick, which tells cells from the footer by view id, so searchResults and the result
 * layout are always filled and cleared together.
 */
package app.epub.reader

import com.intuition.hle.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.epub.binding.EpubReaderViewBinding
import app.epub.binding.SearchCellBinding
import app.epub.binding.SearchMoreBinding
import app.epub.reflow.EpubReflowableControl
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult

class SearchController(
    private val context: Context,
    private val epubUIElementsManager: ReaderView2,
    private val nxReflowableControl: EpubReflowableControl,
    private val readerBinding: EpubReaderViewBinding
) : SearchListener {

    /**
     * Holds only hit results, in the same order as their cells; a cell's id minus 100000 indexes
     * into it.
     */
    private val searchResults = ArrayList<SearchResult>()

    private var lastSearchedCount = 0

    private val resultLimit = 10

    private var opened = false

    private var searching = false

    // mode 0 adds a result cell, any other mode adds the "more" footer
    private fun addResult(sr: SearchResult, mode: Int) {
        // The view is built before the result is stored, so its id uses the current size: the
        // first hit gets 100000, the second 100001.
        val resultView = createResultView(sr, mode)
        readerBinding.epubSearchView.searchResultLinearLayout.addView(resultView)
        if (mode == 0) {
            searchResults.add(sr)
        } else {
            // A footer is the last thing added, so the panel scrolls down to show it.
            scrollToEnd()
        }
    }

    // Starts a search on IME go, search, next or done
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == 2 || actionId == 3 || actionId == 5 || actionId == 6) {
            val question = readerBinding.epubSearchView.searchEditText.text.toString()
            // Queries of one character or fewer are ignored. clearResults(1) keeps the typed text
            // and the keyboard.
            if (question.length > 1) {
                readerBinding.epubSearchView.searchProgress.applyVisibility(true)
                setNoResultsVisible(false)
                clearResults(1)
                nxReflowableControl.setFontFamily(question)
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }

    private fun onResultClick(view: View) {
        onItemClick(view)
    }

    private fun onFooterClick(view: View) {
        onItemClick(view)
    }

    private fun scrollToBottom() {
        readerBinding.epubSearchView.searchScrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun setNoResultsVisible(visible: Boolean) {
        readerBinding.epubSearchView.noResults.applyVisibility(visible)
        readerBinding.epubSearchView.noResultsLabel.applyVisibility(visible)
        // The bottom divider is shown exactly when the no-results views are hidden.
        readerBinding.epubSearchView.bottomDivider.applyVisibility(!visible)
    }

    private fun open() {
        epubUIElementsManager.getMenuPanel().configureScrollView()
        opened = true
        // Cells left from an earlier search stay, so the no-results views show only when the list
        // is empty.
        setNoResultsVisible(searchResults.isEmpty())
        epubUIElementsManager.setBoxesShown(true)
        readerBinding.epubSearchView.root.applyVisibility()
    }

    fun clearResults(action: Int) {
        // Action 0 is a full reset that also hides the keyboard and empties the query; any other
        // value only drops the cells and the stored results.
        if (action == 0) {
            epubUIElementsManager.hideKeyboard()
            readerBinding.epubSearchView.searchEditText.setText("")
            readerBinding.epubSearchView.searchResultLinearLayout.removeAllViews()
            searchResults.clear()
        } else {
            readerBinding.epubSearchView.searchResultLinearLayout.removeAllViews()
            searchResults.clear()
        }
    }

    fun close() {
        readerBinding.epubSearchView.root.applyVisibility(false)
        epubUIElementsManager.setBoxesShown(false)
        epubUIElementsManager.setMenuVisible(false)
        nxReflowableControl.clearSelection()
        searching = false
    }

    @SuppressLint("ResourceType")
    fun setUp() {
        val layoutInflater = LayoutInflater.from(context)
        readerBinding.epubSearchView.searchProgress.applyVisibility(false)
        // close() puts the panel, the boxes and the menu into a hidden state before any search
        // starts.
        close()
        readerBinding.epubSearchView.searchEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }

    @SuppressLint("ResourceType")
    fun createResultView(sr: SearchResult, mode: Int): View {
        val layoutInflater = LayoutInflater.from(context)
        val searchCellBinding = SearchCellBinding.inflate(layoutInflater)
        // Mode 0 builds a filled result cell, and mode 1 builds a footer with id 3093, which
        // onItemClick recognises. Any other mode returns an unfilled cell.
        return when (mode) {
            0 -> {
                val page = context.getString(
                    R.string.epub_search_chapter,
                    sr.chapterIndex
                )
                // A null chapter title falls back to "Chapter n" with the result's chapter index.
                searchCellBinding.searchChapter.text = sr.chapterTitle ?: "Chapter ${sr.chapterIndex}"
                searchCellBinding.searchPage.text = page
                searchCellBinding.searchText.text = sr.text
                // Result cells carry their index in searchResults offset by 100000
                searchCellBinding.root.id = searchResults.size + 100000
                searchCellBinding.root.setOnClickListener { v -> onResultClick(v) }
                searchCellBinding.root
            }
            1 -> {
                val searchMoreBinding = SearchMoreBinding.inflate(layoutInflater)
                searchMoreBinding.root.id = 3093
                searchMoreBinding.root.setOnClickListener { v -> onFooterClick(v) }
                searchMoreBinding.root
            }
            else -> searchCellBinding.root
        }
    }

    fun scrollToEnd() {
        // Posted, so the scroll runs after the current call returns, once the newly added view is
        // in the layout.
        readerBinding.epubSearchView.searchScrollView.post { scrollToBottom() }
    }

    fun reset() {
        clearResults(0)
        close()
    }

    override fun onKeySearched(searchResult: SearchResult) {
        addResult(searchResult, 0)
    }

    override fun onSearchFinished(searchResult: SearchResult) {
        nxReflowableControl.searchFinished()
        readerBinding.epubSearchView.searchProgress.applyVisibility(false)
        setNoResultsVisible(searchResults.isEmpty())
    }

    override fun onSearchFinishedForChapter(searchResult: SearchResult) {
        // Chapters with hits get a footer, pause playback and hide progress. Chapters without hits
        // call toggleNightMode and add no footer. In both cases the engine's running count is
        // stored.
        if (searchResult.numberOfSearchedInChapter != 0) {
            addResult(searchResult, 1)
            nxReflowableControl.pausePlayback()
            readerBinding.epubSearchView.searchProgress.applyVisibility(false)
            lastSearchedCount = searchResult.numberOfSearched
        } else {
            nxReflowableControl.toggleNightMode()
            lastSearchedCount = searchResult.numberOfSearched
        }
    }

    fun onItemClick(view: View) {
        val id = view.id
        // The footer is the last child, so removing the last view removes it before the call that
        // follows.
        if (id == 3093) {
            removeLastView()
            nxReflowableControl.toggleNightMode()
        }
        if (id == 3094) {
            removeLastView()
            close()
        }
        // Each id check is separate rather than chained. An id such as 100003 selects
        // searchResults[3], closes the panel and highlights that hit in green.
        if (view.id in 100000..199999) {
            val i = view.id - 100000
            close()
            val sr = searchResults[i]
            nxReflowableControl.highlightSearchResult(
                sr,
                Color.GREEN
            )
        }
    }

    fun removeLastView() {
        // Needs at least one child; on an empty layout the index is -1 and the removal throws.
        readerBinding.epubSearchView.searchResultLinearLayout.removeViewAt(readerBinding.epubSearchView.searchResultLinearLayout.childCount - 1)
    }

    fun show() {
        open()
    }
}
