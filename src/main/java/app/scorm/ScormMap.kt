package app.scorm

import fa.m_2
import fa.n_2
import ga.a_2
import ga.c_2
import java.util.UUID

@Suppress("unused")
class ScormMap {
    @c_2("attemptId")
    @a_2(deserialize = false)
    var attemptId: String? = null
        private set

    @c_2("sessionId")
    @a_2(deserialize = false)
    private var sessionId: String? = null

    @a_2(deserialize = false, serialize = false)
    private var scormMapJson: String? = null

    @c_2("mapJsonString")
    var mapObject: m_2? = null
        private set

    @c_2("titleId")
    @a_2(deserialize = false, serialize = false)
    private var titleIdXapi: String? = null

    @c_2("activityId")
    @a_2(deserialize = false, serialize = false)
    var activityId: String? = null

    @a_2(deserialize = false, serialize = false)
    var creationDate: Long = 0
        internal set

    @c_2("startSessionTimeStamp")
    @a_2(deserialize = false)
    var startSessionTimeStamp: String? = null

    @c_2("endSessionTimeStamp")
    @a_2(deserialize = false)
    var endSessionTimeStamp: String? = null

    @a_2(deserialize = false, serialize = false)
    var syncFlag: Int = 0

    /**
     * @param initFromDb, if map is get from DB, dont generate new id.
     */
    constructor(initFromDb: Boolean) {
        // A new map gets one UUID as both attemptId and sessionId; a map loaded from the DB keeps
        // both null until setSessionId.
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

    fun parseMapJson() {
        // No-op while the JSON is unset; call after setScormMapJson.
        if (scormMapJson != null) {
            this.mapObject = n_2.d(this.scormMapJson!!)
                .e()
        }
    }

    /**
     * Keeps attemptId equal to sessionId.
     */
    internal fun setSessionId(sessionId: String?) {
        attemptId = sessionId
        this.sessionId = sessionId
    }

    companion object
}
