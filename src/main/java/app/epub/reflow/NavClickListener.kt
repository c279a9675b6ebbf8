package app.epub.reflow

import app.epub.reader.ThumbnailAction
import com.skytree.epub.NavPoint

/**
 * Carries a callback that receives the tapped navigation point and the action.
 */
internal data class NavClickListener(val itemClickListener: (NavPoint, ThumbnailAction) -> Unit)
