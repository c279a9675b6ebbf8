/*
 * Binds one playlist row to a title and a checkbox; tapping the row toggles the box, and each
 * check change is written into the item and then reported.
 */
package app.playlist

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.intuition.hle.R

class AddPlaylistViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.item_add_title)
    private val checkBox: CheckBox = itemView.findViewById(R.id.item_add_check_box)

    fun getTitleView() = titleView

    fun bind(model: PlaylistItem, clickListener: (PlaylistItem) -> Unit) {
        getTitleView().text = model.playlistName
        // A recycled holder still carries the listener of its previous item
        checkBox.setOnCheckedChangeListener(null)
        // With no listener attached, restoring the saved state neither reports a change nor alters
        // the model.
        checkBox.isChecked = model.selected

        itemView.setOnClickListener {
            // Row taps go through the checkbox, so the checkbox listener below handles both kinds
            // of input.
            checkBox.isChecked = !checkBox.isChecked
        }

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            model.selected = isChecked
            clickListener(model)
        }
    }
}
