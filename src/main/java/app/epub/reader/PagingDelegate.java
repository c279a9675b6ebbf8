/*
 * Passes the engine's paging progress to the reader. Each paged chapter sets a percent background,
 * paging start clears overlays and resets the page display, and paging end shows it. Requests for
 * stored paging data, text or lists return null, empty or default values.
 */
package app.epub.reader;

import com.skytree.epub.ItemRef;
import com.skytree.epub.PagingInformation;
import com.skytree.epub.PagingListener;

import java.util.ArrayList;

import app.epub.reflow.EpubReflowableControl;

public class PagingDelegate extends ReaderListener2 implements PagingListener
{
    public PagingDelegate(EpubReflowableControl data, ReaderView2 reader)
    {
        super(data, reader);
    }

    @Override
    public ArrayList getAnyPagingInformations(int i, int j)
    {
        return new ArrayList<>();
    }

    @Override
    public int getNumberOfPagesForPagingInformation(PagingInformation p)
    {
        // Returns numberOfPagesInChapter from a newly built PagingInformation and ignores p.
        return new PagingInformation().numberOfPagesInChapter;
    }

    @Override
    public void onPaged(final PagingInformation pageInfo)
    {
        // Truncated percent of chapters paged: chapter 3 of 12 gives 25. The float cast keeps the
        // division from being integer division.
        int percent = (int) ((float) pageInfo.chapterIndex * 100 / dataManager.getChapterCount());
        reader.setPagingBackground(percent);
    }

    @Override
    public void onPagingFinished(int s)
    {
        reader.showPageDisplay();
    }

    @Override
    public void onPagingStarted(int s)
    {
        reader.dismissAllOverlays();
        reader.resetPageDisplay();
    }

    @Override
    public void onScanFinished(int i)
    {

    }

    @Override
    public void onScanStarted(int i)
    {

    }

    @Override
    public void onScanned(ItemRef itemRef)
    {

    }

    @Override
    public PagingInformation getPagingInformation(PagingInformation pagingInfo)
    {
        return null;
    }

    @Override
    public String getText(int i, int j)
    {
        return "";
    }

    @Override
    public void onTextExtracted(int i, int j, String s)
    {

    }
}
