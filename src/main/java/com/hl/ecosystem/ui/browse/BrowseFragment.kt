/*
 * Lists browse content in a grid and runs in one of two modes. If a non-empty "childId" argument
 * is present, it shows that folder with its own title, description, swipe and filter button, and
 * hides the toolbar. Otherwise it shows the top level under the default browse title. The same
 * mode flag sets the adapter flag, the grid span count and the full-row width. Tapped items either
 * push another BrowseFragment for a subfolder, open content details, or switch to the playlists
 * tab. Loaded lists arrive through onStateChanged, and the view model's observers are removed on
 * pause.
 */
package com.hl.ecosystem.ui.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.GridLayoutManager
import app.browse.BrowseAdapter
import app.browse.BrowseViewModel
import app.browse.SpacingItemDecoration
import app.browse2.BrowseCertificateModel
import app.browse2.BrowseContent
import state.UiState
import app.ui.binding.BrowseBinding
import com.hl.ecosystem.ui.filters.FiltersSupportFragment
import com.intuition.hle.R

open class BrowseFragment : FiltersSupportFragment<BrowseBinding, BrowseContent, BrowseViewModel, MutableList<BrowseContent>>(BrowseBinding::inflate) {
    /**
     * Stays null at the top level; it is passed on as the parent id when content details are
     * opened.
     */
    var childId: String? = null
        private set
    lateinit var adapter: BrowseAdapter

    private var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflateBinding(inflater)

        resetUiState()

        childId = arguments?.getString("childId")
        title = arguments?.getString("title") ?: ""

        // Toolbar, description, swipe and filter button all follow the same rule: they apply only
        // inside a folder.
        setToolbarHidden(isFolderIdPresent(childId))
        if (isFolderIdPresent(childId)) {
            viewModel.observeDescription(childId!!)
        }
        // The top level loads with an empty id and the default title string, not the "title"
        // argument.
        viewModel.loadFolder(
            childId ?: "",
            if (isFolderIdPresent(childId)) title else getString(R.string.browse_fragment_title)
        )
        setupActionBar()
        // The first adapter argument is true only at the top level.
        adapter = BrowseAdapter(
            !isFolderIdPresent(childId), imageLoader,
            { item -> navigateForItem(item) })
        binding.browseRecycler.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.browse_item_offset)))
        binding.browseRecycler.adapter = adapter
        binding.browseRecycler.layoutManager =
            createGridLayoutManager(
                requireContext(),
                if (isFolderIdPresent(childId)) resources.getInteger(R.integer.browse_fragment_sub_folder_recycler_span_count)
                else resources.getInteger(R.integer.browse_fragment_recycler_span_count),
                binding.browseRecycler
            ).apply {
                // Both this lookup and the layout manager take the span count from the current
                // mode, so full-row items always span the whole grid. For example, with a span
                // count of 3, view types 0 and 4 take 3 cells and every other type takes 1.
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    // View types 0 and 4 fill the whole row
                    override fun getSpanSize(position: Int): Int {
                        return when (adapter.getItemViewType(position)) {
                            0, 4 -> if (isFolderIdPresent(childId)) {
                                resources.getInteger(R.integer.browse_fragment_sub_folder_recycler_span_count)
                            } else resources.getInteger(R.integer.browse_fragment_recycler_span_count)

                            else -> 1
                        }
                    }
                })
            }
        setSwipeEnabled(isFolderIdPresent(childId))
        initFilterButton(
            binding.filtersButton, isFolderIdPresent(childId)
        )
        setFilterButtonVisible(isFolderIdPresent(childId))
        (activity as AppCompatActivity).invalidateOptionsMenu()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Re-applied on each start so the mode's toolbar and swipe settings hold after returning
        // from another screen.
        setToolbarHidden(isFolderIdPresent(childId))
        setSwipeEnabled(isFolderIdPresent(childId))
    }

    override fun getViewModelClass() = BrowseViewModel::class.java

    override fun getTitleText(): String
        = title

    override fun onPause() {
        super.onPause()
        // Observers are removed on every pause; onCreateView is what sets up observation and
        // loading again.
        viewModel.removeObservers()
    }

    override fun <V : UiState<MutableList<BrowseContent>>> onStateChanged(state: V) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        state.data?.let { items ->
            adapter.submitItems(items)
            // A list that holds only one certificate item counts as empty, so the empty view shows
            // beside it.
            binding.emptyBrowse.root.visibility =
                if (items.isEmpty() || (items.size == 1 && items.first() is BrowseCertificateModel))
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    /**
     * Null and empty ids both mean the top level.
     */
    private fun isFolderIdPresent(folderId: String?): Boolean {
        return !(folderId == null || folderId.isEmpty())
    }

    private fun navigateForItem(browseItem: BrowseContent) {
        // Browse types other than 1, 2 and 5 do nothing on tap.
        when (browseItem.browseType) {
            1 ->  {
                NavOptions.Builder()
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                val bundle = Bundle()
                // The pushed BrowseFragment reads these same "childId" and "title" keys, so it
                // opens in folder mode.
                bundle.putString("childId", browseItem.id)
                bundle.putString("title", browseItem.title)
                navigateTo(R.id.browseFragment, bundle)
            }
            2 -> {
                val bundle = Bundle()
                bundle.putString("titleId", browseItem.id)
                // At the top level childId is null, so the details screen gets a null parent id.
                bundle.putString("parentId", childId)
                navigateTo(R.id.contentDetailsFragment, bundle)
            }
            5 -> {
                val bundle = Bundle()
                bundle.putBoolean("SHOW_TRAINER_TAB_KEY", true)
                // The flag is passed to the playlists destination when the playlists tab is
                // selected.
                selectTab(R.id.nav_pl, R.id.playlistsFragment, bundle)
            }
        }
    }

    companion object
}
