package com.hl.ecosystem.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Holds two image names; each SerializedName key matches its property name exactly.
 */
data class UploadPhoto(
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("resizedImageName")
    val resizedImageName: String,
)
