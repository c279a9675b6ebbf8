/*
 * Shows event participants in a RecyclerView, one row per participant with a two-line name and an
 * avatar badge. Items come from the items list inherited from BaseListAdapter. onBindViewHolder
 * passes the item at each position to its holder. The holder writes the name and then asks the
 * ProfileImageLoader to load the participant's image, with a default avatar drawable as the
 * fallback.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.ProfileImageLoader

import com.intuition.hle.R

import app.base.BaseListAdapter

import event.Participant2

class ParticipantAdapter(
    private val imageLoader: ProfileImageLoader
) : BaseListAdapter<Participant2, ParticipantAdapter.ParticipantViewHolder>() {

    /**
     * Reads the inherited items list directly, so a position outside it throws
     * IndexOutOfBoundsException.
     */
    private fun getItem(position: Int): Participant2 {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_participant_layout, parent, false)
        return ParticipantViewHolder(view, imageLoader)
    }

    override fun onBindViewHolder(holder: ParticipantAdapter.ParticipantViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Keeps the loader for use on every bind; the name and avatar views are looked up again each
     * time bind runs.
     */
    class ParticipantViewHolder(
        view: View,
        val imageLoader: ProfileImageLoader
    ) :
        RecyclerView.ViewHolder(view) {

        // Returns null when the placeholder avatar is unavailable and no image is loaded
        fun bind(item: Participant2): Unit? {
            val nameTextView: TextView = itemView.findViewById(R.id.name)
            // Puts firstName on the first line and lastName on the second line of the same text
            // view.
            nameTextView.text = "${item.firstName}\n${item.lastName}"

            // The placeholder drawable is fetched again on every bind, before any image loading
            // starts.
            val defaultUserDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_avatar)
            return if (defaultUserDrawable != null) {
                val imageView = itemView.findViewById<ImageView>(R.id.avatar_image)
                // Whatever loadBadgeImage returns becomes the result of bind.
                imageLoader.loadBadgeImage(
                    imageView,
                    item.imageName,
                    defaultUserDrawable,
                    item.fileImagePath)
            } else {
                null
            }
        }

    }
}
