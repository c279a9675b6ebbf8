/*
 * Shows or hides a title view, an optional extra view and a SkeletonLayout that wraps the title,
 * based on whether the adapter has items. Every adapter notification runs the same recheck.
 * Nothing is computed when the observer is created, so the views keep their current visibility
 * until the adapter sends its first notification to a registered observer.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonLayout

/**
 * An adapter data observer that subscribes to updates from an adapter and hides the title view,
 * the optional [parent] view and a surrounding [SkeletonLayout] while the adapter is empty.
 */
class EmptyStateObserver<T : RecyclerView.Adapter<*>>(
    private val recyclerView: RecyclerView,
    private val titleView: View,
    private val adapter: T? = null,
    private val parent: View? = null
) : RecyclerView.AdapterDataObserver() {

    private fun updateVisibility() {
        // An adapter passed to the constructor takes precedence over the one currently attached to
        // the RecyclerView.
        val realAdapter = adapter ?: recyclerView.adapter
        // A missing adapter counts as not empty. With itemCount 0 the views become GONE; with 3
        // they become VISIBLE.
        titleView.visibility = if (realAdapter == null || realAdapter.itemCount != 0) View.VISIBLE else View.GONE
        parent?.visibility = if (realAdapter == null || realAdapter.itemCount != 0) View.VISIBLE else View.GONE
        // The skeleton wrapper is only toggled when it is the title view's direct parent.
        if (titleView.parent is SkeletonLayout)
            (titleView.parent as SkeletonLayout).visibility =
                if (realAdapter == null || realAdapter.itemCount != 0) View.VISIBLE else View.GONE
    }

    /**
     * Each callback below ignores which positions changed and only rechecks the total item count.
     */
    override fun onChanged() {
        super.onChanged()
        updateVisibility()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        updateVisibility()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        updateVisibility()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        updateVisibility()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        updateVisibility()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        updateVisibility()
    }
}
