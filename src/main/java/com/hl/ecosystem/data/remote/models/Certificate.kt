/*
 * Gson model of a certificate whose id, name and creation date are all strings.
 */
package com.hl.ecosystem.data.remote.models

import com.google.gson.annotations.SerializedName

data class Certificate(
    @SerializedName(value = "id")
    var id: String,
    @SerializedName(value = "name")
    var name: String,
    @SerializedName(value = "dateCreated")
    var dateCreated: String,
)
