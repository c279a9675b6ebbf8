// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

/** A selection handle, in view coordinates. */
public class Caret {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean isFirst;
}
