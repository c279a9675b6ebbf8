/*
 * Holds a deserialized catalog: folders are read from the JSON key tags and titles from titles,
 * both exposed read-only.
 */
package com.hl.ecosystem.data.remote.models.catalog

import com.google.gson.annotations.SerializedName

data class Catalog(
    @SerializedName("tags")
    private val folders: List<Folder>,
    private val titles: List<Title>
) {

    fun getTitles(): List<Title> {
        return titles
    }

    fun getFolders(): List<Folder> {
        return folders
    }
}
