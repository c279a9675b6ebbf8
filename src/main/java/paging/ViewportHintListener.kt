/*
 * A callback notified with each new ViewportHint when the viewport hint changes.
 */
package paging

interface ViewportHintListener {
    fun onViewportHintChanged(viewportHint: ViewportHint)
}
