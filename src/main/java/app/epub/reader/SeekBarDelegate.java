/*
 * Connects the seek bar whose id is 999 to book positions. While it is dragged, the label previews
 * the target page; on release, the reader moves there and the seek box is hidden. Landscape
 * progress is a page index that getPageBias converts to a position, and portrait progress is
 * divided by 999, undoing PageMovedDelegate's scaling.
 */
package app.epub.reader;

import android.widget.SeekBar;

import com.skytree.epub.PageInformation;

import app.epub.reflow.EpubReflowableControl;

public class SeekBarDelegate extends ReaderListener2 implements SeekBar.OnSeekBarChangeListener
{
    public SeekBarDelegate(ReaderView2 reader, EpubReflowableControl dataManager)
    {
        super(dataManager, reader);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b)
    {
        // Seek bars with any other id are ignored.
        if (seekBar.getId() == 999)
        {
            PageInformation pi;

            if (dataManager.isLandscape())
            {
                double pos = dataManager.getPageBias(progress);
                pi = dataManager.getPageInformation(pos);
            }
            else
            {
                pi = dataManager.getPageInformation((double) progress / 999);
            }

            // The label is left alone when no page information exists for the position.
            if (pi != null)
                reader.updateSeekLabel(pi);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        if (seekBar.getId() == 999)
            reader.hideSeekBox();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();

        if (seekBar.getId() == 999)
        {
            dataManager.showSearch();

            if (dataManager.isLandscape())
            {
                double pos = dataManager.getPageBias(progress);
                dataManager.goToPage(pos);
            }
            else
                dataManager.goToPage((double) progress / 999);

            reader.hideSeekBox();
        }
    }
}
