/*
 * Gson model of a list of title strings that may be null.
 */
package com.hl.ecosystem.data.remote.models

import com.google.gson.annotations.SerializedName

class LockedTitles(
    @SerializedName("titles")
    val titles: List<String>?,
)
