package com.hl.ecosystem.data.remote.models.HomeScreen

import com.hl.ecosystem.data.remote.models.Badge
import ga.c_2

/**
 * The c_2 key mappedBadges fills badges; only badges and titles may be null, while the single
 * badge never is.
 */
data class Item(
    @c_2("id") var id: Int,
    @c_2("webinarId") var webinarId: String,
    @c_2("name") var name: String,
    @c_2("description") var description: String,
    @c_2("startDate") var startDate: String,
    @c_2("endDate") var endDate: String,
    @c_2("location") var location: String,
    @c_2("locationurl") var locationurl: String,
    @c_2("url") var url: String,
    @c_2("title") var title: Title,
    @c_2("badge") var badge: Badge,
    @c_2("mappedBadges") var badges: List<Badge>?,
    @c_2("position") var position: Int,
    @c_2("titles") var titles: List<Title>?,
)
