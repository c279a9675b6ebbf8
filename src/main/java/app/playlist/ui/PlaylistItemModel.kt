package app.playlist.ui

import app.content.ContentItem
import app.content.ContentType
import org.joda.time.LocalDate

/**
 * Playlist row backed by ContentItem. The download progress is the only mutable value; everything
 * else is fixed at construction.
 */
class PlaylistItemModel(
    private val titleId: String,
    private val contentId: String,
    private val resourceId: String,
    private var downloadProgress: Int,
    private val launchUrl: String?,
    private val isDownloaded: Boolean,
    private val canStream: Boolean,
    private val canDownload: Boolean,
    private val title: String?,
    private val titleDescription: String,
    private val contentType: ContentType,
    private val fileName: String,
    private val fileSize: Int,
    private val watchingDateStarted: LocalDate,
    private val description: String?,
    private val status: String?,
    private val playListId: Int,
    private val imageSetId: String,
    private val duration: Long,
    private val hleContentType: Int,
    private val isLocked: Boolean,
    private val isAccessible: Boolean

) : ContentItem() {

    override fun getId(): String {
        return titleId
    }

    override fun getTitle(): String {
        return contentId
    }

    override fun getType(): ContentType {
        return contentType
    }

    override fun getSubtitle(): String? {
        return description
    }

    override fun getProgress(): Int = downloadProgress

    /**
     * Changes the item in place. Because equals and hashCode both read progress, never change it
     * while the item is held in a hashed collection.
     */
    override fun setProgress(value: Int) {
        this.downloadProgress = value
    }

    override fun getSizeBytes(): Long = duration

    override fun getCoverUrl(): String {
        return fileName
    }

    override fun getDurationSeconds(): Int {
        return fileSize
    }

    override fun getLink(): String {
        return imageSetId
    }

    override fun getDescription(): String? {
        return launchUrl
    }

    override fun getUrl(): String {
        return resourceId
    }

    override fun getSource(): String? {
        return status
    }

    override fun getAuthor(): String? {
        return title
    }

    override fun getLanguage(): String {
        return titleDescription
    }

    override fun getDate(): LocalDate {
        return watchingDateStarted
    }

    override fun isCompleted(): Boolean {
        return isDownloaded
    }

    fun canStream(): Boolean {
        return canStream
    }

    fun getPlayListId(): Int {
        return playListId
    }

    fun getHleContentType(): Int {
        return hleContentType
    }

    fun isLocked(): Boolean {
        return isLocked
    }

    fun isAccessible(): Boolean {
        return isAccessible
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistItemModel) return false
        // The ContentItem comparison runs first, so the base rule and the field checks below must
        // all pass.
        if (!super.equals(other)) return false

        // Every field is compared, including progress. Two snapshots of one item that differ only
        // in progress are therefore unequal, and the diff treats that as changed content.
        if (getId() != other.getId()) return false
        if (getTitle() != other.getTitle()) return false
        if (getUrl() != other.getUrl()) return false
        if (getProgress() != other.getProgress()) return false
        if (getDescription() != other.getDescription()) return false
        if (isCompleted() != other.isCompleted()) return false
        if (canStream != other.canStream) return false
        if (canDownload != other.canDownload) return false
        if (getAuthor() != other.getAuthor()) return false
        if (getLanguage() != other.getLanguage()) return false
        if (getType() != other.getType()) return false
        if (getCoverUrl() != other.getCoverUrl()) return false
        if (getDurationSeconds() != other.getDurationSeconds()) return false
        if (getDate() != other.getDate()) return false
        if (getSubtitle() != other.getSubtitle()) return false
        if (getSource() != other.getSource()) return false
        if (playListId != other.playListId) return false
        if (getLink() != other.getLink()) return false
        if (getSizeBytes() != other.getSizeBytes()) return false
        if (hleContentType != other.hleContentType) return false
        if (isLocked != other.isLocked) return false
        if (isAccessible != other.isAccessible) return false

        return true
    }

    /**
     * Must cover the same fields as equals; a field added to one must also be added to the other.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + getId().hashCode()
        result = 31 * result + getTitle().hashCode()
        result = 31 * result + getUrl().hashCode()
        // Int fields are folded in directly; overflow simply wraps, which a hash tolerates.
        result = 31 * result + getProgress()
        result = 31 * result + (getDescription()?.hashCode() ?: 0)
        result = 31 * result + isCompleted().hashCode()
        result = 31 * result + canStream.hashCode()
        result = 31 * result + canDownload.hashCode()
        result = 31 * result + (getAuthor()?.hashCode() ?: 0)
        result = 31 * result + getLanguage().hashCode()
        result = 31 * result + getType().hashCode()
        result = 31 * result + getCoverUrl().hashCode()
        result = 31 * result + getDurationSeconds()
        result = 31 * result + getDate().hashCode()
        result = 31 * result + (getSubtitle()?.hashCode() ?: 0)
        result = 31 * result + (getSource()?.hashCode() ?: 0)
        result = 31 * result + playListId
        result = 31 * result + getLink().hashCode()
        result = 31 * result + getSizeBytes().hashCode()
        result = 31 * result + hleContentType
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + isAccessible.hashCode()
        return result
    }
}
