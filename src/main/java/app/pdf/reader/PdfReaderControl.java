/*
 * Operations a PDF reader host exposes: read-only and night modes, selection clearing, saving,
 * current page, localized strings and tracking.
 */
package app.pdf.reader;

import app.state.TinCanManager;

public interface PdfReaderControl {
    void setReadOnly(boolean isReadOnly);
    void clearSelection();
    void setNightMode(boolean isNightMode);
    TinCanManager getDocument();
    String getDocumentTitle();
    void save();

    int getCurrentPage();
    public String getLocalizedString(String name, String defValue);

    boolean isTrackingEnabled();
}
