package presenter;

/**
 * Keeps the PDF address it is given and hands it to the view when started.
 */
public class ChildViewManagerImpl implements ChildViewManager {
  private final PdfDocumentView view;
  private String url;

  public ChildViewManagerImpl(PdfDocumentView view) {
    this.view = view;
  }

  @Override
  public void loadPdfUrl(String url) {
    this.url = url;
  }

  @Override
  public void start() {
    if (url != null) {
      view.loadDocument(url);
    }
  }
}
