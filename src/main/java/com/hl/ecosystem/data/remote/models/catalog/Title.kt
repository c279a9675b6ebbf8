package com.hl.ecosystem.data.remote.models.catalog

import com.hl.ecosystem.data.remote.models.Badge
import com.google.gson.annotations.SerializedName

/**
 *  Object to map Title information retrieved from the server.
 *  @param assignmentLevel is the assignment level of the course.
 *  @param content is the content of the course.
 *  @param dueDate is the date to finish the course. It may be null.
 *  @param id is the title identifier.
 *  @param description is the course's description.
 *  @param imageSetId is the identifier of the image set, if any.
 *  @param parentFolders are the parent folders where the title belongs.
 *  @param title is the title name.
 *  @param duration is the duration of the course.
 *  @param badges are the badges the course has.
 *
 */
data class Title(
    val assignmentLevel: String,
    val content: Content,
    val dueDate: String?,
    val id: String,
    val description: String,
    val imageSetId: String? = null,
    @SerializedName("tags")
    val parentFolders: List<Parent>,
    val title: String,
    val duration: String,
    @SerializedName("badgeImages")
    var badges: List<Badge>?
)
