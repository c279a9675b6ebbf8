package com.hl.ecosystem.data.remote.models.HomeScreen

import com.hl.ecosystem.data.remote.models.Badge
import ga.c_2

/**
 * Only id is required; position and badges are nullable and must be null-checked.
 */
data class Title(
    @c_2("id")
    var id: String,
    @c_2("position")
    var position: Int?,
    @c_2("mappedBadges")
    var badges: List<Badge>?
)
