/*
 * Hosts a PDF display inside a RelativeLayout, and only the ten-argument constructor builds it.
 * That constructor stores the document details, creates the presenter, asks it to load the URL,
 * inflates the layout, builds the display and then starts the presenter. loadDocument, from the
 * PdfDocumentView interface the presenter is given, hands a URL to the display. A download button
 * appears only when a listener is supplied, and a click passes the stored URL, book id, MIME type,
 * file name and size to that listener.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

import com.intuition.hle.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.epapyrus.plugpdf.b_2;
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.epapyrus.plugpdf.core.viewer.DocumentState;

import app.pdf.reader.OutlineListener;
import app.pdf.reader.PdfUtils;

import presenter.ChildViewManager;
import presenter.ChildViewManagerImpl;
import presenter.PdfDocumentView;

import com.epapyrus.plugpdf.core.viewer.DocumentOpenListener;


public class EmbeddedPdfView extends RelativeLayout implements PdfDocumentView, DocumentOpenListener {

  private b_2 pdfDisplay;
  private String pdfUrl;
  private String title;
  private String author;
  private OutlineListener downloadListener;
  private String bookId;
  private String fileName;
  private long fileSize;
  private String mimeType;
  private ChildViewManager presenter;

  /**
   * The layout constructors skip initView, so pdfDisplay and presenter stay null for views built
   * this way.
   */
  public EmbeddedPdfView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmbeddedPdfView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void getPdfUrl() {
    presenter.loadPdfUrl(pdfUrl);
  }

  private void initDownloadButton() {
    // Looked up in the layout inflated by initView, so this must run after it.
    View downloadButton = findViewById(R.id.fab_download);
    downloadButton.setVisibility(VISIBLE);
    downloadButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (downloadListener != null) {
          downloadListener.onOutlineEntry(pdfUrl, bookId, mimeType, fileName, fileSize);
        }
      }
    });
  }

  private void initPdfView(RelativeLayout rootView, String preFetchData) {

    // The context is cast to Activity, so this view must be created with an Activity context or
    // the cast throws.
    pdfDisplay = new b_2(((Activity) getContext()), rootView, null, false, preFetchData);
    pdfDisplay.u(this);
    pdfDisplay.m().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
  }

  private void initView(String preFetchData) {
    presenter = new ChildViewManagerImpl(this);
    getPdfUrl();
    PdfUtils.initPlugPdf(getContext());

    inflate(getContext(), R.layout.embedded_pdf_view_layout, this);

    RelativeLayout rootView = findViewById(R.id.pdft_view);
    initPdfView(rootView, preFetchData);
    presenter.start();
  }

  /**
   * Fields are assigned before initView so the presenter and display see them; the button is set
   * up last because it needs the inflated layout.
   */
  public EmbeddedPdfView(Context context, String url, String title, String author, String bookId,
      String preFetchData, OutlineListener downloadListener, String mimeType, String fileName,
      long fileSize) {
    super(context);
    this.pdfUrl = url;
    this.title = title;
    this.author = author;
    this.bookId = bookId;
    this.downloadListener = downloadListener;
    this.mimeType = mimeType;
    this.fileName = fileName;
    this.fileSize = fileSize;
    initView(preFetchData);
    if (downloadListener != null) {
      initDownloadButton();
    }
  }

  @Override
  public void loadDocument(String url) {
    // Passes the stored title, an empty string, the author and the book id along with the given
    // URL.
    pdfDisplay.s(url, title, "", author, bookId);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Null only when a layout constructor was used. After a configuration change the view is
    // hidden, then 500 ms later shown again with MINIMUM fit reapplied.
    if (pdfDisplay != null) {
      pdfDisplay.m().setVisibility(View.INVISIBLE);
      pdfDisplay.m().postDelayed(new Runnable() {
        @Override
        public void run() {
          pdfDisplay.m().setVisibility(View.VISIBLE);
          pdfDisplay.m().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
        }
      }, 500);
    }
  }

  @Override
  public void onLoadFinish(DocumentState.OPEN openDocumentType) {
    // Listener callback for the opened document; it recolors the display background to
    // primary_dark.
    pdfDisplay.m().getPlugPDFDisplay()
        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_dark));
  }
}
