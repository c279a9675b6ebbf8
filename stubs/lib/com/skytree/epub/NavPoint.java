// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

/** One table-of-contents entry. */
public class NavPoint {
    public String text;
    public String src;
    public int chapterIndex;
    public int depth;
}
