/*
 * Gson model of one notification; id -1 and the empty strings are defaults only for direct
 * construction, and template has no default, so it must always be passed.
 */
package com.hl.ecosystem.data.remote.models.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Notification(
    @Expose
    @SerializedName("id")
    val id: Int= -1,
    @Expose
    @SerializedName("status")
    val status: String="",
    @Expose
    @SerializedName("createddate")
    val createddate: String="",

    @Expose
    @SerializedName("template")
    val template: Template
)
