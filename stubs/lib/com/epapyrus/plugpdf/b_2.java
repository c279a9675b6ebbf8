// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
// The app names this class and its members by the SDK's short names; they are kept as the callers write them.
package com.epapyrus.plugpdf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.epapyrus.plugpdf.core.Document;
import com.epapyrus.plugpdf.core.viewer.DocumentOpenListener;
import com.epapyrus.plugpdf.core.viewer.DocumentState;
import com.epapyrus.plugpdf.core.viewer.ReaderListener;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The document reader: puts a ReaderView into the given container and opens a PDF file or URL in
 * it (a URL is first downloaded to the cache folder), telling the DocumentOpenListener how it went.
 */
public class b_2 {
    private final Activity activity;
    private final ReaderView readerView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DocumentOpenListener openListener;
    private Document document;
    private String title;
    private boolean progressDialog;
    private int startPage;
    private volatile boolean closed;

    public b_2(Activity activity, ViewGroup container, ReaderListener listener) {
        this.activity = activity;
        readerView = new ReaderView(activity);
        container.addView(readerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        readerView.setListener(listener);
    }

    /** The last two values are the SDK's display options; the stand-in has no use for them. */
    public b_2(Activity activity, ViewGroup container, DocumentOpenListener listener, boolean option, String data) {
        this(activity, container, (ReaderListener) null);
        openListener = listener;
    }

    /** Sets the listener told when a document has opened. */
    public void u(DocumentOpenListener listener) { openListener = listener; }

    /** Shows a progress dialog while opening (kept; the stand-in opens without one). */
    public void w(boolean show) { progressDialog = show; }

    /** Sets the document title. */
    public void v(String title) { this.title = title; }

    /** The reader view. */
    public ReaderView m() { return readerView; }

    /** The open document, or null. */
    public Document k() { return document; }

    /** The page shown, or -1 when no document is open. */
    public int l() { return document == null ? -1 : readerView.getPageIndex(); }

    /** Goes to a page (before opening: the page to open at). */
    public void n(int page) {
        startPage = Math.max(0, page);
        if (document != null) readerView.goToPage(page);
    }

    /** Opens a local file. */
    public void q(String path, String password) { open(new File(path)); }

    /** Opens a URL. */
    public void r(String url, String password) { download(url, null); }

    /** Opens a URL, sending authorization (when not empty) as the Authorization header. */
    public void s(String url, String authorization, String a, String b, String c) { download(url, authorization); }

    /** Stops showing pages while the screen is paused. */
    public void o() { readerView.getPlugPDFDisplay().setVisibility(android.view.View.INVISIBLE); }

    /** Releases the reader. */
    public void y() { closed = true; }

    /** Closes the document. */
    public void h() {
        if (document != null) document.close();
        document = null;
    }

    private void open(File file) {
        closed = false;
        readerView.getPlugPDFDisplay().setVisibility(android.view.View.VISIBLE);
        try {
            h();
            document = new Document(file);
            readerView.setDocument(document, startPage);
            report(DocumentState.OPEN.SUCCESS);
        } catch (IOException | RuntimeException e) {
            document = null;
            report(DocumentState.OPEN.FAILURE);
        }
    }

    private void download(String url, String authorization) {
        closed = false;
        new Thread(() -> {
            File file = new File(activity.getCacheDir(), "reader-" + Integer.toHexString(url.hashCode()) + ".pdf");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (authorization != null && !authorization.isEmpty()) connection.setRequestProperty("Authorization", authorization);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                main.post(() -> { if (!closed) open(file); });
            } catch (IOException e) {
                main.post(() -> report(DocumentState.OPEN.FAILURE));
            }
        }).start();
    }

    private void report(DocumentState.OPEN state) {
        if (openListener != null) openListener.onLoadFinish(state);
    }
}
