/*
 * Shows a list of event groups as one flat list. Each group becomes a header row followed by its
 * events. For example, group A with 2 events and group B with 1 event fill positions 0 (A), 1-2
 * (A's events), 3 (B) and 4 (B's event), for 5 rows. getItemViewType and getItemAt walk the groups
 * in the same order, so the holder type always matches the object bound to it. Only event rows
 * forward clicks.
 */
package events.ui

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R
import app.base.BaseViewHolder
import app.events.EventItem
import groups.EventGroup

class EventsAdapter(
    private val clickListener: (EventItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<EventGroup> = emptyList()

    /**
     * A positive quantityLimit caps the number of groups, not events; the default -1 or 0 keeps
     * all. Every submit rebinds the whole list.
     */
    fun submitItems(newItems: List<EventGroup>, quantityLimit: Int = -1) {
        items = if (quantityLimit > 0) {
            newItems.take(quantityLimit)
        } else {
            newItems
        }
        notifyDataSetChanged()
    }

    /**
     * Linear walk from -1: each header, then each of its events, takes the next position.
     */
    fun getItemAt(position: Int): Any {
        var baseCount = -1
        items.forEach {
            baseCount++
            if (baseCount == position) return@getItemAt it
            it.events.forEach { event ->
                baseCount++
                if (baseCount == position) return@getItemAt event
            }
        }
        // An out-of-range position yields a bare Any, which the casts in onBindViewHolder cannot
        // accept.
        return Any()
    }

    /**
     * One row per group header plus one per event.
     */
    override fun getItemCount(): Int {
        var count = items.size
        items.forEach { count += it.events.size }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        var baseCount = -1
        items.forEach {
            baseCount++
            if (baseCount == position) {
                return SECTION_ITEM
            } else {
                it.events.forEach {
                    baseCount++
                    if (baseCount == position) {
                        return EVENT_ITEM
                    }
                }
            }
        }
        // Out of range falls back to RecyclerView's default type 0, which equals EVENT_ITEM.
        return super.getItemViewType(position)
    }

    /**
     * The casts rely on getItemViewType having created the matching holder for the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            holder.bind(getItemAt(position) as EventItem, clickListener)
        } else {
            (holder as SectionHeaderViewHolder).bind(getItemAt(position) as EventGroup, NoOpSectionClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        // Any view type other than SECTION_ITEM gets the event layout.
        if (viewType == SECTION_ITEM) {
            val view = inflater.inflate(R.layout.item_event_header, parent, false)
            holder = SectionHeaderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_event, parent, false)
            holder = EventViewHolder(view)
        }
        return holder
    }

    class EventViewHolder(view: View) : BaseViewHolder<EventItem>(view) {
        override fun bind(item: EventItem, clickListener: (EventItem) -> Unit) {
            itemView.findViewById<TextView>(R.id.event_day).text = item.startDate?.dayOfMonth.toString()
            // Month text comes from Joda's short month name in the default locale.
            itemView.findViewById<TextView>(R.id.event_month).text = item.startDate?.monthOfYear()?.asShortText
            itemView.findViewById<TextView>(R.id.event_title).text = item.title
            itemView.findViewById<TextView>(R.id.event_location).text = item.location ?: ""
            // A resource id of 0 clears the left icon, so reused rows lose a stale pin.
            itemView.findViewById<TextView>(R.id.event_location).setCompoundDrawablesWithIntrinsicBounds(
                getLocationRes(item), 0, 0, 0)
            itemView.setOnClickListener { clickListener(item) }
        }

        @DrawableRes
        private fun getLocationRes(event: EventItem) =
            if (isPlainLocation(event)) R.drawable.ic_location else 0

        /**
         * A location counts as plain only if it is non-empty and matches none of the phone, web
         * URL or email patterns.
         */
        private fun isPlainLocation(event: EventItem): Boolean {
            return !event.location.isNullOrEmpty() &&
                    !Patterns.PHONE.matcher(event.location).matches() &&
                   !Patterns.WEB_URL.matcher(event.location).matches() &&
                   !Patterns.EMAIL_ADDRESS.matcher(event.location).matches()
        }
    }

    class SectionHeaderViewHolder(view: View) : BaseViewHolder<EventGroup>(view) {
        override fun bind(item: EventGroup, clickListener: (EventGroup) -> Unit) {
            itemView.findViewById<TextView>(R.id.events_section_header).text = item.title
        }
    }

    /**
     * Fills bind's listener argument for headers, which ignore clicks.
     */
    private object NoOpSectionClickListener : (EventGroup) -> Unit {
        override fun invoke(group: EventGroup) {
            // No-op
        }
    }

    companion object {
        private const val SECTION_ITEM = 1
        private const val EVENT_ITEM = 0
    }
}
