/*
 * Holds a playlist's integer id with its name, description and type strings.
 */
package com.hl.ecosystem.data.remote.models

data class Playlist(
    val id: Int,
    val name: String,
    val description: String,
    val type: String,
)
