package app.events

import org.joda.time.LocalDateTime

/**
 * An event with its details: creation dates, locale, owner names and the separate start and end
 * times that the details screen and the calendar entry add to the dates.
 */
class Event2(
    id: Int,
    startDate: LocalDateTime?,
    endDate: LocalDateTime?,
    description: String?,
    title: String?,
    location: String?,
    type: Int,
    url: String?,
    val dateCreated: LocalDateTime?,
    val dateModified: LocalDateTime?,
    imageUrl: String,
    val locale: String?,
    val ownerFirstName: String,
    val ownerLastName: String,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?
) : EventItem(id, startDate, endDate, description, title, location, type, url, imageUrl)
