/*
 * Gson-mapped notification payload; message and image default to empty strings, while requesttype,
 * requestparameter and bannerImage are nullable and also default to empty strings.
 */
package com.hl.ecosystem.data.remote.models.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Template(
    @Expose
    @SerializedName("message")
    val message: String = "",
    @Expose
    @SerializedName("image")
    val image: String = "",
    @Expose
    @SerializedName("requesttype")
    val requesttype: String? = "",
    @Expose
    @SerializedName("requestparameter")
    val requestparameter: String? = "",
    @Expose
    @SerializedName("bannerimage")
    val bannerImage: String? = ""
)
