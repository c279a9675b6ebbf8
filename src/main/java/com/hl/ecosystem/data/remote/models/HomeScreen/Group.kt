/*
 * Gson reads the JSON keys "type" and "itemPage" into each group's two fields.
 */
package com.hl.ecosystem.data.remote.models.HomeScreen

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("type") var type: String,
    @SerializedName("itemPage") var itemPage: ItemPage
)
