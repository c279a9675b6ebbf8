/*
 * Feeds notifications into a RecyclerView as one header row followed by one row per item, so every
 * item position is shifted by one. updateItems replaces the whole list and rebinds everything. The
 * header receives the full list, and each item row receives the click callback plus a shared image
 * signature.
 */
package app.data.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ProfileImageLoader
import com.intuition.hle.R

class NotificationsAdapter(
    private val imageLoader: ProfileImageLoader,
    private val clickListener: (NotificationItem) -> Unit,
    private val markAllRead: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Timestamp string passed to every item row as the image signature. It changes only when the
     * list length changes, not when statuses change.
     */
    private var lastChanged = ""
    private var items: List<NotificationItem> = listOf()

    /**
     * True when no item is "viewed" or "notified", which hides the header's mark-all control.
     */
    private fun hasNoViewedItems(): Boolean = items.indexOfFirst {
        it.status == "viewed" || it.status == "notified"
    } == -1

    fun updateItems(newItems: List<NotificationItem>) {
        if (items.size != newItems.size) {
            lastChanged = System.currentTimeMillis().toString()
        }
        items = newItems
        notifyDataSetChanged()
    }

    // Position 0 is the header row
    fun getItemAt(position: Int) = items[position - 1]

    /**
     * An empty list shows nothing, not even the header. Three items give four rows, and row 3
     * reads items[2].
     */
    override fun getItemCount() = (if (items.any()) items.size + 1 else 0)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(items, hasNoViewedItems())
            }

            is ItemViewHolder -> {
                holder.bind(getItemAt(position), clickListener, lastChanged)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_notification_header, parent, false)
            HeaderViewHolder(view, markAllRead)
        } else {
            val view = inflater.inflate(R.layout.item_notification_new, parent, false)
            ItemViewHolder(view, imageLoader)
        }
    }

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    companion object
}
