/*
 * Wraps one callback that takes a bookmark, a tap action and a row position.
 */
package app.epub.reflow

import app.epub.model.EpubBookmarkData
import app.epub.reader.ThumbnailAction

data class BookmarkClickListener(val itemClickListener: (EpubBookmarkData, ThumbnailAction, Int) -> Unit)
