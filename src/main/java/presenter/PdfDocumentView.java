package presenter;

/**
 * A view that shows a PDF document once its address is known.
 */
public interface PdfDocumentView {
  void loadDocument(String url);
}
