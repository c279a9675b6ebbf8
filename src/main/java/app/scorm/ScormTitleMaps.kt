/*
 * Groups one title's maps with its titleId and activityId for Gson. Outside this class, maps can
 * only be changed through setMaps, which takes an ArrayList or null.
 */
package app.scorm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ScormTitleMaps {
    @SerializedName("titleId")
    @Expose
    var titleId: String? = null

    @SerializedName("activityId")
    @Expose
    var activityId: String? = null

    @SerializedName("maps")
    @Expose
    var maps: List<ScormMap>? = null
        private set

    fun setMaps(scormMaps: ArrayList<ScormMap>?) {
        maps = scormMaps
    }
}
