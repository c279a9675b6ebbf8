// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

public class PageInformation {
    public int chapterIndex;
    public int numberOfChaptersInBook;
    public int pageIndex;
    public int numberOfPagesInChapter;
    public int pageIndexInBook;
    public int numberOfPagesInBook;
    public double pagePositionInChapter;
    public double pagePositionInBook;
    public String chapterTitle;
    public String datetime;
}
