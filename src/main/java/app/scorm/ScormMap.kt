/*
 * Holds one stored attempt: its ids, session timestamps, activity and title ids, sync flag, the
 * raw map JSON string and the JsonObject parsed from it. Fields with Expose(deserialize = false)
 * are written by Gson but not read back when unexposed fields are excluded, and fields with
 * serialize = false as well are never sent. mapObject has no Expose, so that Gson setting skips
 * it. To fill mapObject, call setScormMapJson and then parseMapJson.
 */
package app.scorm

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Suppress("unused")
class ScormMap {
    @SerializedName("attemptId")
    @Expose(deserialize = false)
    var attemptId: String? = null
        private set

    @SerializedName("sessionId")
    @Expose(deserialize = false)
    private var sessionId: String? = null

    @Expose(deserialize = false, serialize = false)
    private var scormMapJson: String? = null

    @SerializedName("mapJsonString")
    var mapObject: JsonObject? = null
        private set

    @SerializedName("titleId")
    @Expose(deserialize = false, serialize = false)
    private var titleIdXapi: String? = null

    @SerializedName("activityId")
    @Expose(deserialize = false, serialize = false)
    var activityId: String? = null

    @Expose(deserialize = false, serialize = false)
    var creationDate: Long = 0
        internal set

    @SerializedName("startSessionTimeStamp")
    @Expose(deserialize = false)
    var startSessionTimeStamp: String? = null

    @SerializedName("endSessionTimeStamp")
    @Expose(deserialize = false)
    var endSessionTimeStamp: String? = null

    @Expose(deserialize = false, serialize = false)
    var syncFlag: Int = 0

    /**
     * @param initFromDb, if map is get from DB, dont generate new id.
     */
    constructor(initFromDb: Boolean) {
        // A new attempt uses one random UUID for both attemptId and sessionId. An object loaded
        // from the DB keeps both null until setSessionId is called.
        if (!initFromDb) {
            val key = UUID.randomUUID().toString()
            this.attemptId = key
            this.sessionId = key
        }
    }

    fun getScormMapJson(): String? = scormMapJson

    fun setScormMapJson(scormMapJson: String) {
        this.scormMapJson = scormMapJson
    }

    fun getTitleIdXapi(): String? = titleIdXapi

    fun setTitleIdXapi(titleIdXapi: String) {
        this.titleIdXapi = titleIdXapi
    }

    /**
     * Does nothing when no JSON string is set. Throws when the string is not valid JSON or is not
     * a JSON object.
     */
    fun parseMapJson() {
        if (scormMapJson != null) {
            this.mapObject = JsonParser.parseString(this.scormMapJson!!)
                .asJsonObject
        }
    }

    /**
     * Keeps attemptId and sessionId equal, the same as the constructor does.
     */
    internal fun setSessionId(sessionId: String?) {
        attemptId = sessionId
        this.sessionId = sessionId
    }

    companion object
}
