package app.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a plain list of items; setItems replaces the list and redraws it.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var items: List<T> = emptyList()
        private set

    fun setItems(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
