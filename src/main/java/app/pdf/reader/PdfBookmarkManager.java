/*
 * Keeps the reader's outline and the stored outline rows of one content id in step. loadBookmarks
 * fills the bookmarks map from the store, falls back to the reader's own outline when nothing is
 * stored, sorts by position and hands the list to the reader. syncUserBookmarks then matches the
 * reader's current outline against that map by hashed key, batching inserts and position updates
 * and deleting stored rows that are no longer present. Without a prior loadBookmarks, every
 * outline item is queued as an insert.
 */
package app.pdf.reader;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.epapyrus.plugpdf.core.OutlineItem;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bookmark.BookmarkEntry;
import lrs.server.LrsLog;

/**
 * Syncs the PDF outline bookmarks between the reader and the content provider.
 */
public class PdfBookmarkManager {

  private static final String TAG = "PdfBookmarkManager";

  private final ReaderView reader;

  private final String contentId;

  private final Context context;

  /**
   * Stored bookmarks keyed by their unique name
   */
  private final Map<String, BookmarkEntry> bookmarks;

  /**
   * Orders entries ascending by position, which is the index each had in the reader's outline.
   */
  private static final Comparator<BookmarkEntry> POSITION_COMPARATOR =
      new Comparator<BookmarkEntry>() {
        @Override
        public int compare(BookmarkEntry item1, BookmarkEntry item2) {
          return item1.getPosition() - item2.getPosition();
        }
      };

  public PdfBookmarkManager(ReaderView reader, String contentId, Context context)
  {
    this.reader = reader;
    this.contentId = contentId;
    this.context = context;
    bookmarks = new HashMap<String, BookmarkEntry>();
  }

  /**
   * The first bookmark must have depth zero.
   */
  private void clampFirstBookmark(List<BookmarkEntry> items)
  {
    // Precondition: the list is non-empty; loadBookmarks only calls this after its size check. The
    // replacement keeps only title and page index, e.g. a first entry at depth 2 becomes a depth-0
    // entry on the same page.
    OutlineItem item = items.get(0);
    if (item.getDeps() > 0) {  // not top level
      items.set(0, new BookmarkEntry(0, item.getTitle(), item.getPageIdx()));
    }
  }

  /**
   * Query the bookmark from PlugPDF
   */
  private void collectOutlineItems(List<BookmarkEntry> items)
  {
    // Only fills an empty list, i.e. when the store held nothing for this content; each added
    // entry's position is its index i in the reader's outline, and keys already in the map are
    // skipped.
    if (items == null || items.size() <= 0) {
      List<OutlineItem> outlineItems = reader.getOutlineItem();
      if (outlineItems != null) {
        for (int i = 0; i < outlineItems.size(); i++) {
          OutlineItem item = outlineItems.get(i);
          String bookmarkKey = PdfUtils.computeBookmarkKey(item.getDeps(), item.getPageIdx(),
              item.getTitle(), contentId);
          if (!bookmarks.containsKey(bookmarkKey)) {
            items.add(new BookmarkEntry(item, i, bookmarkKey));
          }
        }
      }
    }
  }

  /**
   * sort the bookmarks by the position
   *
   * @param items the list of the Pdf bookmark
   */
  private static void sortByPosition(List<BookmarkEntry> items) {
    LrsLog.info(TAG, "sortBookmarks by position");
    int sz = items.size();
    if (sz > 0) {
      Collections.sort(items, POSITION_COMPARATOR);
    }
  }

  /**
   * Saves the bookmarks of the PDF reader to the content provider
   */
  public void syncUserBookmarks() {
    List<OutlineItem> items = reader.getOutlineItem();
    LrsLog.debug(TAG, "handleUserBookmarks, items: %s", items == null ? "null" : items.size());
    // Drops repeated outline items in place, so one sync does not queue the same item twice.
    PdfUtils.removeDuplicates(items);
    Map<String, BookmarkEntry> userBookmarks = new HashMap<String, BookmarkEntry>();
    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        OutlineItem item = items.get(i);
        String bookmarkKey = PdfUtils.computeBookmarkKey(item.getDeps(), item.getPageIdx(), item.getTitle(), contentId);
        // A stored entry is matched by key, and an update is queued only when its index moved,
        // e.g. stored position 3 now at index 1 rewrites the row with position 1.
        if (bookmarks.containsKey(bookmarkKey)) {
          if (bookmarks.get(bookmarkKey).getPosition() != i) {
              BookmarkEntry entry = new BookmarkEntry(item, i, bookmarkKey);
              PdfOutlineStore.queueUpdate(entry, operations,contentId);
          }
          userBookmarks.put(bookmarkKey, bookmarks.get(bookmarkKey));
          // Taking the match out of the map leaves only unmatched stored rows for the delete loop
          // below.
          bookmarks.remove(bookmarkKey);
        } else if (!userBookmarks.containsKey(bookmarkKey)) {
            BookmarkEntry entry = new BookmarkEntry(item, i, bookmarkKey);
            PdfOutlineStore.queueInsert(entry, operations,contentId);
        }
      }
      if (operations.size() > 0) {
        PdfOutlineStore.applyOperations(context, operations);
      }
    }

    // user deleted extra bookmarks
    for (Map.Entry<String, BookmarkEntry> entry : bookmarks.entrySet()) {
      BookmarkEntry value = entry.getValue();
      // Deletes run one per entry outside the batch, and also when the reader returned no outline,
      // which removes every stored row.
      PdfOutlineStore.deleteBookmarks(context, value.getUniqueName(),contentId);
    }
  }

  /**
   * load bookmark to the Pdf reader  from content provider
   */
  public void loadBookmarks()
  {
    List<BookmarkEntry> localBookmarks = PdfOutlineStore.queryBookmarks(context,contentId);
    for (BookmarkEntry entry : localBookmarks) {
      bookmarks.put(entry.getUniqueName(), entry);
    }
    collectOutlineItems(localBookmarks); // load bookmarks from PlugPDF
    int bookmarkSize = localBookmarks.size();
    LrsLog.debug(TAG, "loadBookmarksToReader, localBookmarks: %s", bookmarkSize);
    // Returns without touching the reader when neither source produced any entry.
    if (bookmarkSize <= 0) {
      LrsLog.info(TAG, "the bookmarks not found, will not load to pdf reader");
      return;
    }
    sortByPosition(localBookmarks);  // ensure bookmarks in sort order
    clampFirstBookmark(localBookmarks);
    reader.updateOutline(Collections.unmodifiableList(localBookmarks));
  }


}
