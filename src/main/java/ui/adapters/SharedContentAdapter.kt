/*
 * Shows a mixed list of event items as section headers and content rows. setItems replaces the
 * whole list and redraws every row. getItemViewType takes each item's own viewType value.
 * onCreateViewHolder maps 1 to a header holder and any other value to a content holder.
 * onBindViewHolder then casts the item to the class that holder expects.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.intuition.hle.R

import event.EventListItem
import event.SectionHeader
import event.TitleSection

class SharedContentAdapter : RecyclerView.Adapter<SharedContentAdapter.SharedViewHolder<*>>() {

    private var items: List<EventListItem> = emptyList()

    fun setItems(newItems: List<EventListItem>) {
        items = newItems
        // Redraws every row, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): EventListItem {
        return items[position]
    }

    override fun onBindViewHolder(holder: SharedViewHolder<*>, position: Int) {
        // Each branch casts the item to the holder's class, so an item whose viewType does not
        // match its class throws ClassCastException here.
        when (holder) {
            is SharedItemViewHolder -> {
                holder.bind(getItem(position) as SectionHeader)
            }
            is SharedHeaderViewHolder -> {
                holder.bind(getItem(position) as TitleSection)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SharedViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 1 produces a header; every other value, for example 0 or 2, falls through
        // to a content row.
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.header_shared_content, parent, false)
            return SharedHeaderViewHolder(view)
        }
        val view = inflater.inflate(R.layout.item_shared_content, parent, false)
        return SharedItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * IM names the item class each subclass binds; the base class itself does not use it.
     */
    abstract class SharedViewHolder<IM>(view: View) : RecyclerView.ViewHolder(view)

    class SharedHeaderViewHolder(view: View) : SharedViewHolder<TitleSection>(view) {
        fun bind(item: TitleSection) {
            val headerText = itemView.findViewById<TextView>(R.id.headerTitle)
            headerText.text = item.title
        }
    }

    class SharedItemViewHolder(view: View) : SharedViewHolder<SectionHeader>(view) {
        fun bind(item: SectionHeader) {

        }
    }

}
