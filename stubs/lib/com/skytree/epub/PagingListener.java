// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import java.util.ArrayList;

public interface PagingListener {
    void onPagingStarted(int bookCode);
    void onPaged(PagingInformation pagingInformation);
    void onPagingFinished(int bookCode);
    int getNumberOfPagesForPagingInformation(PagingInformation pagingInformation);
    PagingInformation getPagingInformation(PagingInformation pagingInformation);
    ArrayList getAnyPagingInformations(int bookCode, int chapterIndex);
    void onScanStarted(int bookCode);
    void onScanned(ItemRef itemRef);
    void onScanFinished(int bookCode);
    String getText(int bookCode, int chapterIndex);
    void onTextExtracted(int bookCode, int chapterIndex, String text);
}
