/*
 * Helpers for the PDF reader: a hashed key identifying an outline item within one content id,
 * setup of the PlugPDF library, and in-place removal of repeated outline items.
 */
package app.pdf.reader;

import android.content.Context;

import com.epapyrus.plugpdf.core.OutlineItem;
import com.epapyrus.plugpdf.core.PlugPDF;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.utils.DbUtils;
import lrs.server.LrsLog;

public class PdfUtils {
  /**
   * calculate the string bookmarkKey
   * @param deps bookmark depth
   * @param offSet bookmark page index
   * @param title bookmark title
   * @param tinCanId the tinCanId
   * @return the return bookmark key
   */
  public static String computeBookmarkKey(int deps, int offSet, String title, String tinCanId) {
    // Parts are joined without separators before hashing, e.g. depth 1, page 5, title Intro and id
    // abc hash the string 15Introabc.
    return DbUtils.hash(String.valueOf(deps) + String.valueOf(offSet) + title + tinCanId);
  }
  /**
   * setup the plug PDF SDK
   * @param context the Android context
   */
  public static void initPlugPdf(Context context) {
    LrsLog.info("PdfUtils","initializePlugPDFLib");
    // Setup failures are caught and logged at debug level, so the caller continues without an
    // exception.
    try {
      PlugPDF.init(context, "YOUR_PLUGPDF_LICENSE_KEY");
      PlugPDF.enableUncaughtExceptionHandler();
      PlugPDF.setUpdateCheckEnabled(false);
    }
    catch (Exception e) {
      LrsLog.debug("PdfUtils"," initializePlugPDFLib, exception: ", e);
    }
  }


  public static void removeDuplicates(List<OutlineItem> items) {
    // Remove duplicated bookmarks.
    if (items == null) {
      return;
    }
    // Items are ordered by title ignoring case, then by page index, then by depth; an item
    // comparing equal to one already in the set counts as a duplicate.
    Set<OutlineItem> setItems = new TreeSet<OutlineItem>(
            new Comparator<OutlineItem>() {
              @Override
              public int compare(OutlineItem outlineEntry1,
                                 OutlineItem outlineEntry2)
              {
                // A null title on either side yields 0, so such an item counts as equal to the
                // entry it is compared with.
                if (outlineEntry1.getTitle() == null || outlineEntry2.getTitle() == null) {
                  return 0;
                }
                int result = outlineEntry1.getTitle().compareToIgnoreCase(outlineEntry2.getTitle());
                if (result != 0) {
                  return result;
                }
                if (outlineEntry1.getPageIdx() != outlineEntry2.getPageIdx()) {
                  return Integer.compare(outlineEntry1.getPageIdx(), outlineEntry2.getPageIdx());
                }
                return Integer.compare(outlineEntry1.getDeps(), outlineEntry2.getDeps());
              }
            }
    );
    Iterator<OutlineItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      // The first occurrence stays; later ones are removed through the iterator, so the list must
      // support removal.
      if (!setItems.add(iterator.next())) {
        iterator.remove();
      }
    }
  }

}
