/*
 * Draws nine short vertical ticks across the middle of a seek bar, splitting the track between the
 * paddings into ten equal parts, then runs the normal seek bar drawing. Each constructor builds
 * the tick paint, so onDraw only reads it.
 */
package com.evtelix.content.players.epub.nx

import com.intuition.hle.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat


class SegmentedSeekBar : AppCompatSeekBar {
    private lateinit var progressPaint: Paint

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initPaint()
    }

    private fun initPaint() {
        progressPaint = Paint()
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.color = ContextCompat.getColor(context, R.color.epub_font_divider_color)
        progressPaint.strokeWidth = resources.getDimension(R.dimen.dp_2)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        canvas.run {
            // Ticks are centred vertically and reach a third of the half-height above and below; a
            // 60 px tall view gets ticks from 20 to 40.
            val widthHeightHalf = this@SegmentedSeekBar.height / 2;
            val segmentLineHeight = widthHeightHalf / 3f

            val padding = paddingRight + paddingLeft
            // Integer division: 1010 px wide with 10 px padding gives 100 px parts, and any
            // remainder stays in the last part.
            val measuredWidth = (this@SegmentedSeekBar.width - padding) / 10

            //10 is the number of segmentation I need in seek bar, change in loop
            for (i in 1..9) {
                var dividerX = (measuredWidth * i + paddingLeft).toFloat();
                canvas.drawLine(dividerX, widthHeightHalf - segmentLineHeight,
                    dividerX, widthHeightHalf + segmentLineHeight, progressPaint)
            }
        }
        // The parent draws last, so the track and thumb are painted over the ticks.
        super.onDraw(canvas)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initPaint()
    }
}
