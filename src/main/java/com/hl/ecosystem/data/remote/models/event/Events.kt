/*
 * Wraps a list of Event records in one immutable holder.
 */
package com.hl.ecosystem.data.remote.models.event

data class Events(
    val events: List<Event>
)
