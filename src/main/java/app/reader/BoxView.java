package app.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * A popup box with an arrow on its top or bottom edge pointing at an anchor. The box content goes
 * into contentView, which fills the box less the arrow's height.
 */
public class BoxView extends RelativeLayout {
    private final RelativeLayout contentView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** True when the box sits above its anchor, so the arrow is on the bottom edge. */
    private boolean arrowDirection = true;
    private int arrowPosition;
    private int arrowHeight;
    private int boxColor;
    private boolean layoutChanged;

    public BoxView(Context context) {
        super(context);
        setWillNotDraw(false);
        contentView = new RelativeLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeContent();
    }

    public RelativeLayout getContentView() { return contentView; }

    public boolean getArrowDirection() { return arrowDirection; }

    public void setArrowDirection(boolean isTop) {
        arrowDirection = isTop;
        placeContent();
    }

    public int getArrowPosition() { return arrowPosition; }

    public void setArrowPosition(int position) { arrowPosition = position; }

    public int getArrowHeight() { return arrowHeight; }

    public void setArrowHeight(int height) {
        arrowHeight = height;
        placeContent();
    }

    public void setBoxColor(int color) { boxColor = color; }

    public void setLayoutChanged(boolean changed) { layoutChanged = changed; }

    /** Points the arrow at anchorX, given in the same coordinates as the box's left edge boxX. */
    public void setAnchor(int anchorX, int boxX) { arrowPosition = anchorX - boxX; }

    private void placeContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.topMargin = arrowDirection ? 0 : arrowHeight;
        lp.bottomMargin = arrowDirection ? arrowHeight : 0;
        contentView.setLayoutParams(lp);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        float top = arrowDirection ? 0 : arrowHeight, bottom = arrowDirection ? h - arrowHeight : h;
        paint.setColor(boxColor);
        canvas.drawRoundRect(new RectF(0, top, w, bottom), arrowHeight / 3f, arrowHeight / 3f, paint);
        if (arrowHeight > 0) {
            float x = Math.max(arrowHeight, Math.min(arrowPosition, w - arrowHeight));
            Path arrow = new Path();
            if (arrowDirection) {
                arrow.moveTo(x - arrowHeight / 2f, bottom);
                arrow.lineTo(x, h);
                arrow.lineTo(x + arrowHeight / 2f, bottom);
            } else {
                arrow.moveTo(x - arrowHeight / 2f, top);
                arrow.lineTo(x, 0);
                arrow.lineTo(x + arrowHeight / 2f, top);
            }
            arrow.close();
            canvas.drawPath(arrow, paint);
        }
        layoutChanged = false;
    }
}
