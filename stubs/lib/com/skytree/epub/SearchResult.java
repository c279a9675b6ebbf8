// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

public class SearchResult {
    /** The found key with the text around it. */
    public String text;
    public String chapterTitle;
    public int chapterIndex;
    public int pageIndex;
    public int numberOfPagesInChapter;
    public int startOffset;
    public int endOffset;
    public int numberOfSearched;
    public int numberOfSearchedInChapter;
    public double pagePositionInChapter;
    public double pagePositionInBook;
}
