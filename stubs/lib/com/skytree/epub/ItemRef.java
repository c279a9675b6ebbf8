// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

/** One spine entry of the book. */
public class ItemRef {
    public String idref;
    public String href;
    public String fullPath;
    public String mediaType;
}
