package com.hl.ecosystem.data.remote.models.search

import com.google.gson.annotations.SerializedName

/**
 * One page of catalogue search results: the matching titles in the server's order and the total count.
 */
data class SearchModel(
    @SerializedName("total")
    val total: Int,
    @SerializedName("titles")
    val titleList: List<SearchTitle>,
) {
    data class SearchTitle(
        @SerializedName("id")
        val id: String,
        @SerializedName("description")
        val description: String?,
    )
}
