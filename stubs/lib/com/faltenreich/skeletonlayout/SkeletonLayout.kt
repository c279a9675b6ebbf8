// Stand-in for the SkeletonLayout library (com.faltenreich.skeletonlayout), which no registry here
// serves: only the members the app calls. It wraps a view and, while the skeleton is shown, draws
// a rounded block in the mask colour over each of the view's leaf views instead of the views.
package com.faltenreich.skeletonlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SkeletonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cornerRadius = 0f
    private var skeleton = false

    constructor(originView: View, maskColor: Int, cornerRadius: Float) : this(originView.context) {
        (originView.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(originView)
            parent.removeView(originView)
            parent.addView(this, index, originView.layoutParams)
        }
        addView(originView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        paint.color = maskColor
        this.cornerRadius = cornerRadius
        setWillNotDraw(false)
    }

    fun isSkeleton() = skeleton

    fun showSkeleton() {
        skeleton = true
        invalidate()
    }

    fun showOriginal() {
        skeleton = false
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!skeleton) {
            super.dispatchDraw(canvas)
            return
        }
        for (i in 0 until childCount) drawMask(canvas, getChildAt(i), 0f, 0f)
    }

    private fun drawMask(canvas: Canvas, view: View, left: Float, top: Float) {
        if (view.visibility != View.VISIBLE) return
        val x = left + view.left
        val y = top + view.top
        if (view is ViewGroup && view.childCount > 0) {
            for (i in 0 until view.childCount) drawMask(canvas, view.getChildAt(i), x, y)
        } else {
            canvas.drawRoundRect(RectF(x, y, x + view.width, y + view.height), cornerRadius, cornerRadius, paint)
        }
    }
}
