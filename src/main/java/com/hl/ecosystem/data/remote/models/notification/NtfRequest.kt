/*
 * Gson model of a request notification that wraps an NtfRequestObject; dateCreated has no @Expose,
 * so a Gson built with excludeFieldsWithoutExposeAnnotation skips it, while a plain Gson maps it.
 */
package com.hl.ecosystem.data.remote.models.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NtfRequest(
    @Expose
    @SerializedName("requestJson")
    val requestJson: NtfRequestObject,
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("status")
    val status: String,
    @SerializedName("dateCreated")
    var dateCreated: String
)
