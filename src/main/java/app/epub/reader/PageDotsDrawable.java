/*
 * Draws a row of dots across its bounds as a progress indicator. Dots up to the given percent use
 * the active colour and the rest use the inactive colour. The percent is fixed at construction, so
 * a level change only forces a redraw of the same picture.
 */
package app.epub.reader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PageDotsDrawable extends Drawable
{
    final int activeColor;
    final int inactiveColor;

    final int percent;

    private final Paint paint = new Paint();

    public PageDotsDrawable(int activeColor, int inactiveColor, int percent)
    {
        super();

        paint.setStrokeWidth(3f);

        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.percent = percent;
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect b = getBounds();
        // Centres the dots vertically, allowing for the 3px stroke width.
        float y = ((float) b.height() - paint.getStrokeWidth()) / 2;

        paint.setStyle(Paint.Style.FILL);

        // Dots are 30px apart starting 10px in; with a width of 310 they sit at 10, 40 and so on
        // up to 280.
        for (int x = 10; x < b.width(); x += 30)
        {
            // For x=160 at width 310 this gives 150/300*100 = 50, so that dot is active once
            // percent is at least 50.
            float percentDrawn = (float) (x - 10) / (float) (b.width() - 10) * 100;

            if (percentDrawn <= this.percent)
            {
                paint.setColor(activeColor);

                // Same active and inactive colors draw all dots small
                if ((activeColor != inactiveColor))
                    canvas.drawCircle(x, y, 6, paint);
                else
                    canvas.drawCircle(x, y, 4, paint);
            }
            else
            {
                paint.setColor(inactiveColor);
                canvas.drawCircle(x, y, 4, paint);
            }
        }
    }

    @Override
    protected boolean onLevelChange(int level)
    {
        invalidateSelf();
        return true;
    }

    @Override
    public int getOpacity()
    {
        // Reported as TRANSLUCENT because only the dots are painted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and colour filters are ignored.
     */
    @Override
    public void setAlpha(int alpha)
    {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
    }
}
