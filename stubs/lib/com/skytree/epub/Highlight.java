// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

/** A marked range of a chapter; offsets are character offsets into the chapter's text. */
public class Highlight {
    public int chapterIndex;
    public int startIndex;
    public int endIndex;
    public int startOffset;
    public int endOffset;
    public int color;
    public int style;
    public int left;
    public int top;
    public int code;
    public boolean isNote;
    public String text;
    public String note;
    public String datetime;
    public double pagePositionInBook;
    public double pagePositionInChapter;
}
