package app.colorres

/**
 * Something that shows a loading placeholder in place of content and back. The switchers write
 * show/hide; the screens call showPlaceholder/showContent, which are the same two steps.
 */
interface VisibilityToggle {
    fun show()
    fun hide()

    fun showPlaceholder() = show()
    fun showContent() = hide()
}
