/*
 * Shows a list of titled rows where each row holds its own inner RecyclerView fed by a
 * ContentHomeAdapter. submitItems drops models with no inner items, diffs the rest against the
 * current list through ItemDiffCallback, then swaps the list and dispatches the changes. When a
 * row's inner list stops scrolling, a listener added in onCreateViewHolder stores its layout
 * manager state in savedStates under the model's id. onBindViewHolder restores that state whenever
 * a holder is bound to the same id again, so each row keeps its scroll position through recycling.
 * addSavedStates lets callers seed that map.
 */
package adapters

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentItem
import app.data.content.ScrollersModel
import app.ui.ProfileImageLoader
import com.intuition.hle.R

class ScrollerAdapter(
    private val imageLoader: ProfileImageLoader,
    private val clickListener: (ContentItem) -> Unit
) : RecyclerView.Adapter<ScrollerAdapter.ScrollerViewHolder>() {

    /**
     * Keyed by scroller id; a later save for the same id overwrites the earlier one.
     */
    val savedStates = mutableMapOf<String, Parcelable>()

    /**
     * One shared object whose old and new lists are replaced by each setLists call.
     */
    private val diffCallback = ItemDiffCallback

    /**
     * Only submitItems replaces this, so the diff's old list is always what the adapter last
     * showed.
     */
    var items: List<ScrollersModel> = emptyList()
        private set

    /**
     * Entries whose id is already present replace the stored state.
     */
    fun addSavedStates(map: MutableMap<String, Parcelable>) {
        this.savedStates.putAll(map)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<ScrollersModel>) {
        // Empty scrollers never get a row: for example, three models where one has no items yield
        // two rows.
        val filter = items.filter { model ->
            model.items.isNotEmpty()
        }
        // The diff is computed before this.items is replaced, because the callback compares the
        // lists it was handed.
        val diff = DiffUtil.calculateDiff(diffCallback.setLists(this.items, filter))
        this.items = filter
        // Dispatching after the assignment means getItemCount and onBindViewHolder already see the
        // new list when notifications arrive.
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ScrollerViewHolder, position: Int) {
        holder.bind(items[position])

        // State is restored after bind, so it applies once the inner adapter has been given this
        // row's items.
        if (savedStates.containsKey(items[position].id)) {
            holder.recyclerView.layoutManager?.onRestoreInstanceState(savedStates[items[position].id])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_scroller_layout, parent, false)
        val scrollerViewHolder = ScrollerViewHolder(view, imageLoader, clickListener)

        // Remembers the inner list's scroll state once it stops scrolling
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val saveState = recyclerView.layoutManager?.onSaveInstanceState()
                    // Skips holders not bound to a row, whose position is -1, and positions past
                    // the end after the list shrank.
                    if (scrollerViewHolder.bindingAdapterPosition >= 0
                        && scrollerViewHolder.bindingAdapterPosition < itemCount
                        && saveState != null
                    ) {
                        savedStates[items[scrollerViewHolder.absoluteAdapterPosition].id] =
                            saveState
                    }

                }
            }
        }
        scrollerViewHolder.addScrollListener(listener)

        return scrollerViewHolder
    }

    override fun getItemCount() = items.size

    /**
     * Each holder keeps one inner adapter for its lifetime; binding only resubmits items and the
     * title.
     */
    class ScrollerViewHolder(view: View, imageLoader: ProfileImageLoader, clickListener: (ContentItem) -> Unit)
        : RecyclerView.ViewHolder(view) {

        /**
         * Set on every bind; reading it before the first bind throws.
         */
        lateinit var item: ScrollersModel
        private val titleView: TextView = view.findViewById(R.id.scroller_name)
        val recyclerView: RecyclerView = view.findViewById(R.id.scroller_recycler)
        private val innerAdapter = ContentHomeAdapter(imageLoader, clickListener)

        init {
            recyclerView.adapter = innerAdapter
        }

        fun addScrollListener(listener: RecyclerView.OnScrollListener) {
            recyclerView.addOnScrollListener(listener)
        }

        fun bind(model: ScrollersModel) {
            item = model
            innerAdapter.submitItems(model.items)
            titleView.text = model.name
        }
    }

    // Compares the old and new scroller lists so that only the changed rows are updated.
    object ItemDiffCallback : DiffUtil.Callback() {
        private var oldItems: List<ScrollersModel> = emptyList()
        private var newItems: List<ScrollersModel> = emptyList()

        /**
         * Matching by id means a row whose content changed under the same id is reported as a
         * change, not a removal plus insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on ScrollersModel's equals to decide whether the row must be rebound.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        /**
         * Returns itself so the result can go straight into calculateDiff; it must be called
         * before each diff.
         */
        fun setLists(oldList: List<ScrollersModel>, newList: List<ScrollersModel>)
                : DiffUtil.Callback {
            oldItems = oldList
            newItems = newList
            return this
        }
    }

}
