/*
 * Shows playlist items in a RecyclerView list and updates it incrementally. updateItems diffs the
 * current list against the new one with the shared PlaylistDiffCallback, swaps the list, then
 * dispatches the minimal insert, remove, move and change events. Each row is inflated from
 * item_play_list into a PlaylistItemViewHolder. On bind, the holder receives the image loader, the
 * item and both click callbacks. refreshItem redraws one row without diffing, for example after an
 * item's progress is changed in place.
 */
package app.playlist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.click.ItemClickAction
import com.intuition.hle.R
import app.ui.ProfileImageLoader

open class PlaylistAdapter(
    private val imageLoader: ProfileImageLoader,
    private val playButtonClicked: (model: PlaylistItemModel) -> Unit,
    private val itemClicked: (ItemClickAction<PlaylistItemModel>) -> Unit
) : RecyclerView.Adapter<PlaylistViewHolder>() {

    private val diffCallback = PlaylistDiffCallback

    private var items: List<PlaylistItemModel> = ArrayList()

    fun getItem(position: Int): PlaylistItemModel {
        return items[position]
    }

    override fun onBindViewHolder(
        holder: PlaylistViewHolder,
        position: Int
    ) = holder.bind(
        imageLoader,
        getItem(position),
        playButtonClicked,
        itemClicked
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        // Every view type gets the same holder class, because getItemViewType is not overridden.
        return PlaylistItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_play_list,
                parent,
                false
            )
        )
    }

    fun refreshItem(position: Int) {
        this.notifyItemChanged(position)
    }

    fun updateItems(newItems: List<PlaylistItemModel>) {
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            diffCallback.withLists(
                this.items,
                newItems
            )
        )
        // The list must be replaced before dispatching, because the dispatched notifications make
        // the RecyclerView call getItemCount and onBindViewHolder, which read items.
        this.items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
