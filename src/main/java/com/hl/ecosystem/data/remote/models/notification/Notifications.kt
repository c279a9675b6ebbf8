/*
 * Gson model of one page of notifications, where limit, offset and total describe the window; next
 * and previous are typed Any?, so whatever JSON value arrives there is kept without a fixed shape.
 */
package com.hl.ecosystem.data.remote.models.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Notifications(
    @Expose
    @SerializedName("notifications")
    val notifications: List<Notification>? = null,
    @Expose
    @SerializedName("limit")
    val limit: Int,
    @Expose
    @SerializedName("offset")
    val offset: Int,
    @Expose
    @SerializedName("total")
    val total: Int,
    @Expose
    @SerializedName("next")
    val next: Any? = null,
    @Expose
    @SerializedName("previous")
    val previous: Any? = null
)
