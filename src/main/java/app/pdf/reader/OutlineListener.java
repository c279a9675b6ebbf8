/*
 * Callback receiving one outline entry: title, index, hash, content id, page.
 */
package app.pdf.reader;

public interface OutlineListener {
    void onOutlineEntry(String title, String titleIndex, String titleMD5, String contentId, long page);
}
