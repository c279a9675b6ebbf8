// Stand-in for the looping view pager library (com.asksira.loopingviewpager, served by no registry
// here): only the members the app calls, written from its callers. A ViewPager over a
// LoopingPagerAdapter that wraps around at both ends, scrolls itself every few seconds while
// resumed, and reports the real item index to an indicator listener.
package com.asksira.loopingviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class LoopingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    interface IndicatorPageChangeListener {
        fun onIndicatorProgress(selectingPosition: Int, progress: Float)
        fun onIndicatorPageChange(newIndicatorPosition: Int)
    }

    private var indicatorPageChangeListener: IndicatorPageChangeListener? = null
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = Runnable {
        val pages = adapter?.count ?: 0
        if (pages > 1) setCurrentItem((currentItem + 1) % pages, true)
        scheduleAutoScroll()
    }
    private var autoScrolling = false

    private val loopAdapter: LoopingPagerAdapter<*>? get() = adapter as? LoopingPagerAdapter<*>

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicatorPageChangeListener?.onIndicatorProgress(toIndicatorPosition(position), positionOffset)
            }

            override fun onPageSelected(position: Int) {
                indicatorPageChangeListener?.onIndicatorPageChange(toIndicatorPosition(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once a move onto an extra end page settles, jump to the real page it shows.
                val loop = loopAdapter ?: return
                if (state != SCROLL_STATE_IDLE || !loop.hasLoopPages) return
                when (currentItem) {
                    0 -> setCurrentItem(loop.listCount, false)
                    loop.listCount + 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    /** The number of real items, which is what an indicator shows. */
    val indicatorCount: Int get() = loopAdapter?.listCount ?: (adapter?.count ?: 0)

    fun setIndicatorPageChangeListener(listener: IndicatorPageChangeListener?) {
        indicatorPageChangeListener = listener
    }

    /** Back to the first real item, e.g. after the item list changed. */
    fun reset() {
        adapter?.notifyDataSetChanged()
        setCurrentItem(if (loopAdapter?.hasLoopPages == true) 1 else 0, false)
    }

    fun pauseAutoScroll() {
        autoScrolling = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    fun resumeAutoScroll() {
        autoScrolling = true
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        scheduleAutoScroll()
    }

    private fun scheduleAutoScroll() {
        if (autoScrolling) autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS)
    }

    private fun toIndicatorPosition(position: Int): Int = loopAdapter?.toListPosition(position) ?: position

    override fun onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val AUTO_SCROLL_INTERVAL_MS = 5000L
    }
}
