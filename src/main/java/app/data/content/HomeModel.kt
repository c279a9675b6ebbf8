/*
 * Groups the nullable home sections: journey, recommended and assigned content lists, events,
 * trainer entries and scrollers.
 */
package app.data.content

import app.events.EventItem

data class HomeModel(
    val journeyContent: List<ContentItemModel>?,
    val recommendedContent: List<ContentItemModel>?,
    val events: List<EventItem>?,
    val fromTrainers: List<TrainerContentModel>?,
    val assignedTrainings: List<ContentItemModel>?,
    val scrollers: List<ScrollersModel>?
)
