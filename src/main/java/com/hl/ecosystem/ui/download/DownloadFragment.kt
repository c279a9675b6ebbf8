/*
 * Shows the user's downloads in a list with a filter button. The view model's state drives the
 * spinner, the list and the empty view. Row callbacks from DownloadsAdapter either remove a
 * download or open its details page. The play callback starts PlayerActivity with that download.
 * The adapter is built in onCreateView, so it exists before onStateChanged fills it.
 */
package com.hl.ecosystem.ui.download

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.click.ItemClickAction
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.ui.filters.FiltersSupportFragment
import com.intuition.hle.R
import state.UiState
import app.ui.binding.DownloadBinding
import app.download2.DownloadItem
import decoration.PaddingDecoration
import app.download2.DownloadsAdapter
import app.download2.DownloadsViewModel

class DownloadFragment : FiltersSupportFragment<DownloadBinding, DownloadItem, DownloadsViewModel, List<DownloadItem>>(DownloadBinding::inflate) {

    private lateinit var adapter: DownloadsAdapter

    private fun onItemAction(action: ItemClickAction<DownloadItem>) {
        // Action 1 removes the downloaded item, any other opens its details
        if (action.action == 1) {
            // The row leaves the adapter at once by position, and the view model is asked to
            // remove the download by its url; the position must still match the adapter's current
            // list.
            adapter.removeItem(action.position)
            viewModel.removeDownload(action.item.url)
        } else {
            // Details are opened by the item's id under the "titleId" key, the same key
            // EventDetailsFragment passes for attachments.
            val args = Bundle().apply { putString("titleId", action.item.id) }
            navigateTo(R.id.contentDetailsFragment, args)
        }
    }

    private fun playDownload(downloadItem: DownloadItem) {
        val intent = Intent(activity, PlayerActivity::class.java)
        // The download is wrapped in a ContentPlayModel under "content_type_key"; if the fragment
        // has no activity, nothing is started.
        intent.putExtra("content_type_key", ContentPlayModel(downloadItem))
        activity?.startActivityForResult(intent, 10)
    }

    override fun shouldHideSearch(): Boolean
        = true
    override fun isSortShown(): Boolean
        = false

    override fun getViewModelClass(): Class<DownloadsViewModel> = DownloadsViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding.downloadRecycler.computeHorizontalScrollOffset()
        // The lateinit adapter is created here, before any state arrives, since onStateChanged
        // writes to it.
        adapter = DownloadsAdapter(imageLoader, { onItemAction(it) }, { playDownload(it) })

        binding.downloadRecycler.adapter = adapter
        binding.downloadRecycler.layoutManager = createLinearLayoutManager(requireActivity(), binding.downloadRecycler)
        val topMargin = resources.getDimensionPixelSize(R.dimen.fragment_download_item_margim_vertical)
        val startMargin = resources.getDimensionPixelSize(R.dimen.fragment_download_item_margin_start)
        val endMargin = resources.getDimensionPixelSize(R.dimen.fragment_download_item_margin_end)
        // The vertical dimension is passed for both top and bottom, so rows get the same space
        // above and below.
        binding.downloadRecycler.addItemDecoration(PaddingDecoration(startMargin, topMargin, endMargin, topMargin))
        initFilterButton(binding.filtersButton)

        return binding.root
    }

    override fun <V : UiState<List<DownloadItem>>> onStateChanged(state: V) {
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.downloadRecycler.visibility = if (!state.isLoading) View.VISIBLE else View.GONE

        state.data?.let { data ->
            adapter.setItems(data)
            // The empty view changes only when data is present: null data leaves it as it was, and
            // a list of size 0 shows it.
            binding.emptyDownload.root.visibility = if(data.size == 0) View.VISIBLE else View.GONE
        }
    }
}
