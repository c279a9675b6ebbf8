package app.colorres

import android.content.Context
import androidx.core.content.ContextCompat
import com.intuition.hle.R

/**
 * Look of the loading placeholders: the mask colour and corner radius of the blocks drawn over a
 * row's views. A change is passed on to the one listener set with setOnReady.
 */
class SkeletonConfig(maskColor: Int, cornerRadius: Float) {

    private var onReady: (() -> Unit)? = null

    var maskColor: Int = maskColor
        set(value) { field = value; onReady?.invoke() }

    var cornerRadius: Float = cornerRadius
        set(value) { field = value; onReady?.invoke() }

    fun setOnReady(listener: () -> Unit) {
        onReady = listener
    }

    companion object {
        fun default(context: Context) = SkeletonConfig(
            ContextCompat.getColor(context, R.color.skeleton_mask),
            context.resources.getDimension(R.dimen.skeleton_corner_radius)
        )
    }
}
