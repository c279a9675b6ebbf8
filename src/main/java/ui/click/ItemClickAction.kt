/*
 * Immutable click event bundling an action code, a list position and the item.
 */
package ui.click

data class ItemClickAction<out T>(val action: Int, val position: Int, val item: T) {
    companion object
}
