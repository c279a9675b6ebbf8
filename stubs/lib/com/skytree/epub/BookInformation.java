// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.content.Context;

/** Reads a book's metadata without showing it. */
public class BookInformation {
    public String fileName;
    public String baseDirectory;
    public ContentListener contentListener;
    public SkyProvider contentProvider;
    public String title;
    public String creator;
    public boolean isFixedLayout;
    public boolean isRTL;
    public int numberOfChapters;
    private String coverPath;

    public BookInformation(Context context) {
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** Opens the book named by fileName in baseDirectory and fills in title, creator, layout and chapter count. */
    public void makeInformation() {
        try {
            SkyProvider provider = contentProvider != null ? contentProvider : new SkyProvider();
            provider.setContentListener(contentListener);
            provider.open(baseDirectory, fileName);
            Book book = Book.parse(provider);
            title = book.title;
            creator = book.creator;
            isFixedLayout = book.isFixedLayout;
            isRTL = book.isRTL;
            numberOfChapters = book.spine.size();
        } catch (Exception e) {
            numberOfChapters = 0;
        }
    }
}
