// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/** Shows a fixed-layout book: one page per spine entry (see BookControl), with page thumbnails cached on request. */
public class FixedControl extends BookControl {
    private CacheListener cacheListener;
    private boolean caching;
    private int startPageIndex;

    /** The three numbers are the SDK's cache and rendering settings; the stand-in needs none of them. */
    public FixedControl(Context context, int maxCached, int nearbyCached, int renderThreads) {
        super(context, true);
    }

    @Override public boolean isRTL() { return book != null && book.isRTL; }

    public void setCacheListener(CacheListener listener) { cacheListener = listener; }

    public void setContentListenerForCache(ContentListener listener) {
        if (contentListener == null) contentListener = listener;
    }

    public void setCurlQuality(double quality) { }

    public void setCustomScript(String script) { }

    public void setTimeForRendering(int ms) { }

    public void changeWindowColor(int color) { changeBackgroundColor(color); }

    public void setStartPageIndex(int index) {
        startPageIndex = index;
        if (book != null) moveTo(index, 0);
    }

    @Override protected void onAttachedToWindow() {
        boolean opening = book == null;
        super.onAttachedToWindow();
        if (opening && book != null && startPageIndex > 0) moveTo(startPageIndex, 0);
    }

    public void gotoPage(int index) { moveTo(index, 0); }

    public void makeSelectionHighlight(int color) { highlightSelection(color); }

    /** The rectangle of the whole page. */
    public Rect getCurrentRect() { return new Rect(0, 0, getWidth(), getHeight()); }

    /** Renders a thumbnail of every page the listener has no cached copy of. */
    public void startCaching() {
        if (book == null || cacheListener == null) return;
        caching = true;
        int pages = getNumberOfChapters();
        cacheListener.onCachingStarted(pages);
        int cached = 0;
        for (int page = 0; page < pages && caching; page++) {
            if (cacheListener.cacheExist(page)) continue;
            Bitmap bitmap = renderPage(page, 0, 200);
            cached++;
            cacheListener.onCached(page, bitmap, (double) (page + 1) / pages);
        }
        caching = false;
        cacheListener.onCachingFinished(cached);
    }

    public void stopCaching() { caching = false; }
}
