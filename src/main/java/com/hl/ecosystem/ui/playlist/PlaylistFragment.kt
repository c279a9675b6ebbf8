/*
 * Shows the items of one playlist, along with its title, a disclaimer for shared lists and an
 * optional contributor line, and lets the user play items, open their details or edit the
 * playlist. onCreateView reads the id, title, description, type and contributorName arguments,
 * starts loading the items and observes the playlist model. Item lists arrive through
 * onStateChanged into the adapter. Playlist models arrive through showPlaylist, which overwrites
 * the fields first taken from the arguments. Those fields are then read by the action bar title
 * and by the edit menu action.
 */
package com.hl.ecosystem.ui.playlist

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistAdapter
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistModel
import app.playlist.ui.PlaylistViewModel
import app.ui.binding.PlaylistFragmentBinding
import com.google.android.material.snackbar.Snackbar
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.ui.filters.FiltersSupportFragment
import com.intuition.hle.R
import state.UiState
import ui.click.ItemClickAction

class PlaylistFragment : FiltersSupportFragment<PlaylistFragmentBinding, PlaylistItemModel, PlaylistViewModel,
        List<PlaylistItemModel>>(PlaylistFragmentBinding::inflate) {
    /**
     * Starts as the "id" argument and is replaced by each loaded playlist; it is the id sent to
     * the edit screen.
     */
    private var playlistId = 0
    /**
     * True unless the "type" argument is exactly "shared"; it controls the edit menu and the
     * contributor line and is never changed after onCreateView.
     */
    private var isEditable = false
    private var title = ""
    private var description = ""

    private lateinit var adapter: PlaylistAdapter
    
    override fun getViewModelClass(): Class<PlaylistViewModel> {
        return PlaylistViewModel::class.java
    }

    override fun shouldHideSearch(): Boolean = true
    override fun isSortShown(): Boolean = false

    /**
     * Returns the current title, so setupActionBar is called again whenever showPlaylist replaces
     * it.
     */
    override fun getTitleText(): String {
        return title
    }

    /**
     * Null data keeps the adapter's current items. The empty view appears only when loading has
     * finished and the data is a non-null empty list; for example, a loading state carrying an
     * empty list keeps it hidden.
     */
    override fun <V : UiState<List<PlaylistItemModel>>> onStateChanged(state: V) {
        val items = state.data
        if (items != null) {
            adapter.updateItems(items)
        }

        binding.emptyPlaylist.root.visibility = if (!state.isLoading && state.data != null && state.data!!.isEmpty())
            View.VISIBLE
        else View.GONE

        binding.playlistProgress.visibility = if (!state.isLoading)
            View.GONE
        else View.VISIBLE
    }

    /**
     * isEditable is set in onCreateView before it asks the activity to rebuild the menu, so shared
     * playlists never get the edit entry.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isEditable) {
            inflater.inflate(R.menu.menu_playlist, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflateBinding(inflater)

        // A missing "id" key yields 0 through the default value.
        playlistId = arguments?.getInt("id", 0)!!
        title = arguments?.getString("title") ?: ""
        description = arguments?.getString("description") ?: ""
        // A missing type becomes "", which counts as editable.
        isEditable = (arguments?.getString("type") ?: "") != "shared"

        viewModel.loadItems(playlistId)

        setupActionBar()

        binding.disclaimerLayout.visibility =
            if ((arguments?.getString("type") ?: "") == "shared")
                View.VISIBLE
            else View.GONE

        binding.playlistTitle.text = title
        // Only shared playlists with a non-empty contributor name show the line; its text is set
        // either way.
        binding.contributorName.visibility =
            if (!isEditable && !TextUtils.isEmpty(arguments?.getString("contributorName") ?: ""))
                View.VISIBLE
            else View.GONE
        binding.contributorName.text =
            getString(
                R.string.fragment_content_details_contributed_by,
                arguments?.getString("contributorName") ?: ""
            )

        // The first callback handles a tap that plays the item, and the second handles item
        // actions such as adding or opening details.
        adapter = PlaylistAdapter(imageLoader, { openPlayerForItem(it) }, { handleItemAction(it) })
        binding.playlistRecycler.adapter = adapter
        binding.playlistRecycler.layoutManager =
            createLinearLayoutManager(requireContext(), binding.playlistRecycler)

        // Every row gets the same start, end, top and bottom offsets, so two neighbouring rows are
        // separated by twice the vertical dimension.
        binding.playlistRecycler.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.set(
                        resources.getDimensionPixelSize(R.dimen.fragment_download_item_margin_start),
                        resources.getDimensionPixelSize(R.dimen.fragment_download_item_margim_vertical),
                        resources.getDimensionPixelSize(R.dimen.fragment_download_item_margin_end),
                        resources.getDimensionPixelSize(R.dimen.fragment_download_item_margim_vertical)
                    )
                }
            }
        )

        // Bound to the view lifecycle, so emissions stop once the view is destroyed; each emission
        // refreshes the header from the model.
        viewModel.getPlaylist(playlistId).observe(viewLifecycleOwner) { showPlaylist(it) }

        (activity as AppCompatActivity).invalidateOptionsMenu()

        setSwipeEnabled(true)

        initFilterButton(binding.playlistFilters)

        setHasOptionsMenu(true)
        setToolbarHidden(true)

        return binding.root
    }

    /**
     * Replaces the argument values with the loaded model so that a later edit sends current data;
     * isEditable is left as the arguments set it.
     */
    private fun showPlaylist(playlist: PlaylistModel) {
        playlistId = playlist.playlistId
        title = playlist.playlistName
        description = playlist.playlistDescription
        setupActionBar()
        binding.playlistTitle.text = title
        binding.contributorName.visibility = if (!isEditable && !TextUtils.isEmpty(
                playlist.contentContributorName
            )
        )
            View.VISIBLE
        else View.GONE
        binding.contributorName.text =
            getString(
                R.string.fragment_content_details_contributed_by,
                playlist.contentContributorName
            )
    }

    /**
     * Action code 1 adds the item to the playlist id the item reports and redraws only that row;
     * every other code opens content details, keyed by the item id under "titleId".
     */
    private fun handleItemAction(itemAction: ItemClickAction<PlaylistItemModel>) {
        if (itemAction.action == 1) {
            viewModel.addToPlaylist(
                itemAction.item.getPlayListId(),
                itemAction.item.id
            )
            adapter.refreshItem(itemAction.position)
        } else {
            val bundle = Bundle()
            bundle.putString("titleId", itemAction.item.id)
            navigateTo(R.id.contentDetailsFragment, bundle)
        }
    }

    /**
     * Sends the current title, description and id under the same keys this fragment reads from its
     * own arguments; false is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.editPlaylist -> {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("description", description)
                bundle.putInt("id", playlistId)
                navigateTo(R.id.createPlaylist, bundle)
            }
        }

        return false
    }

    /**
     * Items that cannot stream and are not completed get the cannot-stream message. Otherwise, a
     * device that is offline gets the not-available message unless the item is completed.
     * Completed items skip both checks, so they open the player even when offline.
     */
    private fun openPlayerForItem(playListItem: PlaylistItemModel) {
        if (!playListItem.canStream()
            && !playListItem.isCompleted
        ) {
            Snackbar.make(
                requireView(),
                R.string.cannot_stream,
                Snackbar.LENGTH_LONG
            )
                .show()
        } else {
            if (!connectionStateManager.isConnected && !playListItem.isCompleted) {
                val error = requireContext().getString(R.string.action_not_available)
                showSnackbar(error)
                return
            }
            val intent = Intent(activity, PlayerActivity::class.java)
            intent.putExtra("content_type_key", ContentPlayModel(playListItem))

            // Started from the host activity with request code 10, so any result goes to the
            // activity, not to this fragment.
            activity?.startActivityForResult(intent, 10)
        }
    }

    companion object {}

    /**
     * Reapplies the hidden toolbar and swipe setting each time the fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        setToolbarHidden(true)
        setSwipeEnabled(true)
    }
}
