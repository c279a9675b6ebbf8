/*
 * View helpers that convert dp to pixels and set visibility with an optional fade. ViewUtils wraps
 * them so Java callers can reach the same code as static methods.
 */
package app.epub.reader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlin.math.roundToInt

fun Int.dpToPx(context: Context): Int {
    // Uses the density scale and rounds to nearest: 10 dp at density 2.75 gives 27.5, which rounds
    // to 28.
    return (this * context.resources.displayMetrics.density).roundToInt()
}

fun View.applyVisibility(
    visible: Boolean = true,
    animate: Boolean = false,
    duration: Long = 200,
    invisible: Boolean = false
) {
    // The transition must begin before visibility changes so the change is animated; without a
    // ViewGroup parent, visibility is set at once.
    if (animate && parent is ViewGroup) {
        (parent as? ViewGroup)?.also {
            TransitionManager.beginDelayedTransition(it, Fade().apply {
                this.duration = duration
                addTarget(this@applyVisibility)
            })
        }
    }
    // visible wins over invisible; with both false, the view becomes GONE.
    visibility = when {
        visible -> View.VISIBLE
        invisible -> View.INVISIBLE
        else -> View.GONE
    }
}

/**
 * The helpers above, for callers that name them through the class.
 */
object ViewUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

    @JvmStatic
    @JvmOverloads
    fun applyVisibility(
        view: View,
        visible: Boolean = true,
        animate: Boolean = false,
        duration: Long = 200,
        invisible: Boolean = false
    ) = view.applyVisibility(visible, animate, duration, invisible)
}

/**
 * Shows or hides the view with a fade of the given length.
 */
fun setVisible(view: View, duration: Long = 200, visible: Boolean) =
    view.applyVisibility(visible, animate = true, duration = duration)
