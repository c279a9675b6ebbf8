/*
 * Body of a SCORM sync, used both to send and to receive: the agent account, lrsUrl, the last sync
 * timestamp and the maps for each title. toJson writes only Expose-annotated fields. So each
 * ScormMap sends its ids and timestamps, but not its map string (serialize = false) or its parsed
 * object (not annotated).
 */
package app.scorm

import com.google.gson.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SyncRequest
/**
 * @param syncTimeStamp last synced time to backend
 */
    (
    syncTimeStamp: String?, homepageUrl: String,
    nameId: String, @field:SerializedName("lrsUrl") @field:Expose
    private var lrsUrl: String
) {
    @SerializedName("agent")
    @Expose
    private val agent: Agent
    @SerializedName("scormMaps")
    @Expose
    var scormMaps: ArrayList<ScormTitleMaps> = ArrayList()
    @SerializedName("lastSynchronized")
    @Expose
    var lastSynchronized: String? = syncTimeStamp

    // True when the request holds at least one title group.
    val hasScormMaps: Boolean
        get() = scormMaps.size != 0

    // The agent's account is filled from the constructor arguments.
    init {
        agent = Agent()
        agent.account.homePage = homepageUrl
        agent.account.name = nameId

    }

    companion object {

        fun toJson(requestObj: SyncRequest): String {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            // The TypeToken gives Gson the declared SyncRequest type to serialize against.
            val typeOfSrc = object : TypeToken<SyncRequest>() {}.type
            return gson.toJson(requestObj, typeOfSrc)
        }
    }

}
