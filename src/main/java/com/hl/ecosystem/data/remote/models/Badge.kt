/*
 * Gson model of a badge whose id, image filename and image path also accept alternate JSON keys,
 * such as "badgeId" for id.
 */
package com.hl.ecosystem.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The two image fields are non-null in Kotlin, while name, description and tagId may be null.
 */
data class Badge(
    @SerializedName(alternate = ["badgeId"], value = "id")
    val id: Int,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(
        alternate = [
            "image-name", "badgeImageFilename",
            "imageFileName"
        ], value = "imageFilename"
    )
    val imagefilename: String,
    @SerializedName(
        alternate = [
            "image-path",
            "badgeImagePath"
        ], value = "imagePath"
    )
    val imagepath: String,
    @SerializedName(value = "active")
    val active: Boolean = true,
    @SerializedName(value = "type")
    val type: String = "completion",
    @SerializedName(value = "tagid")
    val tagId: String?,
)
