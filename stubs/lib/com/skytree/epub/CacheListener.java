// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.graphics.Bitmap;

public interface CacheListener {
    void onCachingStarted(int numberOfUncached);
    void onCachingFinished(int numberOfCached);
    void onCached(int pageIndex, Bitmap bitmap, double progress);
    boolean cacheExist(int pageIndex);
    Bitmap getCachedBitmap(int pageIndex);
}
