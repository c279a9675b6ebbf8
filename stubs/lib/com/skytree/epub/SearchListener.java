// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

public interface SearchListener {
    void onKeySearched(SearchResult searchResult);
    void onSearchFinishedForChapter(SearchResult searchResult);
    void onSearchFinished(SearchResult searchResult);
}
