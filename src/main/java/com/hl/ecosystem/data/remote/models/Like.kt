/*
 * Gson model mapping the JSON keys like-count and liked to a count and a flag.
 */
package com.hl.ecosystem.data.remote.models

import com.google.gson.annotations.SerializedName

data class Like(
    @SerializedName("like-count")
    val count: Int,
    @SerializedName("liked")
    val isLiked:Boolean
)
