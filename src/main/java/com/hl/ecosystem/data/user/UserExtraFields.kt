package com.hl.ecosystem.data.user

import com.google.gson.annotations.SerializedName

/**
 * One profile extra field (such as DisplayName) as the server sends it: name, value and maximum size.
 */
class UserExtraFields(
    @SerializedName("name")
    val mName: String,
    @SerializedName("value")
    val mValue: String?,
    @SerializedName("size")
    val mSize: Int?,
)
