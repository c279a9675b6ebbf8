/*
 * Shows one suggestion and passes it to the listener on a tap anywhere in the row. Rebinding
 * replaces the listener, so a recycled row reports its new string.
 */
package app.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.item_search_suggestion_title)

    fun bind(suggestion: String, clickListener: (String) -> Unit) {
        titleView.text = suggestion

        itemView.setOnClickListener {
            clickListener.invoke(suggestion)
        }
    }
}
