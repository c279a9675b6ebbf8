package app.epub.model

import com.skytree.epub.Highlight

/**
 * One row of the highlights list: a chapter header (header = true, title only) or a highlight of
 * that chapter with its date and color.
 */
class HighlightItem(
    val title: String,
    datetime: String? = null,
    val color: Int = 0,
    val highlight: Highlight? = null,
    header: Boolean = false
) {
    val date: String? = datetime
    val isHeader: Boolean = header
}
