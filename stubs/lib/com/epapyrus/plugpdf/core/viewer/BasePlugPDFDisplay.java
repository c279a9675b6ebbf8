// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.epapyrus.plugpdf.core.Document;

/** Draws the current page of the document, fitted into the view. */
public class BasePlugPDFDisplay extends View {
    public enum FitType { MINIMUM, WIDTH, HEIGHT }

    public enum PageDisplayMode { HORIZONTAL, VERTICAL }

    private Document document;
    private int pageIndex;
    private FitType fitType = FitType.MINIMUM;
    private Bitmap page;
    private int pageRendered = -1;

    public BasePlugPDFDisplay(Context context) {
        super(context);
    }

    void show(Document document, int pageIndex) {
        this.document = document;
        this.pageIndex = pageIndex;
        pageRendered = -1;
        invalidate();
    }

    void setFitType(FitType fitType) {
        this.fitType = fitType;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || getWidth() == 0 || getHeight() == 0) return;
        if (pageRendered != pageIndex || page == null) {
            page = document.renderPage(pageIndex, getWidth());
            pageRendered = pageIndex;
        }
        float scale = fitType == FitType.WIDTH ? (float) getWidth() / page.getWidth()
                : fitType == FitType.HEIGHT ? (float) getHeight() / page.getHeight()
                : Math.min((float) getWidth() / page.getWidth(), (float) getHeight() / page.getHeight());
        int w = (int) (page.getWidth() * scale), h = (int) (page.getHeight() * scale);
        int left = (getWidth() - w) / 2, top = Math.max(0, (getHeight() - h) / 2);
        canvas.drawBitmap(page, null, new Rect(left, top, left + w, top + h), null);
    }
}
