package app.epub.reflow

import app.epub.model.HighlightItem
import app.epub.reader.ThumbnailAction

/**
 * Carries a callback that receives the tapped highlight item, the action and its adapter position.
 */
internal data class HighlightClickListener(val itemClickListener: (HighlightItem, ThumbnailAction, position: Int) -> Unit)
