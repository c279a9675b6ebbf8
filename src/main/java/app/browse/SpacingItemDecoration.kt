/*
 * Adds padding of space pixels around list rows and picks the sides from the row's adapter
 * position and view type. A header or search result at the top skips one side, content rows and
 * trainers headers skip the bottom, and every other row gets all four sides.
 */
package app.browse

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // The base call zeroes the rect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val posistion = parent.getChildAdapterPosition(view)
        // Requires an adapter to be attached; with BrowseAdapter, a row being removed reports
        // position -1, which maps to view type -1 and lands in the last branch.
        val parentAdapter = parent.adapter!!
        val parentViewType = parentAdapter.getItemViewType(posistion)

        // View types as used by BrowseAdapter: 0 header, 2 content, 3 search result, 4 trainers header.
        if (posistion == 0 && parentViewType == 0) {
            outRect.left = space;
            outRect.right = space
            outRect.bottom = space
        } else if (parentViewType == 3
            && posistion == 0) {
            outRect.top = space;
            outRect.left = space
            outRect.right = space
        } else if (parentViewType == 2) {
            outRect.left = space
            outRect.right = space
            outRect.top = space
        } else if (parentViewType == 4) {
            outRect.right = space;
            outRect.left = space;
        } else{
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }
}
