/*
 * Pairs one playlist, keyed by an integer id, with one title, keyed by a string id.
 */
package com.hl.ecosystem.data.remote.models

data class PlayListItem(
    val playlistId: Int, val titleId: String,
)
