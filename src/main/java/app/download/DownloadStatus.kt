/*
 * Download progress record whose equality and hash use only the id, so two statuses with different
 * progress or path compare equal; a subclass instance is never equal to it.
 */
package app.download

class DownloadStatus(
    private val id: String,
    val progress: Int,
    private val path: String?,
    private val downloadedBytes: Long,
    private val isDownloading: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DownloadStatus::class.java != other.javaClass) return false
        other as DownloadStatus
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "DownloadStatus{mId='$id', progress=$progress, downloadedBytes=$downloadedBytes}"
    }
}
