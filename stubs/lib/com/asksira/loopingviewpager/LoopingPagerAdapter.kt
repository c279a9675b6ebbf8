// Stand-in for the looping view pager library's page adapter (served by no registry here): only the
// members the app calls, written from its callers. With isInfinite and two or more items, one extra
// page sits before the first item (showing the last) and one after the last (showing the first),
// so that LoopingViewPager can jump across the ends without a visible stop.
package com.asksira.loopingviewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPagerAdapter<T>(
    protected val context: Context,
    itemList: List<T>,
    val isInfinite: Boolean
) : PagerAdapter() {

    private var items: List<T> = itemList

    /** The number of real items, without the two extra pages. */
    val listCount: Int get() = items.size

    val hasLoopPages: Boolean get() = isInfinite && items.size > 1

    abstract fun inflateView(viewType: Int, container: ViewGroup?, listPosition: Int): View

    abstract fun bindView(convertView: View?, listPosition: Int, viewType: Int)

    open fun getItemViewType(listPosition: Int): Int = 0

    fun getItem(listPosition: Int): T = items[listPosition]

    fun setItemList(itemList: List<T>) {
        items = itemList
        notifyDataSetChanged()
    }

    /** The item index a pager page shows. */
    fun toListPosition(position: Int): Int {
        if (!hasLoopPages) return position
        return when (position) {
            0 -> items.size - 1
            items.size + 1 -> 0
            else -> position - 1
        }
    }

    override fun getCount(): Int = if (hasLoopPages) items.size + 2 else items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = toListPosition(position)
        val viewType = getItemViewType(listPosition)
        val view = inflateView(viewType, container, listPosition)
        bindView(view, listPosition, viewType)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    // Pages are rebuilt whenever the item list changes.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
