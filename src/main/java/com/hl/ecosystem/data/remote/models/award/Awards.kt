/*
 * Wraps the JSON "awards" array so Gson parses it as a list.
 */
package com.hl.ecosystem.data.remote.models.award

import com.google.gson.annotations.SerializedName

data class Awards(
    @SerializedName("awards")
    val awards: List<Award>
)
