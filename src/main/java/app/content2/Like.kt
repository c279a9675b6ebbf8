/*
 * Holds a like count and whether the current user has liked it.
 */
package app.content2

data class Like(val count: Int, val isLiked: Boolean)
