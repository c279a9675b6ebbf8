/*
 * Pages BrowseContent items into a list and picks a view holder for each item from its browseType.
 * It binds each holder with the item cast to the model class that holder expects. Items are diffed
 * by ItemDiffCallback. Content and folder holders receive the adapter's image loader and click
 * listener, while the search result holder gets neither. topLevel only switches the folder layout.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.browse.BrowseAdapter.BaseViewHolder
import app.browse.BrowseAdapter.BrowseViewHolder
import app.browse.BrowseAdapter.ContentViewHolder
import app.browse.BrowseAdapter.SearchResultViewHolder
import app.browse2.BrowseContent
import app.browse2.BrowseContentModel
import app.browse2.BrowseFolderModel
import app.browse2.BrowseCertificateModel
import app.ui.ProfileImageLoader
import com.intuition.hle.R
import androidx.paging.PagingDataAdapter

class BrowseAdapter(
    private val topLevel: Boolean,
    private val imageLoader: ProfileImageLoader,
    private val clickListener: (BrowseContent) -> Unit
) : PagingDataAdapter<BrowseContent, BaseViewHolder<*>>(ItemDiffCallback) {

    /**
     * Items are matched by id; contents are compared by equality, so an item whose other fields
     * change but whose id stays the same is rebound.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<BrowseContent>() {
        override fun areItemsTheSame(oldItem: BrowseContent, newItem: BrowseContent): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: BrowseContent, newItem: BrowseContent): Boolean {
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list, or a position with no loaded item, yields -1. onCreateViewHolder treats
        // -1 like any unknown type and builds a folder holder for it.
        return if (itemCount > 0) {
            getItem(position)?.browseType ?: -1
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // Example: browseType 3 gives a SearchResultViewHolder on item_browse_search_result, 2
        // gives a ContentViewHolder, and 1, -1 or any other value gives a BrowseViewHolder.
        return when (viewType) {
            2 ->
                ContentViewHolder(inflater.inflate(R.layout.item_search, parent, false), imageLoader, clickListener)
            3 ->
                SearchResultViewHolder(inflater.inflate(R.layout.item_browse_search_result, parent, false))
            else ->
                BrowseViewHolder(inflater.inflate(if(topLevel) R.layout.browse_item_layout_top_level else R.layout.browse_item_layout, parent, false), imageLoader, clickListener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position)
        // Each holder class pairs with one model class. An item whose class doesn't match the
        // holder chosen for its browseType fails the cast here.
        when (holder) {
            is ContentViewHolder -> holder.bind(item as BrowseContentModel)
            is BrowseViewHolder -> holder.bind(item as BrowseFolderModel)
            is SearchResultViewHolder -> holder.bind(item as BrowseCertificateModel)
            else -> throw IllegalArgumentException()
        }
    }
}
