/*
 * Holds a contributor's first and last names; either one may be null.
 */
package com.hl.ecosystem.data.remote.models

data class PlaylistInfoModel(
    val contributorFirstName: String?,
    val contributorLastName: String?
)
