/*
 * Stores and loads EPUB bookmarks and highlights through the content resolver, with every row tied
 * to a content ID. Writes turn a PageInformation or Highlight into ContentValues and add an ID
 * hashed from its position fields plus the content ID. Deletes and updates find rows by
 * recomputing that hash from the object passed in, so the objects themselves carry no row key.
 * Reads run a filtered query and hand the cursor to a reader that rebuilds the objects, rounds
 * page positions and closes the cursor.
 */
package app.epub.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtelix.content.tincan.DocumentContentProvider;
import com.skytree.epub.Highlight;
import com.skytree.epub.Highlights;
import com.skytree.epub.PageInformation;

import app.epub.reader.EpubUtils;

import app.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class EpubStore {
    /**
     * Called by insertBookmark with includeId true. The ID is derived from the same fields written
     * here, so the stored ID matches what bookmarkId gives for these values.
     */
    private static ContentValues bookmarkValues(PageInformation pageInfo,
                                                   String contentID,
                                                   boolean includeId) {
        ContentValues values = new ContentValues();
        values.put(BookmarkColumns.CHAPTER_INDEX, pageInfo.chapterIndex);
        values.put(BookmarkColumns.CONTENT_ID, contentID);
        values.put(BookmarkColumns.DATETIME, pageInfo.datetime);
        values.put(BookmarkColumns.PAGE_POSITION_IN_BOOK, pageInfo.pagePositionInBook);
        values.put(BookmarkColumns.PAGE_POSITION_IN_CHAPTER, pageInfo.pagePositionInChapter);
        if (includeId) {
            values.put(BookmarkColumns.BOOKMARK_ID, bookmarkId(pageInfo, contentID));
        }
        return values;
    }

    /**
     * Concatenates the rounded book position, then the rounded sum of chapter position and chapter
     * index, then the content ID, and hashes the text. The empty string forces text joining at
     * that point, while the parenthesised sum stays numeric, so chapter 3 at chapter position 0.25
     * contributes the rounding of 3.25. deleteBookmarks recomputes this to find a row, so altering
     * the formula leaves rows written under the old one unreachable by that delete.
     */
    private static String bookmarkId(PageInformation pageInfo, String contentID) {
        return DbUtils.hash(EpubUtils.roundValue(pageInfo.pagePositionInBook)
                + "" + EpubUtils.roundValue(pageInfo.pagePositionInChapter + pageInfo.chapterIndex)
                + contentID);
    }

    /**
     * Joins datetime, start offset, start index, end index, end offset, chapter index and content
     * ID as text with no separators, then hashes the result. Color, style, note and text are left
     * out, so updateHighlight can change them and still locate the row by recomputing this ID.
     * Changing any included field produces a different ID.
     */
    private static String highlightId(Highlight highlight, String contentID) {
        return DbUtils.hash(highlight.datetime
                + highlight.startOffset
                + highlight.startIndex
                + highlight.endIndex
                + highlight.endOffset
                + highlight.chapterIndex
                + contentID
        );
    }

    /**
     * Builds a Highlights collection from every cursor row, and a null or empty cursor yields an
     * empty collection. Column positions are looked up once before the loop. The cursor is closed
     * before returning in both cases, so callers must not reuse it.
     */
    private static Highlights readHighlights(Cursor cursor) {
        Highlights highlights = new Highlights();

        if (cursor != null && cursor.moveToFirst()) {
            int chapterIndexColumnIndex = cursor.getColumnIndex(HighlightColumns.CHAPTER_INDEX);
            int colorColumnIndex = cursor.getColumnIndex(HighlightColumns.COLOR);
            int datetimeColumnIndex = cursor.getColumnIndex(HighlightColumns.DATETIME);
            int endIndexColumnIndex = cursor.getColumnIndex(HighlightColumns.END_INDEX);
            int endOffsetColumnIndex = cursor.getColumnIndex(HighlightColumns.END_OFFSET);
            int isNoteColumnIndex = cursor.getColumnIndex(HighlightColumns.IS_NOTE);
            int leftColumnIndex = cursor.getColumnIndex(HighlightColumns.LEFT);
            int noteColumnIndex = cursor.getColumnIndex(HighlightColumns.NOTE);
            int pagePositionInBookColumnIndex = cursor.getColumnIndex(HighlightColumns.PAGE_POSITION_IN_BOOK);
            int pagePositionInChapterColumnIndex = cursor.getColumnIndex(HighlightColumns.PAGE_POSITION_IN_CHAPTER);
            int startIndexColumnIndex = cursor.getColumnIndex(HighlightColumns.START_INDEX);
            int startOffsetColumnIndex = cursor.getColumnIndex(HighlightColumns.START_OFFSET);
            int styleColumnIndex = cursor.getColumnIndex(HighlightColumns.STYLE);
            int textColumnIndex = cursor.getColumnIndex(HighlightColumns.TEXT);
            int topColumnIndex = cursor.getColumnIndex(HighlightColumns.TOP);

            do {
                Highlight highlight = new Highlight();
                highlight.chapterIndex = cursor.getInt(chapterIndexColumnIndex);
                highlight.color = cursor.getInt(colorColumnIndex);
                highlight.datetime = cursor.getString(datetimeColumnIndex);
                highlight.endIndex = cursor.getInt(endIndexColumnIndex);
                highlight.endOffset = cursor.getInt(endOffsetColumnIndex);
                // highlightValues stores isNote as 1 or 0, so only 1 reads back as true.
                highlight.isNote = cursor.getInt(isNoteColumnIndex) == 1;
                highlight.left = cursor.getInt(leftColumnIndex);
                highlight.top = cursor.getInt(topColumnIndex);
                highlight.note = cursor.getString(noteColumnIndex);
                highlight.pagePositionInBook = EpubUtils.roundValue(cursor.getDouble(pagePositionInBookColumnIndex));
                highlight.pagePositionInChapter = EpubUtils.roundValue(cursor.getDouble(pagePositionInChapterColumnIndex));
                highlight.startIndex = cursor.getInt(startIndexColumnIndex);
                highlight.startOffset = cursor.getInt(startOffsetColumnIndex);
                highlight.style = cursor.getInt(styleColumnIndex);
                highlight.text = cursor.getString(textColumnIndex);
                highlights.addHighlight(highlight);
            } while (cursor.moveToNext());
        }

        if (null != cursor) cursor.close();
        return highlights;
    }

    /**
     * Rebuilds only the chapter index, datetime and the two rounded page positions of each row;
     * content ID and bookmark ID are not copied into the PageInformation. A null or empty cursor
     * gives an empty list, and the cursor is closed either way.
     */
    private static List<PageInformation> readBookmarks(Cursor cursor) {
        List<PageInformation> pageInfos = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            int chapterIndexColumnIndex = cursor.getColumnIndex(BookmarkColumns.CHAPTER_INDEX);
            int datetimeColumnIndex = cursor.getColumnIndex(BookmarkColumns.DATETIME);
            int pagePositionInBookColumnIndex = cursor.getColumnIndex(BookmarkColumns.PAGE_POSITION_IN_BOOK);
            int pagePositionInChapterColumnIndex = cursor.getColumnIndex(BookmarkColumns.PAGE_POSITION_IN_CHAPTER);

            do {
                PageInformation info = new PageInformation();
                info.chapterIndex = cursor.getInt(chapterIndexColumnIndex);
                info.datetime = cursor.getString(datetimeColumnIndex);
                info.pagePositionInBook = EpubUtils.roundValue(cursor.getDouble(pagePositionInBookColumnIndex));
                info.pagePositionInChapter = EpubUtils.roundValue(cursor.getDouble(pagePositionInChapterColumnIndex));
                pageInfos.add(info);
            } while (cursor.moveToNext());
        }

        if (null != cursor) cursor.close();
        return pageInfos;
    }

    /**
     * With both arguments null, deletes every bookmark row for all content and returns that count.
     * Otherwise it deletes the row whose recomputed ID and content ID both match. pageInfo must be
     * non-null whenever contentID is given, because bookmarkId reads its fields.
     */
    public static int deleteBookmarks(Context context, PageInformation pageInfo, String contentID) {
        if (pageInfo == null && contentID == null) {
            return context.getContentResolver().delete(DocumentContentProvider.buildContentUri("/" + BookmarkColumns.TABLE), null, null);
        } else {
            return context.getContentResolver().delete(DocumentContentProvider.buildContentUri("/" + BookmarkColumns.TABLE),
                    BookmarkColumns.BOOKMARK_ID + "=? AND "
                            + BookmarkColumns.CONTENT_ID + " = ?", new String[] {
                            bookmarkId(pageInfo, contentID),
                            contentID
                    });
        }
    }

    /**
     * Follows the same pattern as deleteBookmarks: both null clears the whole highlight table.
     * Otherwise the row is matched by the recomputed highlight ID plus content ID, so highlight
     * must be non-null in that branch. Returns the number of rows the resolver reports deleted.
     */
    public static int deleteHighlights(Context context, Highlight highlight, String contentID) {
        if (highlight == null && contentID == null) {
            return context.getContentResolver().delete(DocumentContentProvider.buildContentUri("/" + HighlightColumns.TABLE), null, null);
        } else {
            return context.getContentResolver().delete(DocumentContentProvider.buildContentUri("/" + HighlightColumns.TABLE),
                    HighlightColumns.HIGHLIGHT_ID + "=? AND "
                            + HighlightColumns.CONTENT_ID + " = ?", new String[] {
                            highlightId(highlight, contentID),
                            contentID
                    });
        }
    }

    /**
     * Passes a null projection and a null sort order, so the columns and row order are whatever
     * the provider returns. readBookmarks looks columns up by their plain names.
     */
    public static List<PageInformation> getBookmarks(Context context, String contentID) {
        return readBookmarks(context.getContentResolver()
                .query(DocumentContentProvider.buildContentUri("/" + BookmarkColumns.TABLE),
                        null,
                        BookmarkColumns.qualify(BookmarkColumns.CONTENT_ID) + " = ?",
                        new String[] { contentID },
                        null));

    }

    /**
     * The chapter number is sent as a string selection argument, so chapter 4 becomes the string
     * 4, placed after the content ID in the same order as the two placeholders.
     */
    public static List<PageInformation> getBookmarksInChapter(Context context, String contentID,
                                                          int chapter) {
        return readBookmarks(context.getContentResolver().query(DocumentContentProvider.buildContentUri("/" + BookmarkColumns.TABLE),
                null,
                BookmarkColumns.qualify(BookmarkColumns.CONTENT_ID) + " = ? AND " +
                        BookmarkColumns.qualify(BookmarkColumns.CHAPTER_INDEX) + " = ?",
                new String[] { contentID, String.valueOf(chapter) },
                null));
    }

    /**
     * Returns every highlight stored for this content ID, or an empty collection when the query
     * finds none or returns a null cursor.
     */
    public static Highlights getHighlights(Context context, String contentID) {
        return readHighlights(context.getContentResolver().query(DocumentContentProvider.buildContentUri("/" + HighlightColumns.TABLE),
                null,
                HighlightColumns.qualify(HighlightColumns.CONTENT_ID) + " = ?",
                new String[] {contentID},
                null));
    }

    /**
     * Narrows getHighlights to one chapter. The two placeholders take the content ID first, then
     * the chapter number as a string.
     */
    public static Highlights getHighlightsInChapter(Context context, String contentID,
                                                    int chapter) {
        return readHighlights(context.getContentResolver()
                .query(DocumentContentProvider.buildContentUri("/" + HighlightColumns.TABLE),
                        null,
                        HighlightColumns.qualify(HighlightColumns.CONTENT_ID) + " = ? AND " +
                                HighlightColumns.qualify(HighlightColumns.CHAPTER_INDEX) + " = ?",
                        new String[] { contentID, String.valueOf(chapter) },
                        null));
    }

    /**
     * Maps every Highlight field to its column and adds the hashed ID only when includeId is true.
     * insertHighlight asks for it and updateHighlight does not, so an update never rewrites the ID
     * column.
     */
    private static ContentValues highlightValues(Highlight highlight,
                                                 String contentID,
                                                 boolean includeId) {
        ContentValues values = new ContentValues();

        values.put(HighlightColumns.CHAPTER_INDEX, highlight.chapterIndex);
        values.put(HighlightColumns.COLOR, highlight.color);
        values.put(HighlightColumns.CONTENT_ID, contentID);
        values.put(HighlightColumns.DATETIME, highlight.datetime);
        values.put(HighlightColumns.END_INDEX, highlight.endIndex);
        values.put(HighlightColumns.END_OFFSET, highlight.endOffset);
        values.put(HighlightColumns.IS_NOTE, highlight.isNote ? 1 : 0);
        values.put(HighlightColumns.LEFT, highlight.left);
        // TextUtils.isEmpty is true for both null and zero length, so this method never puts a
        // null note.
        values.put(HighlightColumns.NOTE, TextUtils.isEmpty(highlight.note) ? "" : highlight.note);
        values.put(HighlightColumns.PAGE_POSITION_IN_BOOK, highlight.pagePositionInBook);
        values.put(HighlightColumns.PAGE_POSITION_IN_CHAPTER, highlight.pagePositionInChapter);
        values.put(HighlightColumns.START_INDEX, highlight.startIndex);
        values.put(HighlightColumns.START_OFFSET, highlight.startOffset);
        values.put(HighlightColumns.STYLE, highlight.style);
        values.put(HighlightColumns.TEXT, highlight.text);
        values.put(HighlightColumns.TOP, highlight.top);
        if (includeId) {
            values.put(HighlightColumns.HIGHLIGHT_ID, highlightId(highlight, contentID));
        }
        return values;
    }

    /**
     * Does nothing when pageInfo is null or contentID is null or empty, and callers get no signal
     * that nothing was written.
     */
    public static void insertBookmark(Context context, PageInformation pageInfo, String contentID) {
        if (pageInfo != null && !TextUtils.isEmpty(contentID)) {
            context.getContentResolver().insert(DocumentContentProvider.buildContentUri("/" + BookmarkColumns.TABLE),
                    bookmarkValues(pageInfo, contentID, true));
        }
    }

    /**
     * Skips the insert under the same conditions as insertBookmark: a null highlight, or a null or
     * empty content ID.
     */
    public static void insertHighlight(Context context, Highlight highlight, String contentID) {
        if (highlight != null && !TextUtils.isEmpty(contentID)) {
            context.getContentResolver().insert(DocumentContentProvider.buildContentUri("/" + HighlightColumns.TABLE),
                    highlightValues(highlight, contentID, true));
        }
    }

    /**
     * Matches on the highlight ID alone, which already folds in the content ID. The ID is
     * recomputed from the passed highlight, so its position fields and datetime must be the ones
     * it was inserted with, while color, note, style and text may differ.
     */
    public static void updateHighlight(Context context, Highlight highlight, String contentID) {
        if (highlight != null && !TextUtils.isEmpty(contentID)) {
            context.getContentResolver().update(DocumentContentProvider.buildContentUri("/" + HighlightColumns.TABLE),
                    highlightValues(highlight, contentID, false),
                    HighlightColumns.qualify(HighlightColumns.HIGHLIGHT_ID) + " = ?",
                    new String[] { highlightId(highlight, contentID) });
        }
    }
}
