package com.hl.ecosystem.data.remote.models.catalog

import com.google.gson.annotations.SerializedName

/**
 * Gson accepts "id" or "tagid" for id, and "parents" or "tags" for parents; only description is
 * declared nullable.
 */
data class Folder(
    @SerializedName("id", alternate = ["tagid"])
    val id:String,
    val imageSetId:String,
    val name:String,
    val description:String?,
    @SerializedName("parents", alternate = ["tags"])
    val parents: List<Parent>
)
