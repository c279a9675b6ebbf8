/*
 * Maps engine states to the loading indicator: LOADING and BUSY show it, NORMAL hides it and the
 * toolbar, and ROTATING or any other state changes nothing.
 */
package app.epub.reader;

import com.skytree.epub.State;
import com.skytree.epub.StateListener;

import app.epub.reflow.EpubReflowableControl;

public class StateDelegate extends ReaderListener2 implements StateListener
{
    public StateDelegate(ReaderView2 reader, EpubReflowableControl dataManager)
    {
        super(dataManager, reader);
    }

    @Override
    public void onStateChanged(State state)
    {
        if (state == State.LOADING)
            progressListener.showLoading();
        else if (state == State.ROTATING)
            ;
        else if (state == State.BUSY)
            progressListener.showLoading();
        else if (state == State.NORMAL)
        {
            progressListener.hideLoading();
            dataManager.hideToolbar();
        }
    }
}
