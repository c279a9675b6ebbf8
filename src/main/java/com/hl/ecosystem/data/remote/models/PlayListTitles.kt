/*
 * Wraps a list of LearnerTitle values in a single holder object.
 */
package com.hl.ecosystem.data.remote.models

data class PlayListTitles(
    val titles: List<LearnerTitle>,
)
