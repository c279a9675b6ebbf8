/*
 * Pairs an optional content item with optional awards and a changeable like state.
 */
package app.content2

import app.awards.BadgeModel
import app.content.ContentItem

data class ContentDetailsItem(
    val contentItem: ContentItem?,
    val awards: List<BadgeModel>? = null,
    var like: Like? = null

)
