package com.hl.ecosystem.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * A title listed by a playlist or an event: its id and content type.
 */
data class LearnerTitle(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: Int
)
