/*
 * Shows trainer cards built from TrainerContentModel entries. submitItems keeps only entries with
 * show set, hands them to BaseListAdapter's setItems and redraws every row. Each bind looks up its
 * views, colours the three cards by the item's type and attaches the click listener. It also shows
 * or hides the badge by count and takes the title from a string resource when one is given.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.content.TrainerContentModel
import app.ui.ProfileImageLoader
import com.intuition.hle.R
import app.base.BaseListAdapter

class TrainerAdapter(
    private val imageLoader: ProfileImageLoader,
    private val clickListener: (TrainerContentModel) -> Unit
) : BaseListAdapter<TrainerContentModel, TrainerAdapter.TrainerViewHolder>() {

    fun submitItems(newItems: List<TrainerContentModel>) {
        // Entries with show false are dropped; since no diff is made, notifyDataSetChanged redraws
        // all rows.
        val filter = newItems.filter { model -> model.show }
        setItems(filter)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TrainerViewHolder, position: Int) {
        holder.bind(imageLoader, items[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainerViewHolder {
        return TrainerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_trainer_home,
                parent,
                false
            )
        )
    }

    /**
     * Views are looked up on each bind rather than at construction, so title and badge stay unset
     * until the first bind.
     */
    class TrainerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var title: TextView
        lateinit var badge: TextView

        fun bind(
            imageLoader: ProfileImageLoader?,
            item: TrainerContentModel,
            clickListener: (TrainerContentModel) -> Unit
        ) {

            title = itemView.findViewById(R.id.title)
            badge = itemView.findViewById(R.id.badge)

            val cardViews = listOf(
                itemView.findViewById<CardView>(R.id.first_card_view),
                itemView.findViewById<CardView>(R.id.second_card_view),
                itemView.findViewById<CardView>(R.id.third_card_view)
            )

            val imageViews = listOf(
                itemView.findViewById<ImageView>(R.id.first_image_view),
                itemView.findViewById<ImageView>(R.id.second_image_view),
                itemView.findViewById<ImageView>(R.id.third_image_view)
            )

            // All three cards get the same colour, chosen by colorResFor from the item's type.
            cardViews.forEach {
                // set correct background color
                it.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, colorResFor(item.type))
                )
            }

            // The listener is replaced on each bind, so a click always reports the item currently
            // bound.
            itemView.setOnClickListener {
                clickListener.invoke(item)
            }

            // Only a count of exactly zero hides the badge; any other value, negative included, is
            // shown as its number.
            badge.visibility = if (item.badgeCount == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            badge.text = item.badgeCount.toString()

            // A resource id above zero wins over the plain title; zero or a negative id falls back
            // to item.title.
            title.text = if (item.titleResId > 0) {
                itemView.context.getString(item.titleResId)
            } else {
                item.title
            }
        }

        /**
         * Type 0 maps to the playlist colour and 1 to the face-to-face colour; any other value,
         * such as 2 or -1, gets the quad colour.
         */
        fun colorResFor(itemType: Int): Int{
            return when(itemType){
                0 -> R.color.trainer_playlist_color
                1 -> R.color.trainer_face_to_face_color
                else -> R.color.trainer_quad_color
            }
        }
    }
}
