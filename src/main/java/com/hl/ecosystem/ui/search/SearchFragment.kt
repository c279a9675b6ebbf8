/*
 * Runs a search screen: a search action in the text field or a tap on a suggestion sends the text
 * to `viewModel.search`, and the paged results are shown in `searchRecycler` through
 * `BrowseAdapter`. A single `currentSearchJob` collects the active results flow; `runSearch`
 * cancels it and clears the adapter before starting a new one, and `onViewCreated` re-attaches to
 * a flow the view model already holds. Recent suggestions are shown while the field has focus or
 * while there are no results, and the filter button is hidden at those times. `setupBrowseResults`
 * must run before `setupRecentSearches`, because the visibility check reads `adapter`.
 */
package com.hl.ecosystem.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.SpacingItemDecoration
import com.hl.ecosystem.EcosystemApplication
import app.ui.binding.SearchBinding
import com.hl.ecosystem.ui.filters.FiltersSupportFragment
import com.intuition.hle.R
import app.browse2.BrowseContent
import decoration.PaddingDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.search.BrowseAdapter
import app.search.SearchViewModel
import app.search.SpacingDecoration
import app.search.SuggestionAdapter
import state.UiState

class SearchFragment : FiltersSupportFragment<SearchBinding, BrowseContent, SearchViewModel, MutableList<BrowseContent>>(
    SearchBinding::inflate,
) {
    /**
     * Other code in this class checks `isInitialized` on this property before reading `itemCount`,
     * so it can be read before setup without throwing.
     */
    lateinit var adapter: BrowseAdapter
    private lateinit var recentAdapter: SuggestionAdapter

    private lateinit var searchView: EditText

    /**
     * Coroutine that collects the current paging flow into `adapter`; it is replaced on every
     * search.
     */
    private var currentSearchJob: Job? = null

    override fun getViewModelClass() = SearchViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        inflateBinding(inflater)
        withViewBinding {
            toolbar.setupWithNavController(findNavController())

            // `LiveData` delivers values only once the view lifecycle has started, which is after
            // `setupRecentSearches` below has assigned `recentAdapter`.
            viewModel.suggestions.observe(viewLifecycleOwner) {
                recentAdapter.setItems(it.toMutableList())
            }

            setupBrowseResults()
            setupSearchView(root)
            setupRecentSearches()

            initFilterButton(filtersButton, true, false)
            // Results are not loaded yet at this point, so the filter button stays hidden while
            // the recent list is the visible content.
            setFilterButtonVisible(!shouldShowRecentSearches())

            return root
        }
    }

    override fun onFiltersChanged(filtersChanged: Boolean) {
        // Reruns the query with the current field text only when the filters actually changed.
        if (filtersChanged) {
            runSearch()
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(searchView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null flow means a search already ran in this view model, for example before the
        // view was recreated. The new adapter re-collects that flow instead of starting empty.
        if (viewModel.getFlowIfInitialized() != null) {
            currentSearchJob = viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getFlowIfInitialized()!!.collectLatest {
                    setFilterButtonVisible(true)
                    adapter.submitData(it)
                }
            }
        }

        withViewBinding {
            recentSearchesContainer.visibility = if (shouldShowRecentSearches()) View.VISIBLE else View.GONE
        }
    }

    /**
     * State updates are ignored here; results reach the screen only through the paging flow.
     */
    override fun <V: UiState<MutableList<BrowseContent>>> onStateChanged(state: V) {}

    override fun isSortShown() = false

    private fun setupRecentSearches() {
        // Tapping a suggestion puts it into the field and runs the search at once, as if the user
        // had typed it.
        recentAdapter = SuggestionAdapter { item: String ->
            searchView.setText(item, TextView.BufferType.EDITABLE)
            runSearch()
        }
        withViewBinding {
            recentRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val offset = resources.getDimensionPixelSize(R.dimen.fragment_search_recent_item_offset)
            // Adds the offset above and below each row and none at the sides.
            recentRecycler.addItemDecoration(PaddingDecoration(0, offset, 0, offset))
            recentRecycler.adapter = recentAdapter

            recentSearchesContainer.visibility = if (shouldShowRecentSearches()) View.VISIBLE else View.GONE
        }
    }

    private fun setupBrowseResults() {
        adapter = BrowseAdapter(false, imageLoader) { item -> openBrowseItem(item) }
        // The bottom navigation is hidden whenever this screen's results are set up.
        setBottomNavHidden(true)

        val decoration = SpacingDecoration(requireContext(), resources.getDimensionPixelSize(R.dimen.browse_item_offset))
        withViewBinding {
            searchRecycler.adapter = adapter
            searchRecycler.addItemDecoration(if (EcosystemApplication.isTablet()) SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.browse_item_offset)) else decoration)
            // Tablets get a two-column grid with full-width rows for some view types. Phones get
            // `createBrowseGridLayoutManager`, which yields one column here because `isTablet` is
            // false.
            searchRecycler.layoutManager = if (EcosystemApplication.isTablet()) createSpanLookupGridLayoutManager() else createBrowseGridLayoutManager()
        }

        adapter.addLoadStateListener { loadState ->
            withViewBinding {
                progressBar.visibility = if (loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                // Requiring a finished refresh keeps the empty view from flashing during the first
                // load. It also appears when a refresh ends in an error with no items.
                emptySearch.root.visibility = if (adapter.itemCount == 0 && loadState.refresh !is LoadState.Loading) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupSearchView(root: View) {
        searchView = root.findViewById(R.id.search_layout_edit_text)
        // Only the IME search action is consumed. Returning false for other actions leaves them to
        // the default handling.
        searchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                runSearch()
                true
            } else {
                false
            }
        }
        searchView.setOnFocusChangeListener { _, hasFocus ->
            withViewBinding {
                // Focus swaps the two lists, so the suggestions and the results are never visible
                // together.
                recentSearchesContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE
                searchRecycler.visibility = if (hasFocus) View.GONE else View.VISIBLE
            }

            setFilterButtonVisible(!hasFocus)
        }
    }

    /**
     * True before `adapter` exists and while it holds no items, so a fresh screen opens on recent
     * searches.
     */
    private fun shouldShowRecentSearches() = this::adapter.isInitialized && adapter.itemCount <= 0

    private fun runSearch() {
        hideKeyboard(searchView)
        searchView.clearFocus()
        if (currentSearchJob != null) {
            // If a job is still active, it is cancelled and an empty `PagingData` is submitted, so
            // old results don't stay on screen while the new query loads.
            if (!currentSearchJob!!.isCancelled) {
                currentSearchJob?.cancel()
                adapter.submitData(lifecycle, PagingData.empty())
            }
        }
        // The job is tied to the view lifecycle, so leaving the view stops collection.
        // `collectLatest` drops work on an older emission when a newer `PagingData` arrives.
        currentSearchJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.search(searchView.text.toString())
                .collectLatest {
                    setFilterButtonVisible(true)
                    adapter.submitData(it)
                }
        }
        withViewBinding {
            recentSearchesContainer.visibility = View.GONE
        }
    }

    // Type 1 opens a nested browse list, type 2 the title's details.
    private fun openBrowseItem(item: BrowseContent) {
        // Any `browseType` other than 1 or 2 does nothing on click. The two destinations take
        // different argument keys: `childId` with `title`, or `titleId`.
        when (item.browseType) {
            1 -> {
                findNavController().navigate(
                    R.id.browseFragment,
                    Bundle().apply {
                        putString("childId", item.id)
                        putString("title", item.title)
                    },
                )
            }

            2 -> {
                findNavController().navigate(
                    R.id.contentDetailsFragment,
                    Bundle().apply {
                        putString("titleId", item.id)
                    },
                )
            }
        }
    }

    private fun createBrowseGridLayoutManager(): GridLayoutManager {
        // The span count is 2 on a tablet and 1 otherwise.
        return createGridLayoutManager(requireContext(), if (EcosystemApplication.isTablet()) 2 else 1, withViewBinding { searchRecycler })
    }

    private fun createSpanLookupGridLayoutManager(): GridLayoutManager {
        return createGridLayoutManager(requireContext(), 2, withViewBinding { searchRecycler }).apply {
            // View types 0 and 3 take the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // All other view types take one of the two spans, so they sit two per row. The
                // lookup reads `adapter` at layout time, so it relies on `adapter` already being
                // assigned.
                override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                    0, 3 -> 2
                    else -> 1
                }
            }
        }
    }
}
