/*
 * Shows one tab of playlists, either the user's own or those shared by trainers, chosen by a flag
 * kept in the fragment arguments. onCreateView builds the list, progress bar and empty view, then
 * asks the view model for playlists of type "self" or "shared". Each UiState delivered to
 * onStateChanged fills the adapter and decides which views are shown. Row taps come back through
 * onItemAction: delete removes the row locally and passes the id to selectPlaylist, and any other
 * action opens the playlist screen with its details. Only the own-playlists tab inflates the
 * add-playlist menu.
 */
package playlists2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistModel
import com.google.android.material.button.MaterialButton
import app.ui.binding.MyPlaylistFragmentBinding
import com.hl.ecosystem.ui.filters.FiltersSupportFragment
import com.intuition.hle.R
import state.UiState
import ui.click.ItemClickAction

internal class PlaylistsFragment(
    isTrainersPlaylists: Boolean = false,
) : FiltersSupportFragment<MyPlaylistFragmentBinding, PlaylistModel, PlaylistsViewModel, List<PlaylistModel>>(
    inflate = MyPlaylistFragmentBinding::inflate
) {

    init {
        // Kept in the arguments: a fragment that the system rebuilds gets them back, not the constructor's value.
        if (isTrainersPlaylists) arguments = Bundle().apply { putBoolean("isTrainersPlaylists", true) }
    }

    /**
     * Read back from the arguments on each access; missing arguments or a missing key give false.
     */
    private val isTrainersPlaylists: Boolean
        get() = arguments?.getBoolean("isTrainersPlaylists") == true

    private lateinit var recycler: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var adapter: PlaylistsAdapter
    private lateinit var emptyLayout: View

    override fun isSortShown(): Boolean
        = false

    override fun shouldHideSearch(): Boolean
        = true

    override fun getViewModelClass(): Class<PlaylistsViewModel>
        = PlaylistsViewModel::class.java

    override fun <V : UiState<List<PlaylistModel>>> onStateChanged(state: V) {
        // A state without data leaves the adapter's current rows in place.
        state.data?.let {
            adapter.setItems(it)
        }
        progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        recycler.visibility = if (state.isLoading) View.GONE else View.VISIBLE
        // For example, a finished load with an empty list shows the recycler and the empty layout
        // together and hides progress, while a state still loading shows only progress.
        emptyLayout.visibility = if (!state.isLoading && state.data.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items return false, so they are left to other handlers.
        if (item.itemId == R.id.addPlalist) {
            navigateTo(R.id.createPlaylist, Bundle())
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!isTrainersPlaylists) {
            inflater.inflate(R.menu.menu_playlists, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.fragment_my_pl_layout, container, false)
        progress = v.findViewById(R.id.fragment_play_list_progress)
        recycler = v.findViewById(R.id.fragment_play_list_recycler)
        emptyLayout = v.findViewById(R.id.empty_playlist)
        // All four lateinit views and the adapter are assigned before loading starts, because
        // onStateChanged touches each of them and an unassigned lateinit throws.
        adapter = PlaylistsAdapter(::onItemAction, isTrainersPlaylists)
        recycler.setAdapter(adapter)
        recycler.setLayoutManager(createLinearLayoutManager(requireActivity(), recycler))
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Every row gets the same offsets: the start and end dimens on the sides, and the
                // one vertical dimen both above and below.
                outRect.set(
                    resources
                        .getDimensionPixelSize(R.dimen.fragment_download_item_margin_start),
                    resources
                        .getDimensionPixelSize(R.dimen.fragment_download_item_margim_vertical),
                    resources
                        .getDimensionPixelSize(R.dimen.fragment_download_item_margin_end),
                    resources
                        .getDimensionPixelSize(R.dimen.fragment_download_item_margim_vertical),
                )
            }
        })

        val filtersButton: MaterialButton = v.findViewById(R.id.fragment_playlist_filters)
        initFilterButton(filtersButton, false)
        // The filters button starts visible only when the view model already reports active
        // filters.
        setFilterButtonVisible(viewModel.hasActiveFilters())

        viewModel.loadPlaylists(if (isTrainersPlaylists) "shared" else "self")

        return v
    }

    private fun onItemAction(action: ItemClickAction<PlaylistModel>) {
        // Action 1 comes only from the popup's delete entry; row taps and other menu entries
        // arrive as 0.
        if (action.action == 1) {
            adapter.removeItem(action.position)
            viewModel.selectPlaylist(action.item.playlistId)
        } else {
            val bundle = Bundle()
            bundle.putInt("id", action.item.playlistId)
            bundle.putString("title", action.item.playlistName)
            bundle.putString("description", action.item.playlistDescription)
            bundle.putString("type", action.item.type)
            // A null contributor name is stored as an empty string, so the key always holds a
            // string.
            bundle.putString("contributorName", action.item.contentContributorName ?: "")
            navigateTo(R.id.playlistFragment, bundle)
        }
    }
}
