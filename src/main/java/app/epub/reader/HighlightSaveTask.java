/*
 * Runs one EpubStore highlight write for a book off the UI thread: action 0 inserts, 1 updates, 2
 * deletes, and any other value does nothing. BookDataManager creates a task for each change.
 */
package app.epub.reader;

import android.content.Context;
import android.os.AsyncTask;

import com.skytree.epub.Highlight;

import app.epub.model.EpubStore;

public class HighlightSaveTask extends AsyncTask<Void, Void, Void>
{
    private final Highlight highlight;
    private final String bookId;
    private final Context context;
    /**
     * Set at construction; doInBackground switches on it.
     */
    private int action = 0;

    public HighlightSaveTask(Context context, int action, Highlight highlight, String bookId)
    {
        super();

        this.action = action;
        this.highlight = highlight;
        this.bookId = bookId;
        this.context = context;
    }

    protected Void doInBackground(Void... params)
    {
        switch (action)
        {
            case 0:
                EpubStore.insertHighlight(context, highlight, bookId);
                break;
            case 1:
                EpubStore.updateHighlight(context, highlight, bookId);
                break;
            case 2:
                EpubStore.deleteHighlights(context, highlight, bookId);
                break;
        }

        return null;
    }

    /**
     * Uses the serial executor, so writes for the same highlight run in call order.
     */
    public void execute()
    {
        // This no-argument method overloads AsyncTask's final execute(Params...), and a call with
        // no arguments resolves to it.
        this.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
