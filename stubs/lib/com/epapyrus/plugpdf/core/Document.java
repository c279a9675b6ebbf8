// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An open PDF file, read with the platform PdfRenderer. */
public class Document {
    private final File file;
    private final ParcelFileDescriptor descriptor;
    private final PdfRenderer renderer;
    private final int pageCount;

    /**
     * A host without the platform's PDF library (Robolectric) cannot build a PdfRenderer: there the pages are
     * counted from the file's page objects and drawn blank.
     */
    public Document(File file) throws IOException {
        this.file = file;
        ParcelFileDescriptor d = null;
        PdfRenderer r = null;
        try {
            d = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            r = new PdfRenderer(d);
        } catch (IOException | RuntimeException | LinkageError e) {
            r = null;
        }
        descriptor = d;
        renderer = r;
        pageCount = r != null ? r.getPageCount() : countPages(file);
        if (pageCount <= 0) throw new IOException("not a PDF document: " + file);
    }

    private static int countPages(File file) throws IOException {
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) return 0;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    public int getPageCount() { return pageCount; }

    /** Draws one page, white behind it, scaled to the given width. */
    public synchronized Bitmap renderPage(int index, int width) {
        if (renderer == null) {
            Bitmap blank = Bitmap.createBitmap(Math.max(1, width), Math.max(1, width * 792 / 612), Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            return blank;
        }
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    /** Copies the document to path and returns that path, or null when it cannot be written. */
    public String saveAsFile(String path) {
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    public void close() {
        if (renderer != null) renderer.close();
        try { if (descriptor != null) descriptor.close(); } catch (IOException | RuntimeException ignored) { }
    }
}
