/*
 * Shows suggestion strings that setItems copies into the adapter's own list, redrawing every row
 * after each replacement. Each row reports a tap by passing its string to the click listener given
 * at construction.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.intuition.hle.R

class SuggestionAdapter(private val clickListener: (String) -> Unit) :
    RecyclerView.Adapter<SuggestionViewHolder>() {

    private val items = arrayListOf<String>()

    init {
        setHasStableIds(false)
    }

    fun getItem(position: Int): String {
        // Throws for a position outside the current list.
        return items[position]
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return SuggestionViewHolder(
            inflater.inflate(
                R.layout.item_search_suggestion,
                parent,
                false
            )
        )
    }

    fun setItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        // The whole list is replaced, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
