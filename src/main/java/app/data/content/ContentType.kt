/*
 * Pairs a content type name with a private order value.
 */
package app.data.content

class ContentType(
    val type: String,
    private val order: Int
)
