/*
 * Draws a shape twice, first filled and then outlined, so the outline sits on top of the fill.
 */
package app.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

class OutlinedShapeDrawable(s: Shape, fillColor: Int, strokeColor: Int, strokeWidth: Int) :
    ShapeDrawable(s) {

    private val strokePaint: Paint
    private val fillPaint = Paint(paint)

    init {
        fillPaint.color = fillColor

        // Copied from fillPaint after its color is set; style, width and color are then
        // overridden, and onDraw ignores the paint it receives.
        strokePaint = Paint(fillPaint)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaint.color = strokeColor
    }

    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {

        shape.draw(canvas,fillPaint)
        shape.draw(canvas,strokePaint)
    }
}
