/*
 * Defines the column names of the bookmark table and a qualify helper that prefixes a column with
 * the table name. PROJECTION holds six of those columns in qualified form, and BaseColumns adds
 * the standard _ID and _COUNT names.
 */
package app.epub.model;

import android.provider.BaseColumns;

public class BookmarkColumns implements BaseColumns {
    public static final String CHAPTER_INDEX = "chapterIndex";
    public static final String CONTENT_ID = "contentID";
    public static final String BOOKMARK_ID = "bookmarkID";
    public static final String PAGE_POSITION_IN_BOOK = "pagePositionInBook";
    public static final String PAGE_POSITION_IN_CHAPTER = "pagePositionInChapter";
    public static final String DATETIME = "datetime";
    static final String TABLE = "epubBookmarks";

    public static final String[] PROJECTION = new String[] {
            qualify(CONTENT_ID),
            qualify(BOOKMARK_ID),
            qualify(CHAPTER_INDEX),
            qualify(PAGE_POSITION_IN_BOOK),
            qualify(PAGE_POSITION_IN_CHAPTER),
            qualify(DATETIME)
    };

    /**
     * For example, qualify(CHAPTER_INDEX) returns epubBookmarks.chapterIndex.
     */
    public static String qualify(String column) {
        return TABLE + "." + column;
    }
}
