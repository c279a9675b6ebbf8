package com.hl.ecosystem.data.remote.models

import ga.c_2

/**
 * Holds two image names; each c_2 key matches its property name exactly.
 */
data class UploadPhoto(
    @c_2("imageName")
    val imageName: String,
    @c_2("resizedImageName")
    val resizedImageName: String,
)
