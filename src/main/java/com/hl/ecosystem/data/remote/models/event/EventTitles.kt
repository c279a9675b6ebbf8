/*
 * Wraps a list of LearnerTitle values in one immutable holder.
 */
package com.hl.ecosystem.data.remote.models.event

import com.hl.ecosystem.data.remote.models.LearnerTitle

data class EventTitles(val titles: List<LearnerTitle>)
