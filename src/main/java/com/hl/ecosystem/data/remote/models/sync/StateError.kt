package com.hl.ecosystem.data.remote.models.sync

import com.google.gson.annotations.SerializedName

/**
 * A state the server could not apply, with the HTTP-like code and message it gave.
 */
class StateError : StateToSync() {
    @SerializedName("errorCode")
    var errorCode: Int = 0

    @SerializedName("errorMessage")
    var errorMessage: String? = null

    override fun toString(): String = "${super.toString()}: $errorMessage"
}
