// Stand-in for the page indicator library (com.rd.PageIndicatorView, served by no registry here):
// only the members the app calls, written from its callers. Draws one plain dot per page, the
// selected one opaque.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var count = 0
    private var selection = 0
    private val radius = 4f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setCount(count: Int) {
        this.count = count
        if (selection >= count) selection = 0
        requestLayout()
        invalidate()
    }

    fun setSelection(position: Int) {
        selection = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0 else (count * 2 * radius + (count - 1) * gap).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        for (i in 0 until count) {
            paint.alpha = if (i == selection) 255 else 100
            canvas.drawCircle(paddingLeft + radius + i * (2 * radius + gap), cy, radius, paint)
        }
    }
}
