/*
 * Account identity written by Gson as homePage and name. Both fields are lateinit, so reading
 * either one before it is set throws.
 */
package app.scorm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Account {
    @SerializedName("homePage")
    @Expose
    lateinit var homePage: String

    @SerializedName("name")
    @Expose
    lateinit var name: String

}
