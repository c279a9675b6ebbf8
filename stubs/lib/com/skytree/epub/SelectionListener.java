// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.graphics.Rect;

public interface SelectionListener {
    void selectionStarted(Highlight highlight, Rect startRect, Rect endRect);
    void selectionChanged(Highlight highlight, Rect startRect, Rect endRect);
    void selectionEnded(Highlight highlight, Rect startRect, Rect endRect);
    void selectionCancelled();
}
