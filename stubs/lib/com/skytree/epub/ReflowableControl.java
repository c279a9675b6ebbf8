// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.content.Context;

/** Shows a reflowable book, chapter by chapter, laid out in pages (see BookControl). */
public class ReflowableControl extends BookControl {
    private double curlQuality;
    private double delayFactor;
    private boolean fullSearch;
    private boolean htmlBackgroundColorEnabled;
    private int maxSizeForBackground;
    private boolean rtl;
    private boolean globalPagination;
    private boolean sendingEventsToAudioEnabled;
    private boolean sendingEventsToIFrameEnabled;
    private boolean sendingEventsToVideoEnabled;
    private int selectorColor = 0x553399ff;

    public ReflowableControl(Context context) {
        super(context, false);
    }

    public double getCurlQuality() { return curlQuality; }

    public void setCurlQuality(double quality) { curlQuality = quality; }

    public double getDelayFactor() { return delayFactor; }

    public void setDelayFactor(double factor) { delayFactor = factor; }

    public boolean isFullSearch() { return fullSearch; }

    public void setFullSearch(boolean fullSearch) { this.fullSearch = fullSearch; }

    public boolean isHTMLBackgroundColorEnabled() { return htmlBackgroundColorEnabled; }

    public void setHTMLBackgroundColorEnabled(boolean enabled) { htmlBackgroundColorEnabled = enabled; }

    public int getMaxSizeForBackground() { return maxSizeForBackground; }

    public void setMaxSizeForBackground(int size) { maxSizeForBackground = size; }

    @Override public boolean isRTL() { return rtl || (book != null && book.isRTL); }

    public void setRTL(boolean rtl) { this.rtl = rtl; }

    public boolean isSendingEventsToAudioEnabled() { return sendingEventsToAudioEnabled; }

    public void setSendingEventsToAudioEnabled(boolean enabled) { sendingEventsToAudioEnabled = enabled; }

    public boolean isSendingEventsToIFrameEnabled() { return sendingEventsToIFrameEnabled; }

    public void setSendingEventsToIFrameEnabled(boolean enabled) { sendingEventsToIFrameEnabled = enabled; }

    public boolean isSendingEventsToVideoEnabled() { return sendingEventsToVideoEnabled; }

    public void setSendingEventsToVideoEnabled(boolean enabled) { sendingEventsToVideoEnabled = enabled; }

    public int getSelectorColor() { return selectorColor; }

    /**
     * Always false in this stub, even with global pagination on; in the SDK this reports whether
     * the book is still being paginated.
     */
    public boolean isPaging() { return false; }

    public boolean isGlobalPagination() { return globalPagination; }

    public void setGlobalPagination(boolean global) { globalPagination = global; }

    public void setPagingListener(PagingListener listener) { pagingListener = listener; }

    /**
     * The mode is ignored here, so Scroll changes nothing; the SDK switches between paged and
     * scrolling display.
     */
    public void setPagingMode(PagingMode mode) { }

    public void setCustomDrawCaret(boolean custom) { customDrawCaret = custom; }

    public void setCustomDrawHighlight(boolean custom) { customDrawHighlight = custom; }

    public void setDoublePagedForLandscape(boolean doublePaged) { doublePagedForLandscape = doublePaged; }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    public void setFont(String name, int size) { fontName = name; fontSize = size; }

    public void changeFont(String name, int size) { setFont(name, size); relayout(); }

    public void setForegroundColor(int color) { foregroundColor = color; invalidate(); }

    public void setLineSpacing(int spacing) { lineSpacing = spacing; }

    public void adjustContentWidth(boolean adjust) { }

    public void setHorizontalGapRatio(double ratio) { }

    public void setVerticalGapRatio(double ratio) { }

    public void useSoftwareLayer() { setLayerType(LAYER_TYPE_SOFTWARE, null); }

    public void showPages() { invalidate(); }

    public void setStartPositionInBook(double position) { startPosition = position; }

    public void markSelection(int color, String className) { highlightSelection(color); }

    public String getChapterTitle(int chapterIndex) { return book == null ? null : book.getChapterTitle(chapterIndex); }
}
