package com.hl.ecosystem.ui.home.models

import app.content.ContentItem
import app.content.ContentOrigin
import app.content.ContentType
import org.joda.time.LocalDate

/**
 * One title as the home tiles and the details screen show it. The ContentItem members read the
 * same values the other content items give them: url is the resource id, description the launch
 * url, author the title's name, subtitle its description, source the status, link the image set and
 * isCompleted the downloaded flag.
 */
class ContentModel(
    override val id: String,
    val contentId: String,
    val resourceId: String,
    override val title: String,
    val contentType: ContentType,
    val imageUrl: String = "",
    val imageSetId: String = "",
    val duration: Int = 0,
    val status: String? = null,
    val isLocked: Boolean = false,
    val isAccessible: Boolean = true,
    val canStream: Boolean = true,
    val canDownload: Boolean = true,
    val downloaded: Boolean = false,
    var downloadProgress: Int = 0,
    val launchUrl: String? = null,
    val hleContentType: Int = ContentOrigin.CORP.value,
    val hleContentContributorName: String? = null,
    override val language: String = "",
    override val date: LocalDate = LocalDate.now(),
    override val sizeBytes: Long = 0,
    override val subtitle: String? = null,
) : ContentItem() {
    val durationMinutes: Int get() = duration

    override val url: String get() = resourceId
    override var progress: Int
        get() = downloadProgress
        set(value) {
            downloadProgress = value
        }
    override val isCompleted: Boolean get() = downloaded
    override val type: ContentType get() = contentType
    override val coverUrl: String get() = imageUrl
    override val durationSeconds: Int get() = duration * 60
    override val link: String get() = imageSetId
    override val description: String? get() = launchUrl
    override val source: String? get() = status
    override val author: String? get() = title
}
