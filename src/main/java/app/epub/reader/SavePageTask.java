/*
 * Runs one EpubStore bookmark write off the UI thread: mode 0 inserts the page, mode 1 deletes it,
 * and any other mode does nothing. BookDataManager creates one for each change and keeps the
 * latest as its pending task.
 */
package app.epub.reader;

import android.content.Context;
import android.os.AsyncTask;

import app.epub.model.EpubStore;

import com.skytree.epub.PageInformation;

public class SavePageTask extends AsyncTask<Void, Void, Void>
{
    private final PageInformation pageInfo;
    private final String bookId;
    private final Context context;
    private int mode = 0;

    public SavePageTask(Context context, int mode, PageInformation pageInfo, String bookId)
    {
        super();

        this.mode = mode;
        this.pageInfo = pageInfo;
        this.bookId = bookId;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        switch (mode)
        {
            case 0:
                EpubStore.insertBookmark(context, pageInfo, bookId);
                break;
            case 1:
                EpubStore.deleteBookmarks(context, pageInfo, bookId);
                break;
        }

        return null;
    }
}
