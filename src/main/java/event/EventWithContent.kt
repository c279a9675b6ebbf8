/*
 * Bundles an event with its optional participants, section list items and browse titles.
 */
package event

import app.browse2.BrowseContentModel
import app.events.Event2

class EventWithContent(
    val event: Event2,
    var participants: List<Participant2>?,
    val sectionItems: List<EventListItem>?,
    var titles: List<BrowseContentModel>?
)
