package com.hl.ecosystem.data.remote.models.HomeScreen

import com.hl.ecosystem.data.remote.models.Badge
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key mappedBadges fills badges; only badges and titles may be null, while the single
 * badge never is.
 */
data class Item(
    @SerializedName("id") var id: Int,
    @SerializedName("webinarId") var webinarId: String,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("startDate") var startDate: String,
    @SerializedName("endDate") var endDate: String,
    @SerializedName("location") var location: String,
    @SerializedName("locationurl") var locationurl: String,
    @SerializedName("url") var url: String,
    @SerializedName("title") var title: Title,
    @SerializedName("badge") var badge: Badge,
    @SerializedName("mappedBadges") var badges: List<Badge>?,
    @SerializedName("position") var position: Int,
    @SerializedName("titles") var titles: List<Title>?,
)
