/*
 * Paints soft shadows. drawCorner fills an arc with a radial gradient and drawEdge fills a
 * rectangle with a vertical linear gradient, each under a caller-supplied Matrix between canvas
 * save and restore. Three alpha levels of one color, set by setShadowColor, feed both gradients.
 * The color and position arrays are static and rewritten before each shader is built, so every
 * instance shares them. Both drawing methods change the RectF they are given.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * Renders shadow corners and edges with gradients.
 */
public class ShadowRenderer {
    private static final int[] edgeColors;
    private static final float[] edgePositions;
    private static final int[] cornerColors;
    private static final float[] cornerPositions;

    private final Path cornerPath;

    private final Paint paint;
    private final Paint cornerShadowPaint;
    private final Paint edgeShadowPaint;
    private Paint edgePaint;

    private int shadowStartColor;
    private int shadowMiddleColor;
    private int shadowEndColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        cornerPath = new Path();
        edgePaint = new Paint();
        paint = new Paint();

        setShadowColor(shadowColor);

        edgePaint.setColor(Color.TRANSPARENT);

        cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        edgeShadowPaint = new Paint(cornerShadowPaint);
    }

    public void drawCorner(
            Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius, float startAngle, float sweepAngle) {
        // A negative sweep skips the clipped pie and reverses the color order, so opacity rises
        // toward the rim instead of fading out.
        boolean drawArc = sweepAngle < 0;
        final Path cornerPath = this.cornerPath;
        if (drawArc) {
            cornerColors[0] = Color.TRANSPARENT;
            cornerColors[1] = shadowEndColor;
            cornerColors[2] = shadowMiddleColor;
            cornerColors[3] = shadowStartColor;
        } else {
            cornerPath.rewind();
            cornerPath.moveTo(bounds.centerX(), bounds.centerY());
            cornerPath.arcTo(bounds, startAngle, sweepAngle);
            cornerPath.close();
            // Grows the bounds outward by cornerRadius on every side after the pie path was built
            // from the original bounds. This changes the caller's RectF.
            bounds.inset(-cornerRadius, -cornerRadius);

            cornerColors[0] = Color.TRANSPARENT;
            cornerColors[1] = shadowStartColor;
            cornerColors[2] = shadowMiddleColor;
            cornerColors[3] = shadowEndColor;
        }

        float radius = bounds.width() / 2f;
        if (radius <= 0) {
            // Can't draw shadows of a zero or negative radius.
            // This would crash if it was passed to the below RadialGradient constructor.
            return;
        }

        // Places the start color where the original corner edge sits. For example, bounds 20 wide
        // with cornerRadius 10 grow to 40, giving radius 20, ratio 0.5 and positions 0, 0.5, 0.75,
        // 1: transparent inside, start color at the edge, middle halfway out and end at the rim.
        float cornerRatio = 1 - (cornerRadius / radius);
        cornerPositions[1] = cornerRatio;
        cornerPositions[2] = cornerRatio + ((1 - cornerRatio) / 2f);

        RadialGradient shader =
                new RadialGradient(
                        bounds.centerX(),
                        bounds.centerY(),
                        radius,
                        cornerColors,
                        cornerPositions,
                        Shader.TileMode.CLAMP);
        cornerShadowPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        // Scales the vertical axis by height over width, so the circular gradient sized from the
        // width is stretched to the bounds' proportions.
        canvas.scale(1, bounds.height() / bounds.width());

        if (!drawArc) {
            // Clipping out the pie keeps the gradient off the shape's own corner, so only the ring
            // outside it receives shadow.
            canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerPath, edgePaint);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerShadowPaint);
        canvas.restore();
    }

    public void drawEdge(
            Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius) {
        // Extends the rectangle upward by cornerRadius: the bottom grows, then the whole rect
        // moves up. For example, top 0, bottom 10 and radius 4 give top -4 and bottom 10.
        bounds.bottom += cornerRadius;
        bounds.offset(0, -cornerRadius);

        // The gradient is fully transparent at the top and strongest at the bottom, so the shadow
        // fades away upward in the matrix's local space.
        edgeColors[0] = shadowEndColor;
        edgeColors[1] = shadowMiddleColor;
        edgeColors[2] = shadowStartColor;
        LinearGradient linearGradient =
                new LinearGradient(
                        bounds.left,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        edgeColors,
                        edgePositions,
                        Shader.TileMode.CLAMP);
        edgeShadowPaint.setShader(linearGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, edgeShadowPaint);
        canvas.restore();
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Sets the shadow color.
     */
    public void setShadowColor(int shadowColor) {
        // Alpha 68, 20 and 0 out of 255 give the strong, middle and fully transparent stops. The
        // plain paint takes the strongest.
        shadowStartColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 68);
        shadowMiddleColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 20);
        shadowEndColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 0);
        paint.setColor(shadowStartColor);
    }

    static {
        // Vertically-oriented linear gradient used to draw the edges.
        edgeColors = new int[3];
        edgePositions = new float[]{0f, .5f, 1f};

        // Radial gradient used to draw the corners.
        cornerColors = new int[4];
        // Only the two middle stops are overwritten per corner; the first and last stay at 0 and
        // 1.
        cornerPositions = new float[]{0f, 0f, .5f, 1f};
    }
}
