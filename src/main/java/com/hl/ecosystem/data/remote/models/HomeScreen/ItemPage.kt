package com.hl.ecosystem.data.remote.models.HomeScreen

import com.google.gson.annotations.SerializedName

/**
 * The items of one home-screen group.
 */
data class ItemPage(
    @SerializedName("items") var items: List<Item>
)
