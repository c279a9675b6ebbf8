/*
 * Gson reads an agreement record from JSON, mapping hyphenated keys to fileName and filePath;
 * every field carries @Expose, so none is dropped by a Gson that excludes unannotated fields.
 */
package com.hl.ecosystem.data.remote.models.agreement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Agreement(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("template")
    val template: String,
    @Expose
    @SerializedName("date")
    var date: String,
    @Expose
    @SerializedName("version")
    val version: String,
    @Expose
    @SerializedName("consent-file-name")
    val fileName: String,
    @Expose
    @SerializedName("consent-path")
    val filePath: String,
)
