/*
 * Gson fills a title from JSON, taking badges from the "mappedBadges" key; position and badges may
 * be null.
 */
package com.hl.ecosystem.data.remote.models.HomeScreen

import com.hl.ecosystem.data.remote.models.Badge
import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("id")
    var id: String,
    @SerializedName("position")
    var position: Int?,
    @SerializedName("mappedBadges")
    var badges: List<Badge>?
)
