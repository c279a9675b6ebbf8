/*
 * Draws a percentage ring chart. All drawing first goes into a private bitmap, so the CLEAR-mode
 * hole erases only the chart's own pixels. The order is: a full disc in the background colour,
 * then a pie slice from twelve o'clock clockwise filled with a linear or sweep gradient, then the
 * inner oval cleared to leave a ring, then optional centred "NN%" text. The finished bitmap is
 * copied onto the view's canvas. onSizeChanged must run before onDraw, since it creates the
 * bitmap, its canvas and the rects.
 */
package com.hl.ecosystem.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.intuition.hle.R

class EcosystemPieChart : View {

    private var canvas: Canvas? = null
    private var bitmap: Bitmap? = null

    private var outerRect: RectF? = null
    private var innerRect: RectF? = null

    private var arcPaint: Paint? = null

    private var backgroundPaint: Paint? = null
    private var holePaint: Paint? = null
    private var textPaint: Paint? = null

    /**
     * Recomputed from percentage on every draw.
     */
    private var sweepAngle: Float = 0f
    private var useSweepGradient: Boolean = false
    private var gradientColors: IntArray? = null

    /**
     * In pixels. It may be lowered for good by the clamp in updateRects.
     */
    private var ringWidth: Int = 25
    private var percentage: Int = 70
    private var showText: Boolean = true

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initAttributes(context, attrs)
    }

    private fun createLinearGradient(height: Int): Shader {
        // A vertical gradient from the start colour at the top to the end colour at the canvas
        // bottom.
        return LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            gradientColors!!,
            null,
            Shader.TileMode.CLAMP
        )
    }

    private fun createSweepGradient(width: Int, height: Int): Shader {
        val cx = (width / 2).toFloat()
        val cy = (height / 2).toFloat()
        val sweepGradient = SweepGradient(cx, cy, gradientColors!!, null)
        val matrix = Matrix()
        // A sweep gradient begins at three o'clock. Rotating it by 270 degrees moves its start to
        // twelve o'clock, matching the arc's 270-degree start angle.
        matrix.setRotate(270f, cx, cy)
        sweepGradient.setLocalMatrix(matrix)
        return sweepGradient
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        val defColor = ContextCompat.getColor(context, R.color.greenColor)

        val attributes = this.context.obtainStyledAttributes(attrs, R.styleable.EcosystemPieChart)

        val startColor = attributes.getColor(1, defColor)
        // The end colour falls back to the start colour, so setting one colour gives a flat fill.
        val endColor = attributes.getColor(3, startColor)
        val backgroundColor = attributes.getColor(0, Color.TRANSPARENT)
        // The text size defaults to 25 pixels.
        val percentTextSize = attributes.getDimensionPixelSize(6, 25).toFloat()
        val textColor = attributes.getColor(5, defColor)

        ringWidth = attributes.getDimensionPixelSize(7, ringWidth)
        percentage = attributes.getInteger(2, percentage)
        useSweepGradient = attributes.getBoolean(8, false)
        showText = attributes.getBoolean(4, true)
        // Recycle the TypedArray
        attributes.recycle()

        gradientColors = intArrayOf(startColor, endColor)

        arcPaint = Paint().apply {
            isAntiAlias = true
            color = startColor
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = backgroundColor
        }

        holePaint = Paint().apply {
            isAntiAlias = true
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // clears the inner area, leaving the ring
        }

        textPaint = Paint().also {
            it.color = textColor
            it.textSize = percentTextSize
            it.textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Sets rect size
     */
    private fun updateRects() {

        // Keeps the inner oval from inverting. For example, with width 40 and ringWidth 25,
        // ringWidth becomes 20 and the inner rect shrinks to a point, which leaves a full pie.
        if (ringWidth > width / 2) {
            ringWidth = (width / 2).toInt()
        }

        // outer rect has all canvas
        outerRect = RectF(
            0f, 0f,
            width.toFloat(),
            height.toFloat()
        )

        // inner rect is must smaller
        // at about ringWidth
        innerRect = RectF(
            outerRect!!.left + ringWidth,
            outerRect!!.top + ringWidth,
            outerRect!!.right - ringWidth,
            outerRect!!.bottom - ringWidth
        )

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // Uses integer maths. For example, 33 gives 33*360/100 = 11880/100 = 118 degrees.
        sweepAngle = (percentage * 360 / 100).toFloat()

        // The bitmap is reused between frames, so it is wiped first.
        this.canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // A full 360-degree sweep with useCenter draws the whole background disc.
        this.canvas!!.drawArc(
            outerRect!!,
            270f,
            360f,
            true,
            backgroundPaint!!
        )

        // apply linear gradient to progress paint
        val linearGradient = if (!useSweepGradient) {
            // The shader is rebuilt on every draw from the current canvas size.
            createLinearGradient(this.canvas!!.height)
        } else {
            createSweepGradient(this.canvas!!.width, this.canvas!!.height)
        }
        arcPaint!!.shader = linearGradient

        this.canvas!!.drawArc(
            outerRect!!,
            270f,
            sweepAngle,
            true,
            arcPaint!!
        )

        this.canvas!!.drawOval(
            innerRect!!,
            holePaint!!
        )

        if (showText) {
            val x = this.canvas!!.width / 2
            // The baseline is the centre minus half of (descent + ascent). For example, height
            // 100, ascent -20 and descent 5 give 50 + 7.5 = 57.5, which becomes 57, so the text is
            // centred vertically.
            val y = (this.canvas!!.height / 2 - (textPaint!!.descent() + textPaint!!.ascent()) / 2).toInt()

            this.canvas!!.drawText(
                "$percentage%",
                x.toFloat(),
                y.toFloat(),
                textPaint!!
            )
        }

        // Copies the finished chart onto the view. The bitmap is null until onSizeChanged has run.
        canvas.drawBitmap(bitmap!!, 0f,0f, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // ensure we are square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        // The bitmap and its canvas are recreated only when the size actually changes.
        if (w != oldw || h != oldh) {
            bitmap = Bitmap.createBitmap(
                w,
                h, Bitmap.Config.ARGB_8888
            )

            bitmap!!.eraseColor(Color.TRANSPARENT)
            canvas = Canvas(bitmap!!)
        }


        super.onSizeChanged(w, h, oldw, oldh)

        // The rects are rebuilt after the size is known and the view is invalidated.
        updateRects()
    }

    fun setPercentage(percentage: Int) {
        // There is no range check, and invalidate triggers a redraw with the new slice.
        this.percentage = percentage
        invalidate()
    }
}
