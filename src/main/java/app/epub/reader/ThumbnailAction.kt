/*
 * Lists the two actions a thumbnail can trigger: deleting and clicking.
 */
package app.epub.reader

enum class ThumbnailAction {
    DELETE,
    CLICK
}
