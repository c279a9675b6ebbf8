/*
 * Agent identity for Gson output: a fixed objectType of Agent plus a nested Account, which starts
 * empty.
 */
package app.scorm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Agent {
    @SerializedName("objectType")
    @Expose
    private var objectType = "Agent"

    @SerializedName("account")
    @Expose
    val account = Account()

}
