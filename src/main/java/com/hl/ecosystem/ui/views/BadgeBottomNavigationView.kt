/*
 * Adds an animated count badge to one item of a Material bottom navigation bar. updateBadge finds
 * the item view by its position inside the bar's inner menu view. It looks up a TextView with the
 * badge id inside that item once and keeps it. It then scales and fades the badge in for a nonzero
 * count, or out for zero.
 */
package com.hl.ecosystem.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.intuition.hle.R

class BadgeBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : BottomNavigationView(context, attrs) {

    private val animationDuration: Long = 150
    /**
     * Resolved once as the view is built. If no child of this type exists, it stays null and every
     * updateBadge call returns early.
     */
    private val bottomNavigationMenuView = getBottomNavigationMenuView()
    private lateinit var badgeView: TextView

    private fun getBottomNavigationMenuView(): BottomNavigationMenuView? {
        return children.filterIsInstance<BottomNavigationMenuView>().firstOrNull()
    }

    private fun getNavigationItemView(itemPosition: Int): BottomNavigationItemView? {
        // Gives null when the position has no child or the child is not a navigation item view.
        return bottomNavigationMenuView?.getChildAt(itemPosition) as? BottomNavigationItemView
    }

    fun updateBadge(count: Int, itemPosition: Int) {
        val layout = getNavigationItemView(itemPosition) ?: return
        // The badge view is looked up only on the first call that finds an item and is reused
        // afterwards.
        if (!::badgeView.isInitialized) {
            badgeView = layout.findViewById(R.id.badge_view)
        }
        badgeView.apply {
            // Any nonzero count, negative included, grows the badge to full size with a slight
            // overshoot over 150 ms.
            if (count != 0) {
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setInterpolator(OvershootInterpolator())
                    .setDuration(animationDuration)
                    .start()
            } else {
                // A zero count shrinks and fades the badge to nothing instead of removing it from
                // the layout.
                animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(animationDuration)
                    .start()
            }

            // The text changes only for nonzero counts, so the old number stays visible while the
            // badge shrinks away.
            if (count != 0) {
                text = "$count"
            }
        }
    }
}
