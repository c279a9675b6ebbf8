/*
 * Drives a three-page sidebar: table of contents at 0, highlights at 1 and bookmarks at 2. It
 * inflates no pages. instantiateItem reuses the container's existing child at each index, sets its
 * title, attaches a lazily created adapter and loads data from the EpubReflowableControl. Adapters
 * are cached per position, so delete callbacks can find the same adapter later and remove the
 * tapped row. A NoResultsObserver on each page's adapter toggles that page's empty view.
 */
package app.epub.reflow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.intuition.hle.R
import app.epub.model.EpubBookmarkData
import app.epub.model.HighlightItem
import app.epub.reader.ReaderView2
import app.epub.reader.ThumbnailAction
import app.epub.reader.applyVisibility
import app.ui.dialogs.showConfirmationDialog

class EpubSidebarPagerAdapter(
    val context: Context,
    val nxReflowableControl: EpubReflowableControl,
    val epubUIElementsManager: ReaderView2
) : PagerAdapter() {

    /**
     * Filled on demand by getAdapterAt, so each page keeps one adapter for as long as this pager
     * adapter lives.
     */
    private var adapters = mutableMapOf<Int, RecyclerView.Adapter<out RecyclerView.ViewHolder>>()

    /**
     * The no-results observer currently registered on each page's adapter.
     */
    private val observers = mutableMapOf<Int, NoResultsObserver>()

    /**
     * Position 1 builds highlights and 2 builds bookmarks. Every other value, including 0, builds
     * the table-of-contents adapter.
     */
    private fun createAdapter(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return when (position) {
            1 -> {
                HighlightAdapter(HighlightClickListener { item, action, pos ->
                    val highlightRecord = item.highlight
                    // Items with no highlight ignore both delete and open taps.
                    if (highlightRecord != null) {
                        when (action) {
                            ThumbnailAction.DELETE -> {

                                val negativeButtonTitle: String =
                                    context.getString(R.string.epub_remove_highlight)
                                val message =
                                    context.getString(R.string.epub_remove_highlight_info)

                                // Removal happens only in the confirm callback. pos is the
                                // position captured at tap time.
                                showConfirmationDialog(
                                    context = context,
                                    negativeButtonTitle = negativeButtonTitle,
                                    message = message
                                ) {
                                    // The highlight leaves the reader first, then its row leaves
                                    // the cached highlight adapter.
                                    nxReflowableControl.removeHighlight(highlightRecord)
                                    (adapters.getAdapterAt(1) as HighlightAdapter).removeItem(pos)
                                }

                            }
                            else -> {
                                nxReflowableControl.openHighlight(highlightRecord)
                            }
                        }
                    }
                })

            }
            2 -> {
                EpubBookmarksAdapter(BookmarkClickListener { item, action, pos ->
                    val pageInformation = item.pageInformation
                    // Bookmarks without page information ignore both taps.
                    if(pageInformation != null)
                    {
                        when(action) {
                            ThumbnailAction.DELETE -> {
                                val negativeButtonTitle: String =
                                    context.getString(R.string.epub_remove_bookmark)
                                val message =
                                    context.getString(R.string.epub_remove_bookmark_info)

                                showConfirmationDialog(
                                    context = context,
                                    negativeButtonTitle = negativeButtonTitle,
                                    message = message
                                ) {
                                    // Remove bookmark
                                    nxReflowableControl.getPageInfo().deletePageInfo(pageInformation)

                                    // Runs after deletePageInfo, so the bookmark icon is refreshed
                                    // once the record is gone.
                                    epubUIElementsManager.updateBookmarkIcon()

                                    adapters.getAdapterAt(2)
                                        .let {
                                            (it as EpubBookmarksAdapter).removeBookmark(pos)
                                        }

                                }

                            }
                            else -> {
                                nxReflowableControl.goToPage(pageInformation.pagePositionInBook)
                            }
                        }
                    }
                })
            }
            else -> {
                NavAdapter(NavClickListener { navPoint, _ ->
                    nxReflowableControl.navigateTo(navPoint)
                })
            }
        }
    }

    /**
     * Returns the cached adapter for a position, creating and storing one on first request. The !!
     * cannot fail, because the line before stores a non-null value.
     */
    private fun MutableMap<Int, RecyclerView.Adapter<out RecyclerView.ViewHolder>>.getAdapterAt(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {

        this[position] = this[position] ?: createAdapter(position)
        return this[position]!!
    }

    /**
     * Gives the heading inside a page, which differs from the tab label: page 0 shows the book's
     * current title, not the contents label.
     */
    fun getTitleText(position: Int) = when (position) {
        0 -> {
            nxReflowableControl.currentTitle
        }
        1 -> {
            context.getString(R.string.epub_highlights)
        }
        2 -> {
            context.getString(R.string.epub_bookmarks)
        }
        else -> ""
    }

    /**
     * Pushes fresh data from the control into a page's adapter. Positions outside 0..2 do nothing.
     * Each cast depends on createAdapter having mapped that position to that adapter type.
     */
    fun loadAdapterData(position: Int) {
        when (position) {
            0 -> {
                adapters.getAdapterAt(position)
                    .also {
                        (it as NavAdapter).apply {
                            setNavPoints(nxReflowableControl.navPoints, nxReflowableControl.pageCount)
                        }
                    }
            }
            1 -> {
                // The highlights list must really be an ArrayList, or this cast throws.
                adapters.getAdapterAt(position)
                    .let {
                        (it as HighlightAdapter).also { adapter ->
                            adapter.setItems(nxReflowableControl.highlights as ArrayList<HighlightItem>)
                        }
                    }
            }
            2 -> {
                adapters.getAdapterAt(position)
                    .let {
                        (it as EpubBookmarksAdapter).also { adapter ->
                            adapter.setBookmarks(nxReflowableControl.bookmarks as ArrayList<EpubBookmarkData>)
                        }
                    }
            }
        }
    }


    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> {
                context.getString(R.string.toc)
            }
            1 -> {
                context.getString(R.string.highlights)
            }
            2 -> {
                context.getString(R.string.bookmarks)
            }
            else -> ""
        }
    }

    /**
     * The container must already hold the three page views as children in page order, because the
     * page is taken by index. layout and contentView refer to the same child.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = container.getChildAt(position)

        val contentView = container.getChildAt(position)

        // apply title
        layout.findViewById<TextView>(R.id.title).text = getTitleText(position)

        val rv = layout.findViewById<View>(R.id.rv)

        val adapter = adapters.getAdapterAt(position)

        // apply adapter observer - to set no results
        observers[position]?.let { adapter.unregisterAdapterDataObserver(it) }
        // Unregistering the earlier observer first keeps repeated instantiation of a page from
        // stacking observers on one adapter.
        observers[position] = NoResultsObserver(contentView, adapter).also {
            adapter.registerAdapterDataObserver(it)
        }

        // The adapter is attached only when the view with id rv is a RecyclerView. Data is still
        // loaded either way.
        if (rv is RecyclerView) {
            rv.adapter = adapters.getAdapterAt(position)
        }

        // Data loads after the observer is registered. For bookmarks, setBookmarks calls
        // notifyDataSetChanged, which reaches onChanged and updates the empty view.
        loadAdapterData(position)
        return container.getChildAt(position)
    }

    /**
     * instantiateItem returns the page view itself, so the key and the view are compared by
     * equality.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Does nothing, so the pre-existing page views stay in the container and can be instantiated
     * again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getCount(): Int {
        return 3
    }

    /**
     * Only onChanged is overridden, so the empty view updates on full-change notifications and not
     * on item-range ones. Both methods of EpubBookmarksAdapter send full changes.
     */
    class NoResultsObserver(
        private val contentView: View,
        private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
    ) :
        RecyclerView.AdapterDataObserver() {

        /**
         * Passes true when the adapter has no items, and false once it has at least one.
         */
        private fun updateNoResults() {
            contentView.findViewById<View>(R.id.no_results_container).let {
                // no results
                it.applyVisibility(adapter.itemCount <= 0)

            }
        }

        override fun onChanged() {
            super.onChanged()
            updateNoResults()
        }
    }
}
