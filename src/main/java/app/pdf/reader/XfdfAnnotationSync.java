package app.pdf.reader;

import com.epapyrus.plugpdf.core.viewer.ReaderView;

/**
 * Exports the reader's annotations to an XFDF file and imports them from it.
 */
public class XfdfAnnotationSync
{
  /**
   * Both export and import use the one file path given at construction, so an import reads back
   * what the last export wrote.
   */
  private final ReaderView readerView;

  private final String filePath;

  public XfdfAnnotationSync(ReaderView readerView, String filePath)
  {
    this.readerView = readerView;
    this.filePath = filePath;
  }

  private String getFilePath()
  {
    return filePath;
  }

  public void exportAnnotations() {
          readerView.exportAnnotToXFDF(getFilePath());
  }

  public void importAnnotations() {
    readerView.importAnnotFromXFDF(getFilePath());
  }
}
