/*
 * Reacts to each page move by recording a position and updating the reader's page info, seek bar,
 * page labels, bookmark icon and menu thumbnails. In landscape the seek bar tracks the page index
 * in the book. In portrait it tracks the book position on a 0 to 999 scale, which SeekBarDelegate
 * divides back out.
 */
package app.epub.reader;

import com.skytree.epub.PageInformation;
import com.skytree.epub.PageMovedListener;

import app.epub.reflow.EpubReflowableControl;

public class PageMovedDelegate extends ReaderListener2 implements PageMovedListener
{
    /**
     * Holds the page index while dataManager is searching and the position in the book otherwise.
     */
    private Double position;

    public PageMovedDelegate(ReaderView2 reader, EpubReflowableControl dataManager)
    {
        super(dataManager, reader);

        this.position = 0.0;
    }

    public Double getPosition()
    {
        return position;
    }

    @Override
    public void onChapterLoaded(int chapterIndex)
    {
    }

    @Override
    public void onFailedToMove(boolean status)
    {
    }

    @Override
    public void onPageMoved(PageInformation pageInfo)
    {
        if(dataManager.isSearching()){
            position = (double) pageInfo.pageIndex;
        }else{
            position = (double) pageInfo.pagePositionInBook;
        }

        reader.getMenuPanel().maybeBuildThumbnails();
        reader.setPageInfo(pageInfo);

        double tmpPos = pageInfo.pagePositionInBook;

        // While playing, one page's share of the book is added; 10 chapters of 20 pages each add
        // 1/200 = 0.005.
        if(dataManager.isPlaying())
            tmpPos += 1.0f / pageInfo.numberOfChaptersInBook / pageInfo.numberOfPagesInChapter;

        // Portrait seek scale: a position of 0.5 gives 499.
        int p = (int) (tmpPos * 999);
        int pibi = pageInfo.pageIndexInBook;

        if(dataManager.isLandscape())
        {
            if(!dataManager.isFirstPage())
            {
                reader.setSeekMax(pageInfo.numberOfPagesInBook - 1);
                reader.setSeekProgress(pibi);
                reader.setPageLabels(pageInfo.pageIndexInBook, pageInfo.numberOfPagesInBook);
            }
            else
            {
                // On the first page the labels get -1, -1 and the seek bar is left unchanged.
                reader.setPageLabels(-1, -1);
            }
        }
        else
        {
            reader.setSeekProgress(p);
            reader.setPageLabels(pageInfo.pageIndex, pageInfo.numberOfPagesInChapter);
        }

        reader.updateBookmarkIcon();
        reader.getMenuPanel().scrollToPage(pageInfo.pageIndex);
    }
}
