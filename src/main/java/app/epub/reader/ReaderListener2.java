package app.epub.reader;

import app.epub.reflow.EpubReflowableControl;

/**
 * Base for the engine listener delegates. It holds the reader view and the EpubReflowableControl,
 * which also serves as the ProgressCallbacks.
 */
public abstract class ReaderListener2
{
    protected final ProgressCallbacks progressListener;
    protected final ReaderView2 reader;
    protected final EpubReflowableControl dataManager;

    public ReaderListener2(EpubReflowableControl dataManager, ReaderView2 reader)
    {
        this.progressListener = dataManager;
        this.reader = reader;
        this.dataManager = dataManager;
    }
}
