package app.events

import event.EventListItem
import org.joda.time.LocalDateTime

/**
 * An event as lists show it: dates parsed from the server's text, title, location, the link it
 * opens and the image file name (may be empty).
 */
open class EventItem(
    val id: Int,
    val startDate: LocalDateTime?,
    val endDate: LocalDateTime?,
    val description: String?,
    val title: String?,
    val location: String?,
    val type: Int,
    val url: String?,
    val imageUrl: String
) : EventListItem {
    override val viewType: Int
        get() = 2
}
