package app.epub.model

import com.skytree.epub.PageInformation

/**
 * One row of the bookmarks list: the bookmarked page, the title of its chapter and when it was
 * saved.
 */
class EpubBookmarkData(
    val pageInformation: PageInformation?,
    val chapterTitle: String?,
    val date: String?
)
