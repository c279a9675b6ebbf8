package app.scorm

import ga.a_2
import ga.c_2

@Suppress("unused")
class ScormTitleMaps {
    @c_2("titleId")
    @a_2
    var titleId: String? = null

    @c_2("activityId")
    @a_2
    var activityId: String? = null

    /**
     * May stay null; ScormSyncHelper's insert and log paths dereference it with !!, so set it
     * before those run.
     */
    @c_2("maps")
    @a_2
    var maps: List<ScormMap>? = null
        private set

    fun setMaps(scormMaps: ArrayList<ScormMap>?) {
        maps = scormMaps
    }
}
