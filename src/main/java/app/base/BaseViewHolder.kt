package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that shows one item of type T and reports clicks on it.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: T, clickListener: (T) -> Unit) {}
}
