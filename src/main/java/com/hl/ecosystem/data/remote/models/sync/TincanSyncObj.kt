package com.hl.ecosystem.data.remote.models.sync

import app.scorm.Agent
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The xAPI state sync exchanged with the server: the states changed and deleted here since the last
 * sync go out; the answer holds the states to change and delete here, the errors, and the new sync time.
 */
class TincanSyncObj(
    @SerializedName("lastSynchronized")
    var lastSynchronized: String?,
    homepageUrl: String,
    nameId: String,
    @SerializedName("lrsUrl")
    var lrsUrl: String
) {
    @SerializedName("agent")
    val agent: Agent = Agent().apply {
        account.homePage = homepageUrl
        account.name = nameId
    }

    @SerializedName("statesChanged")
    var statesChanged: ArrayList<StateChanged> = ArrayList()

    @SerializedName("statesDeleted")
    var statesDeleted: ArrayList<StateToSync> = ArrayList()

    @SerializedName("statesError")
    var statesError: ArrayList<StateError> = ArrayList()

    fun somethingToSend(): Boolean = statesChanged.isNotEmpty() || statesDeleted.isNotEmpty()

    companion object {
        @JvmStatic
        fun toJson(requestObj: TincanSyncObj?): String = GsonBuilder().create().toJson(requestObj)
    }
}
