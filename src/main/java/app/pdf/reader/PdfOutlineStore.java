package app.pdf.reader;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.evtelix.content.tincan.DocumentContentProvider;

import java.util.ArrayList;
import java.util.List;

import bookmark.BookmarkEntry;
import lrs.server.LrsLog;

/**
 * Stores the PDF outline bookmarks in the content provider.
 */
public class PdfOutlineStore implements BaseColumns
{
  /**
   * convert the bookmark provider
   * @param bookmark  the bookmark data
   * @return  the content value to db
   */
  static private ContentValues toContentValues(BookmarkEntry bookmark, String contentId){
    if(bookmark==null) return null;
    ContentValues cv=new ContentValues();

    cv.put("title", bookmark.getTitle());
    cv.put("parentObjID", bookmark.getParentObjID());
    cv.put("objectID", bookmark.getObjectID());
    cv.put("position", bookmark.getPosition());
    cv.put("deps",bookmark.getDeps());
    cv.put("uniqueName",bookmark.getUniqueName());
    cv.put("pageIdx",bookmark.getPageIdx());
    cv.put("contentID",contentId);
    return cv;
  }

  /**
   * Add the insert operation to the operation list
   * @param bookmark the bookmark entry
   */
  static void queueInsert(BookmarkEntry bookmark, List<ContentProviderOperation> operations, String contentId){
    if(bookmark !=null){
      ContentValues cv = toContentValues(bookmark, contentId);
      operations.add(ContentProviderOperation
              .newInsert(DocumentContentProvider.buildContentUri("/pdfOutlines"))
              .withValues(cv).build());
    }

  }


  /**
   * Add the update operation to the operation list
   * @param bookmark The bookmark entry
   */
  static void queueUpdate(BookmarkEntry bookmark, List<ContentProviderOperation> operations, String contentId)
  {
    if(bookmark != null) {
      ContentValues cv = toContentValues(bookmark, contentId);
      operations.add(ContentProviderOperation
              .newUpdate(DocumentContentProvider.buildContentUri("/pdfOutlines"))
              .withSelection(PdfOutlineStore.qualifyColumn("uniqueName") + "=? AND " + qualifyColumn("contentID") + "=?",
                      new String[]{ String.valueOf(bookmark.getUniqueName()),String.valueOf(contentId)})
              .withValues(cv).build());
    }
  }
  /**
   * get the bookmark from the database
   * @return list of the bookmark
   */
  static private List<BookmarkEntry> readBookmarks(Cursor cursor) {
    List<BookmarkEntry> items = new ArrayList<BookmarkEntry>();
    if (cursor != null && cursor.moveToFirst()) {
      int uniqueNameIndex = cursor.getColumnIndex("uniqueName");
      int depsIndex = cursor.getColumnIndex("deps");
      int objectIDIndex = cursor.getColumnIndex("objectID");
      int parentObjIDIndex = cursor.getColumnIndex("parentObjID");
      int pageIdxIndex = cursor.getColumnIndex("pageIdx");
      int positionIndex = cursor.getColumnIndex("position");
      int titleIndex = cursor.getColumnIndex("title");
      do {
        BookmarkEntry bookmark = new BookmarkEntry(cursor.getInt(depsIndex),cursor.getString(titleIndex),
                cursor.getInt(pageIdxIndex), cursor.getString(uniqueNameIndex),cursor.getInt(positionIndex));
        bookmark.setObjectID(cursor.getInt(objectIDIndex));
        bookmark.setParentObjID(cursor.getInt(parentObjIDIndex));
        items.add(bookmark);
      } while (cursor.moveToNext());
    }
    if (cursor != null) {
      cursor.close();
    }
    return items;
  }

  /**
   * delete the bookmark entry
   * @param context  Content Android Context
   * @param uniqueName  the unique name; null together with a null contentId means delete all
   * @return number of deleted rows
   */
  static int deleteBookmarks(Context context, String uniqueName, String contentId)
  {
    if (uniqueName == null && contentId == null) {
      return context.getContentResolver().delete(DocumentContentProvider
              .buildContentUri("/pdfOutlines"), null, null);
    }
    else
      return context.getContentResolver().delete(DocumentContentProvider
              .buildContentUri("/pdfOutlines"), "uniqueName=? AND contentID=?", new String[]{uniqueName,contentId});
  }


  /**
   * Prefixes the table name; for example "uniqueName" becomes "pdfoutlines.uniqueName".
   */
  public static String qualifyColumn(String columnName) {
    return "pdfoutlines." + columnName;
  }

  /**
   * get the bookmark from database
   * @param context  Android current context
   * @return all the bookmark result
   */

  static List<BookmarkEntry> queryBookmarks(Context context, String contentId) {
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor = resolver.query(DocumentContentProvider
            .buildContentUri("/pdfOutlines"), null, PdfOutlineStore.qualifyColumn("contentID") + " = ?", new String[]{ contentId + ""},
            null);
    return readBookmarks(cursor);
  }

  /**
   * An empty list does nothing. Failures are logged and swallowed, so callers are not told whether
   * the batch was applied.
   */
  static void applyOperations(Context context, ArrayList<ContentProviderOperation> ops) {
    if (ops.size() > 0) {
      try {
        LrsLog.info("PdfOutline", "start applyBatch");
        context.getContentResolver().applyBatch(DocumentContentProvider.getAuthority(), ops);
        LrsLog.info("PdfOutline", "finished applyBatch");
      }catch(Exception e) {
        e.printStackTrace();
        LrsLog.error("PdfOutline","can not insert/update PdfOutlines ",e);
      }
    }
  }
}
