/*
 * Declares the highlight table's column names and offers qualify to prefix a name with the table
 * name. Two of the names, IS_NOTE and TEXT, are computed by CryptoKeys.toEncryptedKey during class
 * initialisation rather than written as literals. PROJECTION lists all seventeen columns in
 * qualified form.
 */
package app.epub.model;

import android.provider.BaseColumns;

import crypto.CryptoKeys;

public class HighlightColumns implements BaseColumns {
    public static final String CHAPTER_INDEX = "chapterIndex";
    public static final String COLOR = "color";
    public static final String CONTENT_ID = "contentID";
    public static final String HIGHLIGHT_ID = "highlightID";
    public static final String DATETIME = "datetime";
    public static final String END_INDEX = "endIndex";
    public static final String END_OFFSET = "endOffset";
    /**
     * EpubStore reads and writes this column through this constant, so both directions use the
     * same computed name.
     */
    public static final String IS_NOTE = CryptoKeys.toEncryptedKey("isNote");
    public static final String LEFT = "left";
    public static final String NOTE = "note";
    public static final String PAGE_POSITION_IN_BOOK = "pagePositionInBook";
    public static final String PAGE_POSITION_IN_CHAPTER = "pagePositionInChapter";
    public static final String START_INDEX = "startIndex";
    public static final String START_OFFSET = "startOffset";
    public static final String STYLE = "style";
    public static final String TEXT = CryptoKeys.toEncryptedKey("text");
    public static final String TOP = "top";
    static final String TABLE = "epubHighlights";

    /**
     * Static fields initialise in source order, so this array must stay below IS_NOTE and TEXT.
     * Placed above them, qualify would receive null and produce epubHighlights.null. TABLE is a
     * compile-time constant and is available wherever the array sits.
     */
    public static final String[] PROJECTION = new String[] {
            qualify(CONTENT_ID),
            qualify(HIGHLIGHT_ID),
            qualify(CHAPTER_INDEX),
            qualify(PAGE_POSITION_IN_BOOK),
            qualify(PAGE_POSITION_IN_CHAPTER),
            qualify(START_INDEX),
            qualify(END_INDEX),
            qualify(START_OFFSET),
            qualify(END_OFFSET),
            qualify(COLOR),
            qualify(TEXT),
            qualify(LEFT),
            qualify(TOP),
            qualify(NOTE),
            qualify(IS_NOTE),
            qualify(DATETIME),
            qualify(STYLE)
    };

    public static String qualify(String column) {
        return TABLE + "." + column;
    }
}
