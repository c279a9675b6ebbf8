package com.hl.ecosystem.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One extra field of the user's profile (a name, its value and, for text fields, the allowed size).
 */
class UserExtraFields {

    @Expose
    @SerializedName("name")
    var mName: String = ""

    @Expose
    @SerializedName("value")
    var mValue: String? = null

    @Expose
    @SerializedName("size")
    var mSize: Int? = null
}
