package app.download2

import app.content.ContentItem
import app.content.ContentType
import org.joda.time.LocalDate

/**
 * Each ContentItem accessor returns one constructor field unchanged. Only downloadProgress can
 * change after construction, through setProgress.
 */
class DownloadItem(private val titleId: String, private val contentId: String, private val resourceId: String, private var downloadProgress: Int, private val launchUrl: String?, private val isDownloaded: Boolean, private val title: String?, private val titleDescription: String, private val contentType: ContentType, private val fileName: String, private val fileSize: Int, private val watchingDateStarted: LocalDate, private val description: String?, private val status: String?, private val imageSetId: String, private val duration: Long) : ContentItem() {
    /**
     * Two downloads of the same title report the same id().
     */
    override fun id(): String {
        return titleId
    }

    override fun title(): String {
        return contentId
    }

    override fun author(): String? {
        return title
    }

    override fun launchUrl(): String? {
        return launchUrl
    }

    override fun subtitle(): String? {
        return titleDescription
    }

    override fun description(): String? {
        return description
    }

    override fun url(): String {
        return resourceId
    }

    override fun source(): String? {
        return status
    }

    override fun date(): LocalDate {
        return watchingDateStarted
    }

    override fun type(): ContentType {
        return contentType
    }

    override fun coverUrl(): String {
        return fileName
    }

    override fun sizeBytes(): Long {
        return duration
    }

    override fun progress(): Int {
        return downloadProgress
    }

    override fun durationSeconds(): Int {
        return fileSize
    }

    override fun link(): String {
        return imageSetId
    }

    /**
     * Fixed at construction; changing the progress does not change this value.
     */
    override fun isCompleted(): Boolean {
        return isDownloaded
    }

    /**
     * Any Int is stored as given, without clamping. Holders of this same instance see the new
     * value.
     */
    override fun setProgress(progress: Int) {
        downloadProgress = progress
    }

}
