/*
 * Implements VisibilityToggle by swapping the RecyclerView's adapter between a skeleton adapter
 * and the adapter that was attached at construction. Config changes refresh the skeleton adapter.
 */
package app.skeleton

import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonConfig
import app.colorres.VisibilityToggle

class SkeletonSwitcher(
    private val recyclerView: RecyclerView,
    layoutResId: Int,
    itemCount: Int,
    private val config: SkeletonConfig
) : VisibilityToggle {

    private var skeletonAdapter: SkeletonAdapter =
        SkeletonAdapter(layoutResId, itemCount, config)

    /**
     * Captured once at construction, so showContent() restores whichever adapter was attached when this
     * switcher was created.
     */
    private val originalAdapter = recyclerView.adapter

    init {
        // The observer is never removed, so it lives as long as config holds it.
        config.addValueObserver { skeletonAdapter.notifyDataSetChanged() }
    }

    override fun showPlaceholder() { recyclerView.adapter = skeletonAdapter }
    override fun showContent() { recyclerView.adapter = originalAdapter }
}
