package com.hl.ecosystem.data.remote.models.catalog

import com.google.gson.annotations.SerializedName

/**
 * Gson reads pos from either "pos" or "position".
 */
data class Parent(
    val id: String,
    @SerializedName("pos", alternate = ["position"])
    val pos: Int,
    val prerequisites: ArrayList<String>
)
