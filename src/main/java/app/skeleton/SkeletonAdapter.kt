/*
 * RecyclerView adapter that shows itemCount placeholder rows. Each holder inflates the given
 * layout, wraps it through MediaRowAnimator.createSkeleton and shows the skeleton at once. Binding
 * does nothing, since the rows carry no data.
 */
package app.skeleton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.colorres.MediaRowAnimator
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonLayout

class SkeletonAdapter(
    private val layoutResId: Int,
    private val itemCount: Int,
    private val config: SkeletonConfig
) : RecyclerView.Adapter<SkeletonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rawView = inflater.inflate(layoutResId, parent, false)
        // The cast throws ClassCastException if createSkeleton returns any other view type.
        val skeletonLayout = MediaRowAnimator.createSkeleton(rawView, config) as SkeletonLayout
        // The inflated row's layout params are copied so the wrapper is sized like the real row
        // inside the parent.
        skeletonLayout.layoutParams = rawView.layoutParams
        skeletonLayout.showSkeleton()
        return SkeletonViewHolder(skeletonLayout)
    }

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {}
    override fun getItemCount() = itemCount
}
