/*
 * Gson maps the JSON "groups" array into an ordered list of Group entries.
 */
package com.hl.ecosystem.data.remote.models.HomeScreen

import com.google.gson.annotations.SerializedName

data class HomeScreen(
    @SerializedName("groups") var groups: List<Group>
)
