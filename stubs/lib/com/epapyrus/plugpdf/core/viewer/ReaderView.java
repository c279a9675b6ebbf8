// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.epapyrus.plugpdf.core.Document;
import com.epapyrus.plugpdf.core.OutlineItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a document a page at a time: a tap on the left or right quarter turns the page, and the
 * page change is reported to the ReaderListener. Holds the document's outline (bookmarks) and
 * its annotations, which are read from and written to XFDF files.
 */
public class ReaderView extends RelativeLayout {
    private static boolean useRecentPage;

    private final BasePlugPDFDisplay display;
    private final List<OutlineItem> outline = new ArrayList<>();
    private final GestureDetector gestures;
    private Document document;
    private ReaderListener listener;
    private int pageIndex;
    /** The annotation elements of the XFDF last read, written back unchanged. */
    private String annotations = "";

    public ReaderView(Context context) {
        super(context);
        display = new BasePlugPDFDisplay(context);
        addView(display, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }

            @Override public boolean onSingleTapUp(MotionEvent e) {
                if (e.getX() < getWidth() / 4f) goToPage(pageIndex - 1);
                else if (e.getX() > getWidth() * 3 / 4f) goToPage(pageIndex + 1);
                if (listener != null) listener.onSingleTapUp(e);
                return true;
            }

            @Override public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTapUp(e);
                return true;
            }

            @Override public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongPress(e);
            }

            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) goToPage(vx < 0 ? pageIndex + 1 : pageIndex - 1);
                return true;
            }
        });
    }

    public static void setEnableUseRecentPage(boolean enable) { useRecentPage = enable; }

    public void setListener(ReaderListener listener) { this.listener = listener; }

    public void setDocument(Document document, int startPage) {
        this.document = document;
        outline.clear();
        pageIndex = -1;
        goToPage(document == null ? 0 : Math.max(0, startPage));
    }

    public Document getDocument() { return document; }

    public BasePlugPDFDisplay getPlugPDFDisplay() { return display; }

    public void setFitType(BasePlugPDFDisplay.FitType fitType) { display.setFitType(fitType); }

    public int getPageIndex() { return document == null ? -1 : pageIndex; }

    public void goToPage(int index) {
        if (document == null) return;
        int clamped = Math.max(0, Math.min(index, document.getPageCount() - 1));
        if (clamped == pageIndex) return;
        pageIndex = clamped;
        display.show(document, pageIndex);
        if (listener != null) listener.onGoToPage(pageIndex, document.getPageCount());
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** The outline entries, in order; the caller may change the list. */
    public List<OutlineItem> getOutlineItem() { return outline; }

    public void updateOutline(List<? extends OutlineItem> items) {
        outline.clear();
        outline.addAll(items);
    }

    /** Writes the document's annotations to path as an XFDF file. */
    public void exportAnnotToXFDF(String path) {
        try (FileWriter out = new FileWriter(path)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xfdf xmlns=\"http://ns.adobe.com/xfdf/\"><annots>"
                    + annotations + "</annots></xfdf>\n");
        } catch (IOException ignored) {
        }
    }

    /** Takes the annotations from an XFDF file; a missing or unreadable file changes nothing. */
    public void importAnnotFromXFDF(String path) {
        File file = new File(path);
        if (!file.exists()) return;
        try (InputStream in = new FileInputStream(file)) {
            String xml = new String(readAll(in), "UTF-8");
            int from = xml.indexOf("<annots>"), to = xml.indexOf("</annots>");
            if (from >= 0 && to > from) annotations = xml.substring(from + "<annots>".length(), to);
        } catch (IOException ignored) {
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

}
