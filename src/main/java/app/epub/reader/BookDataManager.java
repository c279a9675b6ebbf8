/*
 * Keeps per-chapter caches of bookmarks (lists of PageInformation) and Highlights for one book id.
 * It fills a chapter from EpubStore on demand and writes every change through to EpubStore on a
 * background AsyncTask. The save, delete and update methods first edit the cached chapter when it
 * is cached, then start a SavePageTask or HighlightSaveTask, so callers see the change at once
 * while the database write happens later. findPageAt and the highlight getters read the caches,
 * but getAllHighlights queries the store directly.
 */
package app.epub.reader;

import android.content.Context;
import android.os.AsyncTask;

import app.epub.model.EpubStore;

import com.skytree.epub.Highlight;
import com.skytree.epub.Highlights;
import com.skytree.epub.PageInformation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookDataManager
{
    private final Context context;

    /**
     * Keyed by chapter index. The lists stored here are changed in place by savePageInfo and
     * deletePageInfo, so the cache, not a new query, is what findPageAt sees.
     */
    private final Map<Integer, List<PageInformation>> pageInfosCache = new LinkedHashMap<>();
    private final Map<Integer, Highlights> highlightsCache = new LinkedHashMap<>();

    /**
     * Passed to every EpubStore query and save task. setBookId replaces it but leaves both caches
     * as they are.
     */
    private String bookId = null;

    /**
     * Latest bookmark task started by savePageInfo or deletePageInfo. Highlight tasks are not
     * tracked here.
     */
    private SavePageTask pendingTask;

    public BookDataManager(Context context, String itemId)
    {
        this.context = context;
        bookId = itemId;
    }

    private void putPageInfos(final List<PageInformation> pageInfos, final int chapter)
    {
        if (pageInfosCache.size() > 0)
            if (pageInfosCache.size() >= 5)
                pageInfosCache.remove(0);

        // Replaces any list already cached for the chapter.
        pageInfosCache.put(chapter, pageInfos);
    }

    private void putHighlights(final Highlights highlights, final int chapter)
    {
        if (highlightsCache.size() > 0)
            if (highlightsCache.size() >= 5)
                highlightsCache.remove(0);

        highlightsCache.put(chapter, highlights);
    }

    /**
     * Matches a bookmark by chapter, by book and chapter positions compared after
     * EpubUtils.roundValue, and by exact timestamp. A null a never matches; b must be non-null.
     */
    private static boolean isSamePage(PageInformation a, PageInformation b)
    {
        return a != null && a.chapterIndex == b.chapterIndex && EpubUtils.roundValue(a.pagePositionInBook) == EpubUtils.roundValue(b.pagePositionInBook) &&
                EpubUtils.roundValue(a.pagePositionInChapter) == EpubUtils.roundValue(b.pagePositionInChapter) && isSameDateTime(a.datetime, b.datetime);

    }

    /**
     * Both highlights must be non-null and agree on chapter, start and end indexes and offsets,
     * and timestamp. Text, colour and note are not compared, which lets updateHighlight find an
     * entry whose text or note has changed.
     */
    private static boolean isSameHighlight(Highlight a, Highlight b)
    {
        return a != null && b != null && a.chapterIndex == b.chapterIndex && a.startIndex == b.startIndex && a.endIndex == b.endIndex &&
                a.startOffset == b.startOffset && a.endOffset == b.endOffset && isSameDateTime(a.datetime, b.datetime);
    }

    private boolean hasPageInfos(final int chapter)
    {
        return pageInfosCache.containsKey(chapter);
    }

    /**
     * Two nulls count as equal; one null never equals a non-null string.
     */
    private static boolean isSameDateTime(String a, String b)
    {
        return ((a != null && b != null) ? a.equals(b) : (a == null && b == null));
    }

    /**
     * Queries the store only when the chapter has no entry. A null result is cached as it is,
     * which is why findPageAt checks the list for null.
     */
    private void ensurePageInfos(final int chapter)
    {
        if (!pageInfosCache.containsKey(chapter))
        {
            final List<PageInformation> pageInfos = EpubStore.getBookmarksInChapter(context, bookId, chapter);
            putPageInfos(pageInfos, chapter);
        }
    }

    /**
     * Returns true when no task is tracked or the tracked one has finished, clearing the
     * reference. Returns false while one is still pending or running.
     */
    public boolean cancelPendingTask()
    {
        boolean done = true;

        if (pendingTask != null)
        {
            if (pendingTask.getStatus() == AsyncTask.Status.FINISHED)
            {
                pendingTask.cancel(true);
                pendingTask = null;
            }
            else
            {
                done = false;
            }
        }

        return done;
    }

    /**
     * Drops the first cached bookmark that isSamePage matches, which needs the same timestamp, and
     * then schedules the store delete even when the chapter was not cached.
     */
    public void deletePageInfo(final PageInformation pageInfo)
    {
        if (pageInfosCache.size() > 0 && pageInfosCache.containsKey(pageInfo.chapterIndex))
        {
            final List<PageInformation> pageInfos = pageInfosCache.get(pageInfo.chapterIndex);

            for (int i = 0; i < pageInfos.size(); i++)
            {
                PageInformation pageInfoToRemove = pageInfos.get(i);

                if (isSamePage(pageInfo, pageInfoToRemove))
                {
                    pageInfos.remove(i);
                    break;
                }
            }
        }

        pendingTask = new SavePageTask(context, 1, pageInfo, bookId);
        pendingTask.execute();
    }

    public void deleteHighlight(Highlight highlight)
    {
        if (highlightsCache.size() > 0 && highlightsCache.containsKey(highlight.chapterIndex))
        {
            Highlights highlights = highlightsCache.get(highlight.chapterIndex);

            for (int i = 0; i < highlights.getSize(); i++)
            {
                Highlight highlightToRemove = highlights.getHighlight(i);

                if (isSameHighlight(highlightToRemove, highlight))
                {
                    highlights.removeHighlight(i);
                    break;
                }
            }
        }

        // Action 2 selects the delete branch of HighlightSaveTask.
        new HighlightSaveTask(context, 2, highlight, bookId).execute();
    }

    public Highlights getAllHighlights()
    {
        return EpubStore.getHighlights(context, bookId);
    }

    /**
     * Returns null for a chapter that is not cached, which is why HighlightDelegate checks
     * hasHighlights before calling this.
     */
    public Highlights getCachedHighlights(final int chapter)
    {
        return highlightsCache.get(chapter);
    }

    /**
     * Always queries the store and replaces whatever is cached for the chapter.
     */
    public Highlights loadHighlights(final int chapter)
    {
        final Highlights highlights = EpubStore.getHighlightsInChapter(context, bookId, chapter);
        putHighlights(highlights, chapter);
        return highlights;
    }

    public void savePageInfo(PageInformation pageInfo)
    {
        // The bookmark is stamped before it is cached and saved, so the cached and stored copies
        // carry the same timestamp and a later deletePageInfo can match it.
        pageInfo.datetime = EpubUtils.currentTimestamp();

        if (pageInfosCache.size() > 0 && pageInfosCache.containsKey(pageInfo.chapterIndex))
        {
            final List<PageInformation> pageInfos = pageInfosCache.get(pageInfo.chapterIndex);
            pageInfos.add(pageInfo);
        }
        else
        {
            // The store is read before the insert task below is started, so the new bookmark
            // enters this list once rather than also coming back from the query.
            final List<PageInformation> stored = EpubStore.getBookmarksInChapter(context, bookId, pageInfo.chapterIndex);
            List<PageInformation> pageInfos = new ArrayList<>();
            if (stored != null)
                pageInfos.addAll(stored);
            pageInfos.add(pageInfo);
            putPageInfos(pageInfos, pageInfo.chapterIndex);
        }

        // Mode 0 selects the insert branch of SavePageTask.
        pendingTask = new SavePageTask(context, 0, pageInfo, bookId);
        pendingTask.execute();
    }

    public void saveHighlight(Highlight highlight)
    {
        highlight.datetime = EpubUtils.currentTimestamp();

        // Unlike savePageInfo, an uncached chapter stays uncached; the highlight appears there
        // only when loadHighlights next reads the store.
        if (highlightsCache.size() > 0 && highlightsCache.containsKey(highlight.chapterIndex))
        {
            final Highlights highlights = highlightsCache.get(highlight.chapterIndex);
            highlights.addHighlight(highlight);
        }

        new HighlightSaveTask(context, 0, highlight, bookId).execute();
    }

    /**
     * Returns the first cached bookmark, in list order, that lies within half a page of
     * searchPageInfo's position in its chapter, or null if none does. The chapter's bookmarks are
     * loaded first if needed.
     */
    public PageInformation findPageAt(final PageInformation searchPageInfo)
    {
        if (!hasPageInfos(searchPageInfo.chapterIndex))
            ensurePageInfos(searchPageInfo.chapterIndex);

        PageInformation foundPageInfo = null;

        // For a 4-page chapter the width is 0.25, so a bookmark at 0.5 matches search positions
        // from 0.375 to 0.625.
        double pageInChapterWidth = (float) 1 / searchPageInfo.numberOfPagesInChapter;
        double epsilon = searchPageInfo.pagePositionInChapter;

        final List<PageInformation> search = pageInfosCache.get(searchPageInfo.chapterIndex);

        if (search != null)
        {
            for (int i = 0; i < search.size(); i++)
            {
                final PageInformation pageInfo = search.get(i);
                final double pagePosInChapter = pageInfo.pagePositionInChapter;

                if (epsilon >= (pagePosInChapter - pageInChapterWidth / 2) && epsilon <= (pagePosInChapter + pageInChapterWidth / 2))
                {
                    foundPageInfo = pageInfo;
                    break;
                }
            }
        }

        return foundPageInfo;
    }

    public boolean hasHighlights(final int chapter)
    {
        return highlightsCache.containsKey(chapter);
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    /**
     * Copies text, colour, note and timestamp onto every cached match, since the loop does not
     * stop at the first one. It then always schedules the store update (action 1).
     */
    public void updateHighlight(Highlight highlight)
    {
        if (highlightsCache.size() > 0 && highlightsCache.containsKey(highlight.chapterIndex))
        {
            final Highlights highlights = highlightsCache.get(highlight.chapterIndex);

            for (int i = 0; i < highlights.getSize(); i++)
            {
                Highlight highlightToUpdate = highlights.getHighlight(i);

                if (isSameHighlight(highlightToUpdate, highlight))
                {
                    highlightToUpdate.text = highlight.text;
                    highlightToUpdate.color = highlight.color;
                    highlightToUpdate.note = highlight.note;
                    highlightToUpdate.datetime = highlight.datetime;
                }
            }
        }

        new HighlightSaveTask(context, 1, highlight, bookId).execute();
    }
}
