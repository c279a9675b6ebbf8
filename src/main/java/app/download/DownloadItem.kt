/*
 * Mutable record of one download's source, size, type and launch URL.
 */
package app.download

class DownloadItem(
    var downloadUrl: String?,
    val resourceId: String,
    var fileSize: Long,
    val type: String,
    var launchUrl: String,
    val titleId: String
)
