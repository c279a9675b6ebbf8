/*
 * These are the first path segments that a handled deep link may start with.
 */
package app.deeplink

private val paths = arrayOf("title", "folder", "smartlink", "awards", "badge")

fun getPaths() = paths
