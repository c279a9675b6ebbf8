package com.hl.ecosystem.data.remote.models.catalog

import com.google.gson.annotations.SerializedName

/**
 *  Object to map TitleStatus information retrieved from the server.
 *  @param titleId is the title identifier.
 *  @param firstLaunchDate is the moment the user launched the course for the first time.
 *  @param launchDate is the moment the user last launched the course.
 *  @param status is the status of the course
 *  @param score is the score obtained.
 *  @param roundedTimeSpent is the rounded time spent.
 *  @param timeSpent is the time spent.
 */
data class TitleStatus(
    @SerializedName("titleId")
    var titleId: String,

    @SerializedName("firstLaunchDate")
    var firstLaunchDate: String,

    @SerializedName("lastLaunchDate")
    var launchDate: String,

    @SerializedName("status")
    var status: String,

    @SerializedName("score")
    val score: Double = 0.0,

    @SerializedName("roundedTimeSpent")
    val roundedTimeSpent: Long = 0,

    @SerializedName("timeSpent")
    val timeSpent: Long = 0
)
