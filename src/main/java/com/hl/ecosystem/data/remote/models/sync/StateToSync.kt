package com.hl.ecosystem.data.remote.models.sync

import com.google.gson.annotations.SerializedName

/**
 * One xAPI state document as the state sync names it: a deleted state carries only these fields.
 */
open class StateToSync {
    @SerializedName("stateId")
    var stateId: String? = null

    @SerializedName("activityId")
    var activityId: String? = null

    @SerializedName("registration")
    var registration: String? = null

    @SerializedName("etag")
    private var eTag: String? = null

    @SerializedName("lastUpdated")
    var lastUpdated: String? = null

    fun geteTag(): String? = eTag

    fun seteTag(value: String?) {
        eTag = value
    }

    override fun toString(): String = "state $stateId of $activityId (registration $registration, etag $eTag)"
}
