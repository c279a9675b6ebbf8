// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The page view shared by ReflowableControl and FixedControl: opens the book when it is attached,
 * lays each chapter out in pages (a fixed-layout book has one page per spine entry), draws the
 * current page plainly with its highlights, turns pages on taps and swipes, selects a word on long
 * press, and searches the chapter texts.
 */
public abstract class BookControl extends View {
    private static final int SEARCH_PAUSE_COUNT = 30;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final boolean fixedLayout;
    protected ContentListener contentListener;
    protected ClickListener clickListener;
    protected PageMovedListener pageMovedListener;
    protected PagingListener pagingListener;
    protected SelectionListener selectionListener;
    protected StateListener stateListener;
    protected HighlightListener highlightListener;
    protected SearchListener searchListener;

    protected String baseDirectory;
    protected String bookName;
    protected double startPosition;
    protected Book book;
    protected boolean doublePaged;
    protected boolean doublePagedForLandscape;
    protected boolean swipeEnabled = true;
    protected boolean customDrawHighlight;
    protected boolean customDrawCaret;
    protected float navigationAreaWidthRatio = 0.2f;
    protected int backgroundColor = Color.WHITE;
    protected int foregroundColor = Color.BLACK;
    protected int lineSpacing = 0;
    protected String fontName;
    protected int fontSize = 20;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Per chapter: the layout of its text and the offset where each page starts. */
    private final List<StaticLayout> layouts = new ArrayList<>();
    private final List<int[]> pageStarts = new ArrayList<>();
    private final Map<Integer, Highlights> highlights = new HashMap<>();
    private int chapterIndex;
    private int pageIndex;
    private int laidOutWidth = -1, laidOutHeight = -1;
    private Highlight selection;
    private SearchResult markedResult;
    private int markedColor;

    private String searchKey;
    private int searchChapter;
    private int searchedTotal;
    private int searchedSincePause;
    private boolean searching;

    private final GestureDetector gestures;

    protected BookControl(Context context, boolean fixedLayout) {
        super(context);
        this.fixedLayout = fixedLayout;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }

            @Override public boolean onSingleTapUp(MotionEvent e) { onTap((int) e.getX(), (int) e.getY()); return true; }

