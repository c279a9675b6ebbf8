// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.viewer;

import android.view.MotionEvent;

/** Told of the reader's gestures and page changes. */
public interface ReaderListener {
    void onScroll(int x, int y);
    void onSingleTapUp(MotionEvent e);
    void onDoubleTapUp(MotionEvent e);
    void onLongPress(MotionEvent e);
    void onGoToPage(int pageIndex, int pageCount);
    void onLoadFinish(DocumentState.OPEN state);
    void onSearchFinish(boolean found);
    void onChangeZoom(double zoomLevel);
    void onChangeDisplayMode(BasePlugPDFDisplay.PageDisplayMode mode, int currentPage);
}
