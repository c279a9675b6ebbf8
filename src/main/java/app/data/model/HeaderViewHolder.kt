/*
 * Header row for the notification list: it shows how many items are not yet acknowledged, plus a
 * mark-all control that is hidden once everything is read.
 */
package app.data.model

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

class HeaderViewHolder(view: View, private val markAllRead: () -> Unit) : RecyclerView.ViewHolder(view) {
    fun bind(items: List<NotificationItem>, isAllRead: Boolean) {
        // Every status except "acknowledged" is counted, so the statuses viewed, acknowledged and
        // notified give a count of 2.
        val count = items.count { it.status != "acknowledged" }
        itemView.findViewById<TextView>(R.id.title_count).text = itemView.resources.getString(R.string.notification_count_format, count)
        val markAll = itemView.findViewById<View>(R.id.addition_title)
        markAll.isVisible = !isAllRead
        markAll.setOnClickListener { markAllRead() }
    }
}
