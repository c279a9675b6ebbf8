// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import java.io.InputStream;

/** Supplies the book file: the SDK reads the EPUB only through this. */
public interface ContentListener {
    long getLength(String baseDirectory, String contentPath);
    boolean isExists(String baseDirectory, String contentPath);
    long getLastModified(String baseDirectory, String contentPath);
    InputStream getInputStream(String baseDirectory, String contentPath);
}
