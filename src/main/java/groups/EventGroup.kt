package groups

import app.events.EventItem

/**
 * Events under one header (a month), in list order.
 */
class EventGroup(val title: String, val events: List<EventItem>)
