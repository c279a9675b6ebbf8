/*
 * Gson model of the request payload inside NtfRequest, mapping contributorFirstName and
 * contributorLastName to nullable names; image can be reassigned and has no @Expose, so an
 * expose-only Gson drops it in both directions.
 */
package com.hl.ecosystem.data.remote.models.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NtfRequestObject (
    @Expose
    @SerializedName("contributorFirstName")
    val firstName: String?,
    @Expose
    @SerializedName("contributorLastName")
    val lastName: String?,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("requestparameter")
    val requestparameter: String,
    @Expose
    @SerializedName("requesttype")
    val requesttype: String,

    @SerializedName("image")
    var image: String
)
