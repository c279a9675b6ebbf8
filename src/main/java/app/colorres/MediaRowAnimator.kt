package app.colorres

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.skeleton.SkeletonSwitcher
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonLayout

/**
 * Builds the loading placeholders of the media rows: a row of spanCount placeholder items in the
 * row's own item layout, swapped in and out of the RecyclerView, and the masked wrapper around one
 * inflated item.
 */
object MediaRowAnimator {

    fun create(recyclerView: RecyclerView, itemLayout: Int, spanCount: Int): VisibilityToggle =
        SkeletonSwitcher(recyclerView, itemLayout, spanCount, SkeletonConfig.default(recyclerView.context))

    fun createSkeleton(view: View, config: SkeletonConfig): View =
        SkeletonLayout(view.context, originView = view, config = config)
}
