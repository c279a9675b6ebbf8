/*
 * Gson model of an event notification that maps the JSON key createddate to createdDate and type
 * to eventType; eventId and eventType can be reassigned, while the other fields are fixed.
 */
package com.hl.ecosystem.data.remote.models.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EventsNotification(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("createddate")
    val createdDate: String,

    @Expose
    @SerializedName("eventId")
    var eventId: Int,

    @Expose
    @SerializedName("type")
    var eventType: Int
)
