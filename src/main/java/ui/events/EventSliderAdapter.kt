/*
 * Shows EventItem entries as pages of a looping pager. inflateView builds each page from
 * item_slider_event_layout and stores a SliderItemViewHolder in the view's tag. bindView later
 * reads that holder back from the tag to fill the page for a list position. The holder sets the
 * title, the formatted date and the location text. It shows a location icon only when the location
 * reads as an address rather than a phone number, URL or email, and passes the image load to the
 * shared ProfileImageLoader. The adapter starts with an empty list.
 */
package ui.events

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateFormatUtils
import app.ui.ProfileImageLoader
import com.intuition.hle.R
import com.asksira.loopingviewpager.LoopingPagerAdapter
import app.events.EventItem

class EventSliderAdapter(context: Context,
                         isInfinite : Boolean, private val imageLoader: ProfileImageLoader) :
    LoopingPagerAdapter<EventItem>(context, emptyList(), isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup?,
                                         listPosition: Int): View {
        val view = View.inflate(container!!.context, R.layout.item_slider_event_layout, null)
        // The tag is the only link between inflateView and bindView, and bindView casts it
        // straight back, so the tag must stay a SliderItemViewHolder.
        view.tag = SliderItemViewHolder(view, imageLoader)
        return view
    }

    override fun bindView(convertView: View?,
                                          listPosition: Int, viewType: Int) {
        val holder = convertView!!.tag as SliderItemViewHolder
        holder.bind(getItem(listPosition))
    }

    class SliderItemViewHolder(
        view: View,
        val imageLoader: ProfileImageLoader
    ) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.item_title)
        private val dateView: TextView = view.findViewById(R.id.event_date)
        private val locationView: TextView = view.findViewById(R.id.location)
        private val eventImage: ImageView = view.findViewById(R.id.item_image)

        fun bind(item: EventItem): Unit? = with(itemView) {
            titleView.text = item.title
            dateView.text = DateFormatUtils.format(item)
            locationView.text = item.location
            with(locationView) {
                // Resource id 0 clears the start drawable, so a reused page whose new location is
                // not address-like loses the icon from its previous item.
                val locIconResId = if (isAddressLike(item)) R.drawable.ic_location else 0
                setCompoundDrawablesWithIntrinsicBounds(locIconResId, 0, 0, 0)
            }

            val placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.event_default_img)
            // The image is requested only when the placeholder resolves; if getDrawable returns
            // null, nothing here touches eventImage.
            placeholderDrawable?.let {
                imageLoader.loadBadgeImage(eventImage, item.imageUrl, placeholderDrawable)
            }
        }

        /**
         * False for null or empty text and for text that fully matches the phone, web URL or email
         * pattern; any other non-empty location counts as an address.
         */
        private fun isAddressLike(event: EventItem) =
            !event.location.isNullOrEmpty() &&
                    !Patterns.PHONE.matcher(event.location).matches() &&
                    !Patterns.WEB_URL.matcher(event.location).matches() &&
                    !Patterns.EMAIL_ADDRESS.matcher(event.location).matches()
    }

}
