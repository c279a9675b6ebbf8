/*
 * Connects the reading engine's highlight callbacks to BookDataManager and the ReaderView2 UI. It
 * serves each chapter's highlights from the cache, loading them on first use, and passes insert,
 * update and delete events to BookDataManager for caching and background saving. It also draws
 * highlight markers, tinted note icons and the selection caret handles. A hit on a highlight or
 * its note icon records it as the current highlight on EpubReflowableControl before the matching
 * overlay is shown.
 */
package app.epub.reader;

import com.intuition.hle.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import app.epub.reflow.EpubReflowableControl;

import com.skytree.epub.Caret;
import com.skytree.epub.Highlight;
import com.skytree.epub.HighlightListener;
import com.skytree.epub.Highlights;

public class HighlightDelegate extends ReaderListener2 implements HighlightListener
{
    private final Context context;
    private final ReaderView2 reader;
    private final BookDataManager bookData;

    public HighlightDelegate(Context context, ReaderView2 reader, EpubReflowableControl dataManager)
    {
        super(dataManager, reader);

        this.context = context;
        this.reader = reader;
        // Obtained once from dataManager.getPageInfo() at construction.
        bookData = dataManager.getPageInfo();
    }

    @Override
    public Highlights getHighlightsForChapter(int chapter)
    {
        if (!bookData.hasHighlights(chapter))
            return bookData.loadHighlights(chapter);
        else
            return bookData.getCachedHighlights(chapter);
    }

    @Override
    public Bitmap getNoteIconBitmapForColor(int color, int dpi)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inMutable makes the decoded bitmap writable, which the Canvas below needs because it
        // draws the tinted icon back onto the same bitmap.
        opts.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.epub_memo, opts);
        Paint paint = new Paint();
        Canvas c = new Canvas(bitmap);
        // MULTIPLY tints the icon with the highlight colour while keeping its shading. The dpi
        // argument is not used.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        c.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap;
    }

    @Override
    public Rect getNoteIconRect(int x, int y)
    {
        // A fixed 32dp square at the origin; x and y are ignored.
        return new Rect(0, 0, EpubUtils.dpToPixels(context, 32.0f), EpubUtils.dpToPixels(context, 32.0f));
    }

    @Override
    public void onDrawCaret(Canvas canvas, Caret caret)
    {
        if (caret == null)
            return;

        Paint paint   = new Paint();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2);

        // The handle line reaches 0.7 caret heights above and below caret.y; for example, y=100
        // and height=20 give a line from 86 to 114.
        final float incY1 = caret.y - caret.height * 0.7f;
        final float incY2 = caret.y + caret.height * 0.7f;

        float incX;

        // The line sits at the caret's left edge for the first caret and at its right edge for the
        // other, and the sides swap while dataManager.isPlaying() is true.
        if (!dataManager.isPlaying())
        {
            if (caret.isFirst)
                incX = caret.x;
            else
                incX = caret.x + caret.width;
        }
        else
        {
            if (caret.isFirst)
                incX = caret.x + caret.width;
            else
                incX = caret.x;
        }

        canvas.drawLine(incX, incY1, incX, incY2, paint);

        // Each end gets a knob of three stacked circles: grey at radius 7, white at 6, and a
        // coloured one at 5. The first caret has red on top and black below; the other caret has
        // the reverse.
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(incX, incY1, 7, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(incX, incY1, 6, paint);

        if (caret.isFirst)
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(incX, incY1, 5, paint);

        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(incX, incY2, 7, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(incX, incY2, 6, paint);

        if (caret.isFirst)
            paint.setColor(Color.BLACK);
        else
            paint.setColor(Color.RED);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(incX, incY2, 5, paint);
    }

    @Override
    public void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect rect)
    {
        BitmapDrawable drawable = EpubUtils.getMarkerDrawable(context, highlight.color);
        // The marker drawable is stretched over each rect the engine passes for the highlight.
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    @Override
    public void onHighlightDeleted(Highlight highlight)
    {
        bookData.deleteHighlight(highlight);
    }

    @Override
    public void onHighlightHit(Highlight highlight, int top, int width, Rect rect1, Rect rect2)
    {
        dataManager.setCurrentHighlight(highlight);
        dataManager.setBackgroundColor(highlight.color);
        reader.showHighlightOverlay(rect1, rect2, highlight);
    }

    @Override
    public void onHighlightInserted(Highlight highlight)
    {
        // Positions are zeroed before saving. BookDataManager identifies a highlight by chapter,
        // indexes, offsets and timestamp, not by these positions.
        highlight.pagePositionInBook = 0;
        highlight.pagePositionInChapter = 0;

        bookData.saveHighlight(highlight);
    }

    @Override
    public void onHighlightUpdated(Highlight highlight)
    {
        // code is cleared along with the positions before the cache and the store are updated.
        highlight.code = 0;
        highlight.pagePositionInBook = 0;
        highlight.pagePositionInChapter = 0;

        bookData.updateHighlight(highlight);
    }

    @Override
    public void onNoteIconHit(Highlight highlight)
    {
        // A tap on a note icon while boxes are open only closes them.
        if (reader.isBoxesShown())
        {
            reader.dismissAllOverlays();
        }
        else
        {
            // Going through updateHighlight also schedules a store update for this highlight.
            bookData.updateHighlight(highlight);
            dataManager.setCurrentHighlight(highlight);
            dataManager.setBackgroundColor(highlight.color);

            // The note box is not shown while dataManager reports the first page.
            if (!dataManager.isFirstPage())
            {
                reader.showNoteBox();
            }
        }
    }
}
