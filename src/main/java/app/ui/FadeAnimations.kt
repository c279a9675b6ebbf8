package app.ui

import android.view.View
import app.colorres.VisibilityToggle

/**
 * Fades a view in once its content is there: while placeholders show, the view is transparent.
 */
object FadeAnimations {
    fun create(view: View): VisibilityToggle = object : VisibilityToggle {
        override fun showPlaceholder() {
            view.animate().cancel()
            view.alpha = 0f
        }

        override fun showContent() {
            view.animate()
                .alpha(1f)
                .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .start()
        }
    }
}
