/*
 * Gson maps one award with its badges, certificate and completion flag; fields without
 * @SerializedName bind to JSON keys of the same name.
 */
package com.hl.ecosystem.data.remote.models.award

import com.hl.ecosystem.data.remote.models.Badge
import com.google.gson.annotations.SerializedName

data class Award(
    @SerializedName("badges")
    val badges: List<Badge>,
    val certificate: Certificate,
    val completed: Boolean,
    val id: Int,
    val name: String,
    val position: Int,
    val prerequisiteAwardId: Int?
)
