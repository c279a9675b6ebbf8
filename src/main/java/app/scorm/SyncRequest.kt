package app.scorm

import com.google.gson.reflect.TypeToken
import fa.f_2
import ga.a_2
import ga.c_2
import java.util.ArrayList

class SyncRequest
/**
 * @param syncTimeStamp last synced time to backend
 */
    (
    syncTimeStamp: String?, homepageUrl: String,
    nameId: String, @field:c_2("lrsUrl") @field:a_2
    private var lrsUrl: String
) {
    @c_2("agent")
    @a_2
    private val agent: Agent
    @c_2("scormMaps")
    @a_2
    var scormMaps: ArrayList<ScormTitleMaps> = ArrayList()
    @c_2("lastSynchronized")
    @a_2
    var lastSynchronized: String? = syncTimeStamp

    val hasScormMaps: Boolean
        get() = scormMaps.size != 0

    // Assigns the lateinit Account fields here so they are set before serialization.
    init {
        agent = Agent()
        agent.account.homePage = homepageUrl
        agent.account.name = nameId

    }

    companion object {

        fun toJson(requestObj: SyncRequest): String {
            val gson = f_2().c().b()
            // TypeToken captures SyncRequest as the declared type passed to the serializer.
            val typeOfSrc = object : TypeToken<SyncRequest>() {}.type
            return gson.t(requestObj, typeOfSrc)
        }
    }

}
