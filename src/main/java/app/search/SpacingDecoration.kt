/*
 * Adds the same spacing on all four sides of every item, replacing the offsets set by super. Two
 * stacked items therefore end up 2 × spacing apart, for example 16 pixels for a spacing of 8.
 */
package app.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(context: Context, private val spacing:Int) : DividerItemDecoration(context, RecyclerView.VERTICAL) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        outRect.top = spacing
    }
}
