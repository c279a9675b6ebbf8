/*
 * Drives the selection menu. Starting, changing or cancelling a selection hides the menu box.
 * Ending a selection stores it as the current highlight, shows the menu at the selection
 * rectangles and copies the selected text to the clipboard.
 */
package app.epub.reader;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;

import com.skytree.epub.Highlight;
import com.skytree.epub.SelectionListener;

import app.epub.reflow.EpubReflowableControl;

public class SelectionDelegate extends ReaderListener2 implements SelectionListener
{
    private Context context;

    public SelectionDelegate(Context context, EpubReflowableControl dataManager, ReaderView2 reader)
    {
        super(dataManager, reader);

        this.context = context;
    }

    @Override
    public void selectionCancelled()
    {
        reader.hideMenuBox();
    }

    @Override
    public void selectionChanged(Highlight highlight, Rect rect1, Rect rect2)
    {
        reader.hideMenuBox();
    }

    @Override
    public void selectionEnded(Highlight highlight, Rect rect1, Rect rect2)
    {
        dataManager.setCurrentHighlight(highlight);
        dataManager.setBackgroundColor(dataManager.getCurrentPage());

        reader.showMenuBox(rect1, rect2);

        // copy text to clipboard
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each completed selection overwrites whatever the clipboard held.
        cm.setText(highlight.text);
    }

    @Override
    public void selectionStarted(Highlight highlight, Rect rect1, Rect rect2)
    {
        reader.hideMenuBox();
    }
}
