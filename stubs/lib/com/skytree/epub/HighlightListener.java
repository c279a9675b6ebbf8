// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public interface HighlightListener {
    void onHighlightDeleted(Highlight highlight);
    void onHighlightInserted(Highlight highlight);
    void onHighlightUpdated(Highlight highlight);
    void onHighlightHit(Highlight highlight, int x, int y, Rect startRect, Rect endRect);
    void onNoteIconHit(Highlight highlight);
    Highlights getHighlightsForChapter(int chapterIndex);
    Bitmap getNoteIconBitmapForColor(int color, int style);
    Rect getNoteIconRect(int x, int y);
    void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect rect);
    void onDrawCaret(Canvas canvas, Caret caret);
}