            @Override public void onLongPress(MotionEvent e) { selectWordAt((int) e.getX(), (int) e.getY()); }

            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!swipeEnabled || Math.abs(vx) < Math.abs(vy)) return false;
                if (vx < 0 != isRTL()) gotoNextPage(); else gotoPrevPage();
                return true;
            }
        });
    }

    public abstract boolean isRTL();

    // ---- settings ----

    public void setBookPath(String path) { baseDirectory = path; }

    public void setBookName(String name) { bookName = name; }

    public void setContentListener(ContentListener listener) { contentListener = listener; }

    public void setClickListener(ClickListener listener) { clickListener = listener; }

    public void setPageMovedListener(PageMovedListener listener) { pageMovedListener = listener; }

    public void setSelectionListener(SelectionListener listener) { selectionListener = listener; }

    public void setStateListener(StateListener listener) { stateListener = listener; }

    public void setHighlightListener(HighlightListener listener) { highlightListener = listener; }

    public void setSearchListener(SearchListener listener) { searchListener = listener; }

    public void setNavigationAreaWidthRatio(float ratio) { navigationAreaWidthRatio = ratio; }

    public float getNavigationAreaWidthRatio() { return navigationAreaWidthRatio; }

    public void setLicenseKey(String key) { }

    /**
     * The transition is ignored in this stub and pages change with no animation, unlike the SDK,
     * where the chosen transition animates each page turn.
     */
    public void setPageTransition(PageTransition transition) { }

    public void setSequenceBasedForMediaOverlay(boolean sequenceBased) { }

    /**
     * This stub has no media overlay playback, so there is nothing to stop and the call does
     * nothing.
     */
    public void stopPlayingParallel() { }

    public void setRotationLocked(boolean locked) { }

    public void setImmersiveMode(boolean immersive) { }

    public void changeBackgroundColor(int color) { backgroundColor = color; invalidate(); }

    public void restoreElementColor() { markedResult = null; invalidate(); }

    public boolean isDoublePaged() { return doublePaged; }

    public Book getBook() { return book; }

    public NavPoints getNavPoints() { return book == null ? new NavPoints() : book.navPoints; }

    public int getRealHeight() { return getHeight(); }

    // ---- opening and laying out ----

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (book == null && bookName != null) openBook();
    }

    private void openBook() {
        fireState(State.LOADING);
        try {
            SkyProvider provider = new SkyProvider();
            provider.setContentListener(contentListener);
            provider.open(baseDirectory, bookName);
            book = Book.parse(provider);
        } catch (Exception e) {
            book = null;
            fireState(State.NORMAL);
            if (pageMovedListener != null) pageMovedListener.onFailedToMove(true);
            return;
        }
        paginate();
        int[] at = locate(startPosition);
        moveTo(at[0], at[1]);
        fireState(State.NORMAL);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (book != null && (w != laidOutWidth || h != laidOutHeight)) {
            double position = getPagePositionInBook();
            fireState(State.ROTATING);
            paginate();
            int[] at = locate(position);
            moveTo(at[0], at[1]);
            fireState(State.NORMAL);
        }
    }

    protected void relayout() {
        if (book == null) return;
        double position = getPagePositionInBook();
        paginate();
        int[] at = locate(position);
        moveTo(at[0], at[1]);
    }

    private void paginate() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        laidOutWidth = getWidth() > 0 ? getWidth() : dm.widthPixels;
        laidOutHeight = getHeight() > 0 ? getHeight() : dm.heightPixels;
        int padding = padding();
        int width = Math.max(1, laidOutWidth - 2 * padding), height = Math.max(1, laidOutHeight - 2 * padding);
        textPaint.setTextSize(fontSize * dm.scaledDensity);
        textPaint.setColor(foregroundColor);
        layouts.clear();
        pageStarts.clear();
        if (pagingListener != null) pagingListener.onPagingStarted(0);
        for (int c = 0; c < book.texts.size(); c++) {
            String text = book.texts.get(c);
            StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
                    1f + lineSpacing / 100f, 0f, false);
            layouts.add(layout);
            List<Integer> starts = new ArrayList<>();
            starts.add(0);
            if (!fixedLayout) {
                int pageTop = 0;
                for (int line = 0; line < layout.getLineCount(); line++) {
                    if (layout.getLineBottom(line) - pageTop > height && layout.getLineTop(line) > pageTop) {
                        starts.add(layout.getLineStart(line));
                        pageTop = layout.getLineTop(line);
                    }
                }
            }
            int[] array = new int[starts.size()];
            for (int i = 0; i < array.length; i++) array[i] = starts.get(i);
            pageStarts.add(array);
            if (pagingListener != null) {
                PagingInformation info = new PagingInformation();
                info.chapterIndex = c;
                info.numberOfPagesInChapter = array.length;
                pagingListener.onPaged(info);
            }
        }
        if (pagingListener != null) pagingListener.onPagingFinished(0);
    }

    private int padding() {
        return (int) (16 * getResources().getDisplayMetrics().density);
    }

    // ---- positions ----

    public int getNumberOfChapters() { return book == null ? 0 : book.spine.size(); }

    public int getChapterIndex() { return chapterIndex; }

    public int getPageIndexInChapter() { return pageIndex; }

    public int getNumberOfPagesInChapter() { return pagesIn(chapterIndex); }

    public int getNumberOfPagesInBook() {
        int total = 0;
        for (int[] starts : pageStarts) total += starts.length;
        return total;
    }

    public int getPageIndexInBook() { return pageIndexInBook(chapterIndex, pageIndex); }

    private int pagesIn(int chapter) {
        return chapter >= 0 && chapter < pageStarts.size() ? pageStarts.get(chapter).length : 1;
    }

    private int pageIndexInBook(int chapter, int page) {
        int index = page;
        for (int c = 0; c < chapter && c < pageStarts.size(); c++) index += pageStarts.get(c).length;
        return index;
    }

    /** Each chapter takes an equal share of the book; a page sits at its start within the chapter. */
    private double positionInBook(int chapter, int page) {
        int chapters = Math.max(1, getNumberOfChapters());
        return (chapter + (double) page / pagesIn(chapter)) / chapters;
    }

    public double getPagePositionInBook() { return positionInBook(chapterIndex, pageIndex); }

    /** The chapter and page at a position in the book (0..1). */
    private int[] locate(double position) {
        int chapters = getNumberOfChapters();
        if (chapters == 0) return new int[] {0, 0};
        double scaled = Math.max(0, Math.min(position, 1)) * chapters;
        int chapter = Math.min(chapters - 1, (int) scaled);
        int pages = pagesIn(chapter);
        int page = Math.min(pages - 1, (int) Math.round((scaled - chapter) * pages));
        return new int[] {chapter, page};
    }

    private int[] locateIndexInBook(int index) {
        for (int c = 0; c < pageStarts.size(); c++) {
            if (index < pageStarts.get(c).length) return new int[] {c, index};
            index -= pageStarts.get(c).length;
        }
        return new int[] {Math.max(0, pageStarts.size() - 1), Math.max(0, pagesIn(pageStarts.size() - 1) - 1)};
    }

    public double getPagePositionInBookByPageIndexInBook(int index) {
        int[] at = locateIndexInBook(index);
        return positionInBook(at[0], at[1]);
    }

    private int pageOfOffset(int chapter, int offset) {
        int[] starts = chapter < pageStarts.size() ? pageStarts.get(chapter) : new int[] {0};
        int page = 0;
        for (int i = 0; i < starts.length; i++) if (starts[i] <= offset) page = i;
        return page;
    }

    public PageInformation getPageInformation(double position) {
        if (book == null) return null;
        int[] at = locate(position);
        return pageInformation(at[0], at[1]);
    }

    protected PageInformation pageInformation(int chapter, int page) {
        PageInformation info = new PageInformation();
        info.chapterIndex = chapter;
        info.numberOfChaptersInBook = getNumberOfChapters();
        info.pageIndex = page;
        info.numberOfPagesInChapter = pagesIn(chapter);
        info.pageIndexInBook = pageIndexInBook(chapter, page);
        info.numberOfPagesInBook = getNumberOfPagesInBook();
        info.pagePositionInChapter = (double) page / pagesIn(chapter);
        info.pagePositionInBook = positionInBook(chapter, page);
        info.chapterTitle = book == null ? null : book.getChapterTitle(chapter);
        return info;
    }

    // ---- moving ----

    protected void moveTo(int chapter, int page) {
        if (book == null || getNumberOfChapters() == 0) return;
        chapter = Math.max(0, Math.min(chapter, getNumberOfChapters() - 1));
        page = Math.max(0, Math.min(page, pagesIn(chapter) - 1));
        boolean chapterChanged = chapter != chapterIndex || !highlights.containsKey(chapter);
        chapterIndex = chapter;
        pageIndex = page;
        if (chapterChanged) {
            Highlights loaded = highlightListener != null ? highlightListener.getHighlightsForChapter(chapter) : null;
            highlights.put(chapter, loaded != null ? loaded : new Highlights());
            if (pageMovedListener != null) pageMovedListener.onChapterLoaded(chapter);
        }
        invalidate();
        if (pageMovedListener != null) pageMovedListener.onPageMoved(pageInformation(chapter, page));
    }

    public void gotoPageByPagePositionInBook(double position) {
        if (book == null) { startPosition = position; return; }
        int[] at = locate(position);
        moveTo(at[0], at[1]);
    }

    public void gotoPageByNavPoint(NavPoint navPoint) {
        if (navPoint != null) moveTo(navPoint.chapterIndex, 0);
    }

    public void gotoPageByHighlight(Highlight highlight) {
        if (highlight != null) moveTo(highlight.chapterIndex, pageOfOffset(highlight.chapterIndex, highlight.startOffset));
    }

    public void gotoPageBySearchResult(SearchResult result, int color) {
        if (result == null) return;
        markedResult = result;
        markedColor = color;
        moveTo(result.chapterIndex, pageOfOffset(result.chapterIndex, result.startOffset));
    }

    public void gotoNextPage() {
        if (pageIndex + 1 < pagesIn(chapterIndex)) moveTo(chapterIndex, pageIndex + 1);
        else if (chapterIndex + 1 < getNumberOfChapters()) moveTo(chapterIndex + 1, 0);
        else if (pageMovedListener != null) pageMovedListener.onFailedToMove(false);
    }

    public void gotoPrevPage() {
        if (pageIndex > 0) moveTo(chapterIndex, pageIndex - 1);
        else if (chapterIndex > 0) moveTo(chapterIndex - 1, pagesIn(chapterIndex - 1) - 1);
        else if (pageMovedListener != null) pageMovedListener.onFailedToMove(true);
    }

    // ---- drawing ----

    @Override protected void onDraw(Canvas canvas) {
        // This stub draws each chapter only as plain text laid out by StaticLayout with one font
        // size and colour, unlike the SDK, which renders the chapter's HTML content with its
        // styles and images.
        canvas.drawColor(backgroundColor);
        if (book == null || chapterIndex >= layouts.size()) return;
        StaticLayout layout = layouts.get(chapterIndex);
        int[] starts = pageStarts.get(chapterIndex);
        int start = starts[pageIndex];
        int end = pageIndex + 1 < starts.length ? starts[pageIndex + 1] : layout.getText().length();
        int padding = padding();
        int top = layout.getLineTop(layout.getLineForOffset(start));
        Highlights marks = highlights.get(chapterIndex);
        Paint fill = new Paint();
        for (int i = 0; marks != null && i < marks.getSize(); i++) {
            Highlight h = marks.getHighlight(i);
            if (h.endOffset <= start || h.startOffset >= end) continue;
            for (Rect rect : rects(h.startOffset, h.endOffset, start, end)) {
                if (customDrawHighlight && highlightListener != null) highlightListener.onDrawHighlightRect(canvas, h, rect);
                else { fill.setColor((h.color & 0x00ffffff) | 0x66000000); canvas.drawRect(rect, fill); }
            }
            if (h.isNote && highlightListener != null) {
                Bitmap icon = highlightListener.getNoteIconBitmapForColor(h.color, h.style);
                Rect first = startRect(h);
                if (icon != null && first != null) canvas.drawBitmap(icon, first.left, first.top - icon.getHeight(), null);
            }
        }
        if (markedResult != null && markedResult.chapterIndex == chapterIndex) {
            fill.setColor((markedColor & 0x00ffffff) | 0x66000000);
            for (Rect rect : rects(markedResult.startOffset, markedResult.endOffset, start, end)) canvas.drawRect(rect, fill);
        }
        if (selection != null && selection.chapterIndex == chapterIndex) {
            fill.setColor(0x553399ff);
            for (Rect rect : rects(selection.startOffset, selection.endOffset, start, end)) canvas.drawRect(rect, fill);
            if (customDrawCaret && highlightListener != null) {
                highlightListener.onDrawCaret(canvas, caret(startRect(selection), true));
                highlightListener.onDrawCaret(canvas, caret(endRect(selection), false));
            }
        }
        canvas.save();
        canvas.translate(padding, padding - top);
        canvas.clipRect(0, top, layout.getWidth(), layout.getLineTop(layout.getLineForOffset(Math.max(start, end - 1)) + 1));
        textPaint.setColor(foregroundColor);
        layout.draw(canvas);
        canvas.restore();
    }

    private static Caret caret(Rect rect, boolean first) {
        if (rect == null) return null;
        Caret caret = new Caret();
        caret.x = rect.left;
        caret.y = rect.top + rect.height() / 2;
        caret.width = rect.width();
        caret.height = rect.height();
        caret.isFirst = first;
        return caret;
    }

    /** The view rectangles covering chapter offsets [from, to) on the page [pageStart, pageEnd). */
    private List<Rect> rects(int from, int to, int pageStart, int pageEnd) {
        List<Rect> result = new ArrayList<>();
        StaticLayout layout = layouts.get(chapterIndex);
        from = Math.max(from, pageStart);
        to = Math.min(to, pageEnd);
        if (from >= to) return result;
        int padding = padding();
        int top = layout.getLineTop(layout.getLineForOffset(pageStart));
        for (int line = layout.getLineForOffset(from); line <= layout.getLineForOffset(to - 1); line++) {
            int a = Math.max(from, layout.getLineStart(line)), b = Math.min(to, layout.getLineEnd(line));
            int left = (int) layout.getPrimaryHorizontal(a), right = b >= layout.getLineEnd(line)
                    ? (int) layout.getLineRight(line) : (int) layout.getPrimaryHorizontal(b);
            result.add(new Rect(padding + Math.min(left, right), padding + layout.getLineTop(line) - top,
                    padding + Math.max(left, right), padding + layout.getLineBottom(line) - top));
        }
        return result;
    }

    private int[] pageRange() {
        int[] starts = pageStarts.get(chapterIndex);
        int end = pageIndex + 1 < starts.length ? starts[pageIndex + 1] : layouts.get(chapterIndex).getText().length();
        return new int[] {starts[pageIndex], end};
    }

    public Rect getStartRect(Highlight highlight) { return startRect(highlight); }

    public Rect getEndRect(Highlight highlight) { return endRect(highlight); }

    private Rect startRect(Highlight h) {
        if (h == null || book == null || h.chapterIndex != chapterIndex) return null;
        int[] range = pageRange();
        List<Rect> rects = rects(h.startOffset, h.endOffset, range[0], range[1]);
        return rects.isEmpty() ? null : rects.get(0);
    }

    private Rect endRect(Highlight h) {
        if (h == null || book == null || h.chapterIndex != chapterIndex) return null;
        int[] range = pageRange();
        List<Rect> rects = rects(h.startOffset, h.endOffset, range[0], range[1]);
        return rects.isEmpty() ? null : rects.get(rects.size() - 1);
    }

    // ---- touch, selection and highlights ----

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Lays the book out again for the current size and font, keeping the reading position. */
    public void recalcLayout() { relayout(); }

    public void redraw() { invalidate(); }

    private int offsetAt(int x, int y) {
        StaticLayout layout = layouts.get(chapterIndex);
        int padding = padding();
        int top = layout.getLineTop(layout.getLineForOffset(pageRange()[0]));
        int line = layout.getLineForVertical(y - padding + top);
        return layout.getOffsetForHorizontal(line, x - padding);
    }

    private void onTap(int x, int y) {
        if (book == null) return;
        if (selection != null) {
            selection = null;
            invalidate();
            if (selectionListener != null) selectionListener.selectionCancelled();
            return;
        }
        int offset = offsetAt(x, y);
        Highlights marks = highlights.get(chapterIndex);
        for (int i = 0; marks != null && i < marks.getSize(); i++) {
            Highlight h = marks.getHighlight(i);
            if (offset >= h.startOffset && offset < h.endOffset && highlightListener != null) {
                if (h.isNote) highlightListener.onNoteIconHit(h);
                else highlightListener.onHighlightHit(h, x, y, startRect(h), endRect(h));
                return;
            }
        }
        int width = getWidth();
        if (x < width * navigationAreaWidthRatio) { if (isRTL()) gotoNextPage(); else gotoPrevPage(); }
        else if (x > width * (1 - navigationAreaWidthRatio)) { if (isRTL()) gotoPrevPage(); else gotoNextPage(); }
        else if (clickListener != null) clickListener.onClick(x, y);
    }

    private void selectWordAt(int x, int y) {
        if (book == null) return;
        String text = book.texts.get(chapterIndex);
        int offset = Math.min(offsetAt(x, y), Math.max(0, text.length() - 1));
        int start = offset, end = offset;
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) start--;
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) end++;
        if (end <= start) return;
        selection = newHighlight(chapterIndex, start, end);
        invalidate();
        if (selectionListener != null) {
            selectionListener.selectionStarted(selection, startRect(selection), endRect(selection));
            selectionListener.selectionEnded(selection, startRect(selection), endRect(selection));
        }
    }

    private Highlight newHighlight(int chapter, int start, int end) {
        Highlight h = new Highlight();
        h.chapterIndex = chapter;
        h.startOffset = start;
        h.endOffset = end;
        h.text = book.texts.get(chapter).substring(start, end);
        PageInformation info = pageInformation(chapter, pageOfOffset(chapter, start));
        h.pagePositionInChapter = info.pagePositionInChapter;
        h.pagePositionInBook = info.pagePositionInBook;
        return h;
    }

    /** Turns the current selection into a highlight of the given color. */
    protected void highlightSelection(int color) {
        if (selection == null) return;
        Highlight h = selection;
        selection = null;
        h.color = color;
        Highlights marks = highlights.get(h.chapterIndex);
        if (marks != null) marks.addHighlight(h);
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightInserted(h);
    }

    public void deleteHighlight(Highlight highlight) {
        if (highlight == null) return;
        Highlights marks = highlights.get(highlight.chapterIndex);
        for (int i = 0; marks != null && i < marks.getSize(); i++) {
            Highlight h = marks.getHighlight(i);
            if (h == highlight || (h.startOffset == highlight.startOffset && h.endOffset == highlight.endOffset)) {
                marks.removeHighlight(i);
                break;
            }
        }
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightDeleted(highlight);
    }

    public void changeHighlightColor(Highlight highlight, int color) {
        if (highlight == null) return;
        highlight.color = color;
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightUpdated(highlight);
    }

    public void changeHighlightNote(Highlight highlight, String note) {
        if (highlight == null) return;
        highlight.note = note;
        highlight.isNote = note != null && !note.isEmpty();
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightUpdated(highlight);
    }

    // ---- search ----

    public void searchKey(String key) {
        stopSearch();
        if (key == null || key.isEmpty() || book == null) return;
        searchKey = key.toLowerCase(Locale.ROOT);
        searchChapter = 0;
        searchedTotal = 0;
        searching = true;
        searchMore();
    }

    /** Goes on with the search, chapter by chapter, until another batch of results is found or the book ends. */
    public void searchMore() {
        if (searchKey == null) return;
        searching = true;
        searchedSincePause = 0;
        handler.post(this::searchNextChapter);
    }

    private void searchNextChapter() {
        if (!searching || searchKey == null) return;
        if (searchChapter >= book.texts.size()) {
            SearchResult last = new SearchResult();
            last.numberOfSearched = searchedTotal;
            searching = false;
            searchKey = null;
            if (searchListener != null) searchListener.onSearchFinished(last);
            return;
        }
        int chapter = searchChapter++;
        String text = book.texts.get(chapter);
        String lower = text.toLowerCase(Locale.ROOT);
        int inChapter = 0;
        for (int at = lower.indexOf(searchKey); at >= 0; at = lower.indexOf(searchKey, at + searchKey.length())) {
            inChapter++;
            searchedTotal++;
            SearchResult result = result(chapter, at, at + searchKey.length(), text);
            result.numberOfSearched = searchedTotal;
            result.numberOfSearchedInChapter = inChapter;
            if (searchListener != null) searchListener.onKeySearched(result);
        }
        SearchResult summary = result(chapter, 0, 0, text);
        summary.text = null;
        summary.numberOfSearched = searchedTotal;
        summary.numberOfSearchedInChapter = inChapter;
        if (searchListener != null) searchListener.onSearchFinishedForChapter(summary);
        searchedSincePause += inChapter;
        if (searchedSincePause < SEARCH_PAUSE_COUNT) handler.post(this::searchNextChapter);
        else searching = false;
    }

    private SearchResult result(int chapter, int start, int end, String text) {
        SearchResult result = new SearchResult();
        result.chapterIndex = chapter;
        result.chapterTitle = book.getChapterTitle(chapter);
        result.startOffset = start;
        result.endOffset = end;
        int from = Math.max(0, start - 40), to = Math.min(text.length(), end + 40);
        result.text = text.substring(from, to).replace('\n', ' ');
        result.pageIndex = pageOfOffset(chapter, start);
        result.numberOfPagesInChapter = pagesIn(chapter);
        result.pagePositionInChapter = (double) result.pageIndex / result.numberOfPagesInChapter;
        result.pagePositionInBook = positionInBook(chapter, result.pageIndex);
        return result;
    }

    public void pauseSearch() { searching = false; }

    public void stopSearch() {
        searching = false;
        searchKey = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void fireState(State state) {
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    /** The current page drawn into a bitmap of the given width, for thumbnails. */
    protected Bitmap renderPage(int chapter, int page, int width) {
        int oldChapter = chapterIndex, oldPage = pageIndex;
        int w = laidOutWidth > 0 ? laidOutWidth : 1, h = laidOutHeight > 0 ? laidOutHeight : 1;
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        chapterIndex = chapter;
        pageIndex = page;
        draw(new Canvas(full));
        chapterIndex = oldChapter;
        pageIndex = oldPage;
        return Bitmap.createScaledBitmap(full, width, Math.max(1, width * h / w), true);
    }
}
