package app.colorres

/**
 * Something that shows a loading placeholder in place of content, and the content again.
 */
interface VisibilityToggle {
    fun showPlaceholder()
    fun showContent()
}
