/*
 * Shows events in a RecyclerView: each row, inflated from item_event, shows the start day, short
 * month name, title and location. EventViewHolder binds each row from the items held by
 * BaseListAdapter and passes the tapped event to the click listener.
 */
package adapters

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.events.EventItem
import com.intuition.hle.R

class EventAdapter(
    private val isEventScreen: Boolean = true,
    private val clickListener: (EventItem) -> Unit
) : BaseListAdapter<EventItem, EventAdapter.EventViewHolder>() {
    /**
     * Shows at most limit of the given events.
     */
    fun submitLimitedItems(newItems: List<EventItem>, limit: Int) {
        // Replaces the whole list and redraws every row; for example, 8 events with limit 3 show
        // the first 3, and take throws IllegalArgumentException for a negative limit.
        setItems(newItems.take(limit))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_event, parent, false)
        return EventViewHolder(view)
    }

    class EventViewHolder(view: View) : BaseViewHolder<EventItem>(view) {
        /**
         * Because matches() tests the whole text, a location that only contains a phone number,
         * URL or email address still counts as plain and gets the pin.
         */
        private fun isPlainLocation(event: EventItem) = !event.location.isNullOrEmpty() &&
            !Patterns.PHONE.matcher(event.location).matches() &&
            !Patterns.WEB_URL.matcher(event.location).matches() &&
            !Patterns.EMAIL_ADDRESS.matcher(event.location).matches()

        override fun bind(item: EventItem, clickListener: (EventItem) -> Unit) {
            itemView.apply {
                // When the start date is null the day shows the text "null", because toString is applied to
                // the null result.
                findViewById<TextView>(R.id.event_day).text = item.startDate?.dayOfMonth.toString()
                // A null start date leaves the month text null, which shows as empty.
                findViewById<TextView>(R.id.event_month).text = item.startDate?.monthOfYear()?.asShortText
                findViewById<TextView>(R.id.event_title).text = item.title

                findViewById<TextView>(R.id.event_location).apply {
                    text = item.location ?: ""
                    // Setting drawable 0 removes any pin left over from a recycled row.
                    setCompoundDrawablesWithIntrinsicBounds(
                        if (isPlainLocation(item)) R.drawable.ic_location else 0,
                        0,
                        0,
                        0
                    )
                }
                setOnClickListener { clickListener.invoke(item) }
            }
        }
    }
}
