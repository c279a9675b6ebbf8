package presenter;

/**
 * Presenter of a PdfDocumentView: told the PDF's address, then started to have the view load it.
 */
public interface ChildViewManager {
  void loadPdfUrl(String url);

  void start();
}
