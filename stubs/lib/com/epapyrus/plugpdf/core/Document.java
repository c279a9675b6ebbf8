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

    public Document(File file) throws IOException {
        this.file = file;
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
    }

    public int getPageCount() { return renderer.getPageCount(); }

    /** Draws one page, white behind it, scaled to the given width. */
    public synchronized Bitmap renderPage(int index, int width) {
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
        renderer.close();
        try { descriptor.close(); } catch (IOException ignored) { }
    }
}
