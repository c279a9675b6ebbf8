/*
 * Adapts one downloaded resource to the ContentItem shape used by the downloads list. Every
 * override just returns a constructor value, so the object holds no logic beyond that mapping.
 * progress is the one writable property, and setting it writes straight into downloadProgress.
 */
package app.download2

import app.content.ContentItem
import app.content.ContentType
import org.joda.time.LocalDate

/**
 * Every field is fixed at construction except downloadProgress. Which argument backs which
 * ContentItem property is decided by the getters below, not by matching names, so check the getter
 * before relying on a field.
 */
class DownloadItem(private val titleId: String, private val contentId: String, private val resourceId: String, private var downloadProgress: Int, private val launchUrlValue: String?, private val isDownloaded: Boolean, private val titleName: String?, private val titleDescription: String, private val contentType: ContentType, private val fileName: String, private val fileSize: Int, private val watchingDateStarted: LocalDate, private val descriptionText: String?, private val status: String?, private val imageSetId: String, private val duration: Long) : ContentItem() {
    override val id: String get() {
        return titleId
    }

    override val title: String get() {
        return contentId
    }

    override val author: String? get() {
        return titleName
    }

    fun launchUrl(): String? {
        return launchUrlValue
    }

    override val subtitle: String? get() {
        return titleDescription
    }

    override val description: String? get() {
        return descriptionText
    }

    override val url: String get() {
        return resourceId
    }

    override val source: String? get() {
        return status
    }

    override val date: LocalDate get() {
        return watchingDateStarted
    }

    override val type: ContentType get() {
        return contentType
    }

    override val coverUrl: String get() {
        return fileName
    }

    override val sizeBytes: Long get() {
        return duration
    }

    /**
     * Setting progress changes this instance in place; a list already showing it does not redraw
     * until its adapter is notified.
     */
    override var progress: Int get() {
        return downloadProgress
    }
    set(progress) {
        downloadProgress = progress
    }

    override val durationSeconds: Int get() {
        return fileSize
    }

    override val link: String get() {
        return imageSetId
    }

    /**
     * Reports the isDownloaded value given at construction; unlike progress, it cannot change
     * afterwards.
     */
    override val isCompleted: Boolean get() {
        return isDownloaded
    }

    override val language: String get() = ""


}
